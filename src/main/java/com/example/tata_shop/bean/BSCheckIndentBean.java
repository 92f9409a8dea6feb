package com.example.tata_shop.bean;

/**
 * The answer of a bus ticket check: 200 verified, 400 refused (msg).
 */
public class BSCheckIndentBean {

    private int status;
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
        private int tt_status;

        public int getTt_status() {
            return tt_status;
        }
    }
}
