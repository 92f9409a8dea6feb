/*
 * Carries two strings, id and isChoose, and lets Android move instances through a Parcel by
 * writing and reading them in a fixed order.
 */
package com.example.tata_shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseFriendBean implements Parcelable {

    private String id;
    private String isChoose;

    public ChooseFriendBean(String id, String isChoose) {
        this.id = id;
        this.isChoose = isChoose;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Reads id first, then isChoose, the same order writeToParcel writes them; if the two orders
     * differ, the values come back swapped.
     */
    protected ChooseFriendBean(Parcel in) {
        id = in.readString();
        isChoose = in.readString();
    }

    public static final Creator<ChooseFriendBean> CREATOR = new Creator<ChooseFriendBean>() {
        @Override
        public ChooseFriendBean createFromParcel(Parcel in) {
            return new ChooseFriendBean(in);
        }

        @Override
        public ChooseFriendBean[] newArray(int size) {
            return new ChooseFriendBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(isChoose);
    }
}
