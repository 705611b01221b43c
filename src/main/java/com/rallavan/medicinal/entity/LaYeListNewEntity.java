/*
 * Holds a picture URL and a list of ChmListBean records, and lets the whole object cross Android
 * component boundaries as a Parcel or be written with Java serialization. Parceling is nested:
 * writeToParcel writes picurl and then hands the list to writeTypedList, which calls each bean's
 * own writeToParcel. The Parcel constructor reverses this through ChmListBean.CREATOR. The two
 * paths are independent. A field added to either class survives parceling only if it is added to
 * both the write and the read side of the Parcel code, while Java serialization picks it up on its
 * own.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * The Parcel path uses only the code below. The Serializable path needs every element in chmList
 * to be Serializable, which ChmListBean is.
 */
public class LaYeListNewEntity implements Parcelable, Serializable {

    private String picurl;
    /**
     * May be null, and parceling keeps a null list as null rather than turning it into an empty
     * one.
     */
    private List<ChmListBean> chmList;

    public List<ChmListBean> getChmList() {
        return chmList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setChmList(List<ChmListBean> chmList) {
        this.chmList = chmList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Parcelable and Serializable, like the entity that holds it. A Parcel carries no field names,
     * so writeToParcel and the Parcel constructor must list the same fields in the same order with
     * the same types.
     */
    public static class ChmListBean  implements Parcelable, Serializable {
        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the wire format: ten strings and two ints in exactly this
            // sequence, matched one for one by the Parcel constructor. Swapping two strings would
            // read back without error but put values into the wrong fields, while moving an int
            // among the strings shifts every later read.
            dest.writeString(this.file_path);
            dest.writeString(this.operation_userid);
            dest.writeString(this.herbarium_class);
            dest.writeString(this.branch_number);
            dest.writeString(this.operation_lasttime);
            dest.writeInt(this.tempcolumn);
            dest.writeString(this.herbarium_door);
            dest.writeString(this.herbarium_family);
            dest.writeInt(this.zxwb_rank);
            dest.writeString(this.herbariumtype_bz);
            dest.writeString(this.HERBARIUMTYPE_ID);
            dest.writeString(this.plant_name);
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each list element.
         */
        public static final Creator<ChmListBean> CREATOR = new Creator<ChmListBean>() {
            @Override
            public ChmListBean createFromParcel(Parcel source) {
                return new ChmListBean(source);
            }

            @Override
            public ChmListBean[] newArray(int size) {
                return new ChmListBean[size];
            }
        };

        /**
         * Reads the fields in the same order writeToParcel wrote them, and a string written as
         * null comes back as null.
         */
        protected ChmListBean(Parcel in) {
            this.file_path = in.readString();
            this.operation_userid = in.readString();
            this.herbarium_class = in.readString();
            this.branch_number = in.readString();
            this.operation_lasttime = in.readString();
            this.tempcolumn = in.readInt();
            this.herbarium_door = in.readString();
            this.herbarium_family = in.readString();
            this.zxwb_rank = in.readInt();
            this.herbariumtype_bz = in.readString();
            this.HERBARIUMTYPE_ID = in.readString();
            this.plant_name = in.readString();
        }

        /**
         * Needed alongside the Parcel constructor so code can create a bean and fill it through
         * the setters.
         */
        public ChmListBean() {
        }

        private String file_path;
        private String operation_userid;
        private String herbarium_class;
        private String branch_number;
        private String operation_lasttime;
        /**
         * tempcolumn and zxwb_rank are ints, so an unset bean parcels them as 0, not null.
         */
        private int tempcolumn;
        private String herbarium_door;
        private String herbarium_family;
        private int zxwb_rank;
        private String herbariumtype_bz;
        private String HERBARIUMTYPE_ID;
        private String plant_name;


        public String getBranch_number() {
            return branch_number;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getHERBARIUMTYPE_ID() {
            return HERBARIUMTYPE_ID;
        }

        public String getHerbarium_class() {
            return herbarium_class;
        }

        public String getHerbarium_door() {
            return herbarium_door;
        }

        public String getHerbarium_family() {
            return herbarium_family;
        }

        public String getHerbariumtype_bz() {
            return herbariumtype_bz;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public String getOperation_userid() {
            return operation_userid;
        }

        public String getPlant_name() {
            return plant_name;
        }

        public int getTempcolumn() {
            return tempcolumn;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        public void setBranch_number(String branch_number) {
            this.branch_number = branch_number;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setHERBARIUMTYPE_ID(String HERBARIUMTYPE_ID) {
            this.HERBARIUMTYPE_ID = HERBARIUMTYPE_ID;
        }

        public void setHerbarium_class(String herbarium_class) {
            this.herbarium_class = herbarium_class;
        }

        public void setHerbarium_door(String herbarium_door) {
            this.herbarium_door = herbarium_door;
        }

        public void setHerbarium_family(String herbarium_family) {
            this.herbarium_family = herbarium_family;
        }

        public void setHerbariumtype_bz(String herbariumtype_bz) {
            this.herbariumtype_bz = herbariumtype_bz;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public void setOperation_userid(String operation_userid) {
            this.operation_userid = operation_userid;
        }

        public void setPlant_name(String plant_name) {
            this.plant_name = plant_name;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public LaYeListNewEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picurl);
        // writeTypedList writes the list size and then each element without its class name, which
        // is why reading needs ChmListBean.CREATOR passed explicitly.
        dest.writeTypedList(this.chmList);
    }

    public static final Creator<LaYeListNewEntity> CREATOR = new Creator<LaYeListNewEntity>() {
        @Override
        public LaYeListNewEntity createFromParcel(Parcel source) {
            return new LaYeListNewEntity(source);
        }

        @Override
        public LaYeListNewEntity[] newArray(int size) {
            return new LaYeListNewEntity[size];
        }
    };

    protected LaYeListNewEntity(Parcel in) {
        this.picurl = in.readString();
        // Must follow readString to match the write order. createTypedArrayList returns a new
        // ArrayList, or null when a null list was written.
        this.chmList = in.createTypedArrayList(LaYeListNewEntity.ChmListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
