package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's friends: status 200 when the shop is found.
 */
public class FriendListBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
