/*
 * Holds five Strings (icon, name, pinyin, url, msg) and implements Parcelable so the object can be
 * passed through a Parcel, for example inside an Intent or a Bundle. writeToParcel and the
 * protected Parcel constructor share one field order, and CREATOR hands that constructor to
 * Android.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeDTest2Entity implements Parcelable {

    private String icon;
    private String name;
    private String pinyin;
    private String url;
    private String msg;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lets callers build an empty instance and fill it with setters, since declaring the Parcel
     * constructor removes the implicit default one.
     */
    public ThreeDTest2Entity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order icon, name, pinyin, url, msg. The Parcel constructor reads the same five
     * in the same order, and a mismatch would put each value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeString(this.url);
        dest.writeString(this.msg);
    }

    protected ThreeDTest2Entity(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.url = in.readString();
        this.msg = in.readString();
    }

    /**
     * Public, static and named CREATOR so Android can find it when reading this type from a
     * Parcel. newArray only allocates the typed array.
     */
    public static final Parcelable.Creator<ThreeDTest2Entity> CREATOR = new Parcelable.Creator<ThreeDTest2Entity>() {
        @Override
        public ThreeDTest2Entity createFromParcel(Parcel source) {
            return new ThreeDTest2Entity(source);
        }

        @Override
        public ThreeDTest2Entity[] newArray(int size) {
            return new ThreeDTest2Entity[size];
        }
    };
}
