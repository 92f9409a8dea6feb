package com.example.tata_shop.bean;

/**
 * The answer of a ticket check: 200 verified, 300 tickets left to choose from (buy_num), 400 refused (msg).
 */
public class CheckIndentBean {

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
        private String buy_num;

        public int getTt_status() {
            return tt_status;
        }

        public String getBuy_num() {
            return buy_num;
        }
    }
}
