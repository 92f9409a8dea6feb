/*
 * Shared user-facing texts for a network failure and an order-number prompt.
 */
package com.example.tata_shop.base;

public class BaseText {
    public static String check_net = "网络连接失败，请检查网络";
    public static String input_order_number = "请输入订单号";
}
