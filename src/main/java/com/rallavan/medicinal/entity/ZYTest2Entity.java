/*
 * Carries six String fields plus a list of Strings and makes them passable between Android
 * components through Parcelable. A Parcel stores no field names, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order: icon, name, num, date,
 * scientific_name, list_icon, msg. CREATOR is what the platform calls to rebuild an instance from
 * a Parcel.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZYTest2Entity  implements Parcelable {

    private String date;
    private String icon;
    private String num;
    private String name;
    private String scientific_name;
    private List<String> list_icon;
    private String msg;

    /**
     * The public no-argument constructor leaves every field null; the protected Parcel constructor
     * is reached through CREATOR.
     */
    public ZYTest2Entity() {
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getList_icon() {
        return list_icon;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getScientific_name() {
        return scientific_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList_icon(List<String> list_icon) {
        this.list_icon = list_icon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setScientific_name(String scientific_name) {
        this.scientific_name = scientific_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the wire format. A new field must be written and read at the
     * same position in both methods, or every later field is read into the wrong slot. A null
     * list_icon is written as a null marker and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.num);
        dest.writeString(this.date);
        dest.writeString(this.scientific_name);
        dest.writeStringList(this.list_icon);
        dest.writeString(this.msg);
    }

    /**
     * Reads the values back in the same order they were written; the String list is rebuilt as a
     * fresh ArrayList.
     */
    protected ZYTest2Entity(Parcel in) {
        this.icon = in.readString();
        this.name = in.readString();
        this.num = in.readString();
        this.date = in.readString();
        this.scientific_name = in.readString();
        this.list_icon = in.createStringArrayList();
        this.msg = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for the platform to find it; newArray lets a
     * Parcel allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<ZYTest2Entity> CREATOR = new Parcelable.Creator<ZYTest2Entity>() {
        @Override
        public ZYTest2Entity createFromParcel(Parcel source) {
            return new ZYTest2Entity(source);
        }

        @Override
        public ZYTest2Entity[] newArray(int size) {
            return new ZYTest2Entity[size];
        }
    };
}
