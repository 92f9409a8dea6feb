package com.example.tata_shop.bean;

/**
 * What a form has chosen so far: an id, a title and a time.
 */
public class CommonBean {

    private String id;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
