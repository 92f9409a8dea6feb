package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's order-taking setting: status 200 with the current choice and the choices (id and name).
 */
public class OrderSettingBean extends CommonSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String subscribe_status;
        private List<RentCarTypeListBean.DataBean> list;

        public String getSubscribe_status() {
            return subscribe_status;
        }

        public List<RentCarTypeListBean.DataBean> getList() {
            return list;
        }
    }
}
