/*
 * Friend profile response: status and msg, then data with nickname, age, sex, head_img, img and
 * dec, all held as strings.
 */
package com.example.tata_shop.bean;

/**
 * A friend's profile: status 200 when found.
 */
public class FriendInfoBean {

    private int status;
    /**
     * Text accompanying the status, for display.
     */
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        /**
         * Kept as text; parse it if a number is needed.
         */
        private String age;
        private String sex;
        private String head_img;
        private String img;
        private String dec;

        public String getNickname() {
            return nickname;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getImg() {
            return img;
        }

        public String getDec() {
            return dec;
        }
    }
}
