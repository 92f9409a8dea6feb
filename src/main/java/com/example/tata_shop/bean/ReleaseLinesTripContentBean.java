/*
 * A flat class with three strings and no wrapper or status; nothing here assigns them, so each
 * reads null until set.
 */
package com.example.tata_shop.bean;

/**
 * One stop of an itinerary day.
 */
public class ReleaseLinesTripContentBean {

    private String project_title;
    private String project_info;
    private String img;

    public String getProject_title() {
        return project_title;
    }

    public String getProject_info() {
        return project_info;
    }

    public String getImg() {
        return img;
    }
}
