package com.example.tata_shop.bean;

/**
 * The lease type and time type lists: the same answer as RentCarTypeListBean (code 1 when found, id and name).
 */
public class LeaseTypeListBean extends RentCarTypeListBean {
}
