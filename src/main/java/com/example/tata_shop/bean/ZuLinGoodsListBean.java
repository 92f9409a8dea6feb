/*
 * Describes one listed lease product through the nested ListBean. The outer two classes declare no
 * fields of their own, so a product is read directly as ZuLinGoodsListBean.DataBean.ListBean.
 */
package com.example.tata_shop.bean;

/**
 * A page of lease products; status 2 on the shelf, 3 off it.
 */
public class ZuLinGoodsListBean {

    public static class DataBean {

        public static class ListBean {

            private String img;
            private String title;
            private String area_name;
            private String shop_name;
            /**
             * Status is a String, so compare it with "2" or "3" through equals, not as an int.
             */
            private String status;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
