/*
 * Public string fields linking a city to a province id, plus its coordinates.
 */
package com.example.tata_shop.bean;

/**
 * 城市bean类
 */
public class City {

    public String id;
    public String name;
    public String province_id;
    public String latitude_city;//城市纬度
    public String longitude_city;//城市经度

}
