/*
 * Plain holder with public id and name fields and no logic.
 */
package com.example.tata_shop.bean;

public class Province {
    public String id;
    public String name;
}
