/*
 * Withdrawal-rules response keyed by code instead of status; data holds two text fields.
 */
package com.example.tata_shop.bean;

/**
 * When and how withdrawals are paid: code 1 when found.
 */
public class CashDesBean {

    /**
     * Named code here, unlike the status used by most responses.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String withdrawal_date;
        private String withdrawal_info;

        public String getWithdrawal_date() {
            return withdrawal_date;
        }

        public String getWithdrawal_info() {
            return withdrawal_info;
        }
    }
}
