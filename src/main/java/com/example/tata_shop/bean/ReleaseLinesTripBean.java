/*
 * Holds one titled group of release-lines trip content entries and has no parsing or logic of its
 * own.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class ReleaseLinesTripBean {
    //标题
    private String title = "";
    //添加内容
    private List<ReleaseLinesTripContentBean> releaseLinesTripContentBean;

    /**
     * Leaves title as the empty string from its initializer and the list as null, so callers must
     * set or null-check the list before adding to it.
     */
    public ReleaseLinesTripBean() {
    }

    /**
     * Stores both arguments as given, so a null title replaces the empty-string default, and the
     * list is the caller's own instance, so later changes through either reference are shared.
     */
    public ReleaseLinesTripBean(String title, List<ReleaseLinesTripContentBean> releaseLinesTripContentBean) {
        this.title = title;
        this.releaseLinesTripContentBean = releaseLinesTripContentBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ReleaseLinesTripContentBean> getReleaseLinesTripContentBean() {
        return releaseLinesTripContentBean;
    }

    public void setReleaseLinesTripContentBean(List<ReleaseLinesTripContentBean> releaseLinesTripContentBean) {
        this.releaseLinesTripContentBean = releaseLinesTripContentBean;
    }
}
