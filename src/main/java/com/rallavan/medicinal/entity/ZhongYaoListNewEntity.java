/*
 * Holds an image URL string and a list of nested records, and lets them travel between Android
 * components through a Parcel or through Java serialization, since both the outer and nested class
 * implement Parcelable and Serializable. writeToParcel flattens the string and then the list, and
 * the protected Parcel constructor reads them back in that same order. The public static CREATOR
 * on each class is what the framework, and the outer class itself, call to rebuild instances from
 * a Parcel.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ZhongYaoListNewEntity implements Parcelable,Serializable {

    private String picurl;
    private List<ChmListBean> chmList;

    /**
     * Leaves both fields null, so getChmList and getPicurl return null until a setter runs or the
     * object is rebuilt from a Parcel.
     */
    public ZhongYaoListNewEntity() {
    }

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

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors are flagged for this Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picurl);
        // writeTypedList writes a count and then calls each element's own writeToParcel, so the
        // list layout depends on the order inside ChmListBean.writeToParcel.
        dest.writeTypedList(this.chmList);
    }

    /**
     * Reads must happen in exactly the order writeToParcel wrote them; reading the list before the
     * string would misalign every later value.
     */
    protected ZhongYaoListNewEntity(Parcel in) {
        this.picurl = in.readString();
        // Each element is built through ChmListBean.CREATOR, so the nested class must keep that
        // field public and static.
        this.chmList = in.createTypedArrayList(ChmListBean.CREATOR);
    }

    /**
     * Android finds this field by its exact name CREATOR when unparceling, so renaming it or
     * making it non-static breaks reconstruction.
     */
    public static final Parcelable.Creator<ZhongYaoListNewEntity> CREATOR = new Parcelable.Creator<ZhongYaoListNewEntity>() {
        @Override
        public ZhongYaoListNewEntity createFromParcel(Parcel source) {
            return new ZhongYaoListNewEntity(source);
        }

        @Override
        public ZhongYaoListNewEntity[] newArray(int size) {
            // Only allocates the array; every slot starts null and is filled by the caller.
            return new ZhongYaoListNewEntity[size];
        }
    };

    /**
     * One record of the list, flattened as ten strings and two ints in a fixed order shared by
     * writeToParcel and the Parcel constructor.
     */
    public static class ChmListBean implements Parcelable, Serializable {

        private String category_id;
        private String specimentype_pinyin;
        private String operation_lasttime;
        private int tempcolumn;
        private String SPECIMENTYPE_ID;
        private int zxwb_rank;
        private String cname;
        private String specimentype_en;
        private String specimentype_bz;
        private String file_path;
        private String specimentype_name;
        private String operation_userid;

        /**
         * No-arg constructor leaves strings null and both ints at zero.
         */
        public ChmListBean() {
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCname() {
            return cname;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public String getOperation_userid() {
            return operation_userid;
        }

        public String getSPECIMENTYPE_ID() {
            return SPECIMENTYPE_ID;
        }

        public String getSpecimentype_bz() {
            return specimentype_bz;
        }

        public String getSpecimentype_en() {
            return specimentype_en;
        }

        public String getSpecimentype_name() {
            return specimentype_name;
        }

        public String getSpecimentype_pinyin() {
            return specimentype_pinyin;
        }

        public int getTempcolumn() {
            return tempcolumn;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public void setOperation_userid(String operation_userid) {
            this.operation_userid = operation_userid;
        }

        public void setSPECIMENTYPE_ID(String SPECIMENTYPE_ID) {
            this.SPECIMENTYPE_ID = SPECIMENTYPE_ID;
        }

        public void setSpecimentype_bz(String specimentype_bz) {
            this.specimentype_bz = specimentype_bz;
        }

        public void setSpecimentype_en(String specimentype_en) {
            this.specimentype_en = specimentype_en;
        }

        public void setSpecimentype_name(String specimentype_name) {
            this.specimentype_name = specimentype_name;
        }

        public void setSpecimentype_pinyin(String specimentype_pinyin) {
            this.specimentype_pinyin = specimentype_pinyin;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.category_id);
            dest.writeString(this.specimentype_pinyin);
            dest.writeString(this.operation_lasttime);
            // The ints sit between strings, so this sequence of writeString and writeInt calls
            // must match the reads one to one: tempcolumn is the fourth value and zxwb_rank the
            // sixth.
            dest.writeInt(this.tempcolumn);
            dest.writeString(this.SPECIMENTYPE_ID);
            dest.writeInt(this.zxwb_rank);
            dest.writeString(this.cname);
            dest.writeString(this.specimentype_en);
            dest.writeString(this.specimentype_bz);
            dest.writeString(this.file_path);
            dest.writeString(this.specimentype_name);
            dest.writeString(this.operation_userid);
        }

        /**
         * Mirrors writeToParcel step by step; adding a field means inserting the same read and
         * write at the same position in both methods, or every value after it shifts.
         */
        protected ChmListBean(Parcel in) {
            this.category_id = in.readString();
            this.specimentype_pinyin = in.readString();
            this.operation_lasttime = in.readString();
            this.tempcolumn = in.readInt();
            this.SPECIMENTYPE_ID = in.readString();
            this.zxwb_rank = in.readInt();
            this.cname = in.readString();
            this.specimentype_en = in.readString();
            this.specimentype_bz = in.readString();
            this.file_path = in.readString();
            this.specimentype_name = in.readString();
            this.operation_userid = in.readString();
        }

        /**
         * Used by the outer class when it rebuilds chmList and by the framework when a record is
         * passed alone.
         */
        public static final Parcelable.Creator<ChmListBean> CREATOR = new Parcelable.Creator<ChmListBean>() {
            @Override
            public ChmListBean createFromParcel(Parcel source) {
                return new ChmListBean(source);
            }

            @Override
            public ChmListBean[] newArray(int size) {
                // Returns an array of the requested size with all slots null.
                return new ChmListBean[size];
            }
        };
    }
}
