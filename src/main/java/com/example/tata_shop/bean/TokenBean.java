/*
 * Holds an int code and a ContentBean whose only field is the token string.
 */
package com.example.tata_shop.bean;

/**
 * 七牛上传凭证
 */
public class TokenBean {
    private int code;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * Null until filled; callers should check it before use.
         */
        private String token;

        public String getToken() {
            return token;
        }
    }
}
