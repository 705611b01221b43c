package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One herb category of the main screen: its name, its two-digit type code ("01"…"12") and its icon
 * resource (0 for none). Parcelable, so it can travel as the "entity" extra.
 */
public class ClassifyEntity implements Parcelable {
    private String name;
    private String type;
    private int resId;

    public ClassifyEntity() {
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor.
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.resId);
    }

    protected ClassifyEntity(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.resId = in.readInt();
    }

    public static final Parcelable.Creator<ClassifyEntity> CREATOR = new Parcelable.Creator<ClassifyEntity>() {
        @Override
        public ClassifyEntity createFromParcel(Parcel source) {
            return new ClassifyEntity(source);
        }

        @Override
        public ClassifyEntity[] newArray(int size) {
            return new ClassifyEntity[size];
        }
    };
}
