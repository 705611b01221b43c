/*
 * Holds a picurl string and a list of VarListEntity rows, and lets both levels travel through
 * Android Parcels and through Java serialization. VarListEntity also serves a multi-type list
 * adapter: getItemType returns isHead, so that one int decides how a row is shown. The outer
 * writeToParcel writes picurl and then the list through writeList, which stores each Parcelable
 * row by class and by its own writeToParcel. The protected Parcel constructors read everything
 * back in the same order, and each CREATOR hands those constructors to Android.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreeDListEntity implements Parcelable, Serializable {

    private String picurl;
    /**
     * Null on a newly constructed object until setVarList is called. After the Parcel constructor
     * runs it is never null, because that constructor always creates a list before filling it.
     */
    private List<VarListEntity> varList;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public List<VarListEntity> getVarList() {
        return varList;
    }

    public void setVarList(List<VarListEntity> varList) {
        this.varList = varList;
    }

    /**
     * One row of ten String fields and three int fields. It implements Serializable as well as
     * Parcelable, and since every field is a String or an int, both ways of copying it carry every
     * field.
     */
    public static class VarListEntity implements MultiItemEntity,Parcelable, Serializable {

        private String chmpic;
        private String chm_criterion;
        private String cname;
        private String chm_name_pinyin;
        private String CHMINFO_ID;
        private String chm_aliases;
        private String chm_functcure;
        private String chm_name_en;
        private String chm_name;
        private String operation_lasttime;
        /**
         * Starts at 0 and is the value getItemType returns, so a row that never gets setIsHead has
         * item type 0.
         */
        private int isHead=0;
        private int tempcolumn;
        private int zxwb_rank;

        public int getTempcolumn() {
            return tempcolumn;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }

        public String getChmpic() {
            return chmpic;
        }

        public void setChmpic(String chmpic) {
            this.chmpic = chmpic;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getChm_name_pinyin() {
            return chm_name_pinyin;
        }

        public void setChm_name_pinyin(String chm_name_pinyin) {
            this.chm_name_pinyin = chm_name_pinyin;
        }

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public void setCHMINFO_ID(String CHMINFO_ID) {
            this.CHMINFO_ID = CHMINFO_ID;
        }

        public String getChm_aliases() {
            return chm_aliases;
        }

        public void setChm_aliases(String chm_aliases) {
            this.chm_aliases = chm_aliases;
        }

        public String getChm_functcure() {
            return chm_functcure;
        }

        public void setChm_functcure(String chm_functcure) {
            this.chm_functcure = chm_functcure;
        }

        public String getChm_name_en() {
            return chm_name_en;
        }

        public void setChm_name_en(String chm_name_en) {
            this.chm_name_en = chm_name_en;
        }

        public String getChm_name() {
            return chm_name;
        }

        public void setChm_name(String chm_name) {
            this.chm_name = chm_name;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public int getIsHead() {
            return isHead;
        }

        public void setIsHead(int isHead) {
            this.isHead = isHead;
        }

        /**
         * Returns isHead unchanged. For example, after setIsHead(1) the adapter sees type 1, and a
         * row left at the default sees 0.
         */
        @Override
        public int getItemType() {
            return  isHead;
        }

        /**
         * Writes three ints and ten Strings in a fixed order that differs from the order the
         * fields are declared in. The Parcel constructor must read exactly this sequence, because
         * a Parcel holds no field names: one swapped or missing read shifts every later value into
         * the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isHead);
            dest.writeString(this.chm_aliases);
            dest.writeString(this.chm_name_pinyin);
            dest.writeString(this.operation_lasttime);
            dest.writeString(this.chm_criterion);
            dest.writeInt(this.tempcolumn);
            dest.writeString(this.CHMINFO_ID);
            dest.writeInt(this.zxwb_rank);
            dest.writeString(this.chm_name);
            dest.writeString(this.cname);
            dest.writeString(this.chm_name_en);
            dest.writeString(this.chm_functcure);
            dest.writeString(this.chmpic);
        }

        /**
         * 0 means the written contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets code still create an empty row and fill it with setters now that a Parcel
         * constructor is declared.
         */
        public VarListEntity() {
        }

        /**
         * Reads values back in the same order writeToParcel wrote them: isHead, chm_aliases,
         * chm_name_pinyin, operation_lasttime, chm_criterion, tempcolumn, CHMINFO_ID, zxwb_rank,
         * chm_name, cname, chm_name_en, chm_functcure, chmpic. A new field has to be added to both
         * methods at the same position.
         */
        protected VarListEntity(Parcel in) {
            this.isHead = in.readInt();
            this.chm_aliases = in.readString();
            this.chm_name_pinyin = in.readString();
            this.operation_lasttime = in.readString();
            this.chm_criterion = in.readString();
            this.tempcolumn = in.readInt();
            this.CHMINFO_ID = in.readString();
            this.zxwb_rank = in.readInt();
            this.chm_name = in.readString();
            this.cname = in.readString();
            this.chm_name_en = in.readString();
            this.chm_functcure = in.readString();
            this.chmpic = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild rows, for example when
         * readList meets a VarListEntity. createFromParcel delegates to the protected constructor,
         * and newArray makes a typed array of the requested size.
         */
        public static final Creator<VarListEntity> CREATOR = new Creator<VarListEntity>() {
            @Override
            public VarListEntity createFromParcel(Parcel source) {
                return new VarListEntity(source);
            }

            @Override
            public VarListEntity[] newArray(int size) {
                return new VarListEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * picurl is written before the list, and the Parcel constructor reads them in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picurl);
        dest.writeList(this.varList);
    }

    public ThreeDListEntity() {
    }

    /**
     * The class loader given to readList is VarListEntity's, so the Parcel can resolve the row
     * class by name while reading each element.
     */
    protected ThreeDListEntity(Parcel in) {
        this.picurl = in.readString();
        this.varList = new ArrayList<VarListEntity>();
        in.readList(this.varList, VarListEntity.class.getClassLoader());

    }

    /**
     * Lets Android rebuild a whole ThreeDListEntity from a Parcel through the protected
     * constructor above.
     */
    public static final Creator<ThreeDListEntity> CREATOR = new Creator<ThreeDListEntity>() {
        @Override
        public ThreeDListEntity createFromParcel(Parcel source) {
            return new ThreeDListEntity(source);
        }

        @Override
        public ThreeDListEntity[] newArray(int size) {
            return new ThreeDListEntity[size];
        }
    };
}
