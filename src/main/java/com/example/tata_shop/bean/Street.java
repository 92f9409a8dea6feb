/*
 * Plain holder with public numeric id and county_id and a name, and no logic.
 */
package com.example.tata_shop.bean;

public class Street {
    public long county_id;
    public long id;
    public String name;
}
