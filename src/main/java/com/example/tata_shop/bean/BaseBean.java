package com.example.tata_shop.bean;

/**
 * The answer of an action: status and message, as CommonSuccessBean.
 */
public class BaseBean extends CommonSuccessBean {
}
