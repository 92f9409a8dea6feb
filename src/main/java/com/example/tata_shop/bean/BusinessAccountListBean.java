/*
 * Staff-account response: status, plus data as a plain array of accounts, each with id,
 * account_name, rolename and lp_id.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's staff accounts.
 */
public class BusinessAccountListBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text; pass it back as a string when acting on an account.
         */
        private String id;
        private String account_name;
        private String rolename;
        private String lp_id;

        public String getId() {
            return id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getRolename() {
            return rolename;
        }

        public String getLp_id() {
            return lp_id;
        }
    }
}
