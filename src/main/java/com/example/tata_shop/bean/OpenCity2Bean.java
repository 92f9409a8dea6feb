/*
 * Nests a city list inside a DataBean behind a status code; each CityListBean gives a name, a code
 * and pinyin.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The open cities: status 200; pinyin is the city's initial.
 */
public class OpenCity2Bean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CityListBean> cityList;

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public static class CityListBean {

            /**
             * Upper-case field names are kept as they stand, and the getters follow them, so
             * getNAME_CITY and getCODE_CITY keep that case.
             */
            private String NAME_CITY;
            private String CODE_CITY;
            private String pinyin;

            public String getNAME_CITY() {
                return NAME_CITY;
            }

            public String getCODE_CITY() {
                return CODE_CITY;
            }

            /**
             * Plain string; any grouping by it, and handling of null, is left to callers.
             */
            public String getPinyin() {
                return pinyin;
            }
        }
    }
}
