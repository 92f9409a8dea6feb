/*
 * Balance response: status, then data.list.carry_money, with the amount kept as text.
 */
package com.example.tata_shop.bean;

/**
 * The balance that may be withdrawn.
 */
public class CashListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Parse before arithmetic; it is null if the response omits it.
             */
            private String carry_money;

            public String getCarry_money() {
                return carry_money;
            }
        }
    }
}
