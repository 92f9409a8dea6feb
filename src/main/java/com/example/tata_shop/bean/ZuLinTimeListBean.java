/*
 * Plain holder of six text values: a name, several prices, a fare ticket and a deposit. The
 * constructor sets all six together, and the setters change them afterwards.
 */
package com.example.tata_shop.bean;

public class ZuLinTimeListBean {

    private String name;
    private String biao_price;
    private String ticket_price;
    private String member_ticket_price;
    private String fare_ticket;
    private String deposit;

    /**
     * Stores the arguments in the order given, with no checks, so nulls or swapped price strings
     * pass through unnoticed. Every value is a String, so a price such as "99.00" must be parsed
     * before it is used in arithmetic.
     */
    public ZuLinTimeListBean(String name, String biao_price, String ticket_price, String member_ticket_price, String fare_ticket, String deposit) {
        this.name = name;
        this.biao_price = biao_price;
        this.ticket_price = ticket_price;
        this.member_ticket_price = member_ticket_price;
        this.fare_ticket = fare_ticket;
        this.deposit = deposit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBiao_price() {
        return biao_price;
    }

    public void setBiao_price(String biao_price) {
        this.biao_price = biao_price;
    }

    public String getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(String ticket_price) {
        this.ticket_price = ticket_price;
    }

    public String getMember_ticket_price() {
        return member_ticket_price;
    }

    public void setMember_ticket_price(String member_ticket_price) {
        this.member_ticket_price = member_ticket_price;
    }

    public String getFare_ticket() {
        return fare_ticket;
    }

    public void setFare_ticket(String fare_ticket) {
        this.fare_ticket = fare_ticket;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }
}
