/*
 * Public string fields for a county and the id of its city.
 */
package com.example.tata_shop.bean;

public class County {

    public String id;
    public String name;
    public String city_id;
}
