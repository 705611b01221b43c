/*
 * Carries one herbarium specimen detail, its picture records and an image base value, and makes
 * the whole tree parcelable. writeToParcel writes the string, then the nested HerbariuminfoBean as
 * a self-describing Parcelable, then the picture list as a typed list. The Parcel constructor
 * reads these back in that same order. HerbariuminfoBean and PicListBean each serialize their own
 * strings, so the outer class only fixes the order of the three parts. Reordering or adding a
 * field on one side only misaligns every value read after it.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LaYeDetailEntity implements Parcelable {

    private String picurl;

    /**
     * Parcelled with writeParcelable, which records the class name before the fields. A null value
     * therefore round-trips as null.
     */
    private HerbariuminfoBean herbariuminfo;
    /**
     * Parcelled as a typed list without class names, so the reader has to supply
     * PicListBean.CREATOR to rebuild each element.
     */
    private List<PicListBean> picList;

    public HerbariuminfoBean getHerbariuminfo() {
        return herbariuminfo;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setHerbariuminfo(HerbariuminfoBean herbariuminfo) {
        this.herbariuminfo = herbariuminfo;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Specimen record of fourteen strings. Its Parcel form is just those strings in
     * field-declaration order, with no count or version marker.
     */
    public static class HerbariuminfoBean implements Parcelable {
        private String chm_name_pinyin;
        private String collection_date;
        private String collection_person;
        private String shoot_number;
        private String HERBARIUM_ID;
        private String collection_area;
        private String chm_source;
        private String chm_name;
        private String scientific_name;
        private String chm_family_name;
        private String herbarium_number;
        private String chm_criterion;
        private String chm_bz;
        private String chm_name_en;

        public String getChm_bz() {
            return chm_bz;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public String getChm_family_name() {
            return chm_family_name;
        }

        public String getChm_name() {
            return chm_name;
        }

        public String getChm_name_en() {
            return chm_name_en;
        }

        public String getChm_name_pinyin() {
            return chm_name_pinyin;
        }

        public String getChm_source() {
            return chm_source;
        }

        public String getCollection_area() {
            return collection_area;
        }

        public String getCollection_date() {
            return collection_date;
        }

        public String getCollection_person() {
            return collection_person;
        }

        public String getHERBARIUM_ID() {
            return HERBARIUM_ID;
        }

        public String getHerbarium_number() {
            return herbarium_number;
        }

        public String getScientific_name() {
            return scientific_name;
        }

        public String getShoot_number() {
            return shoot_number;
        }

        public void setChm_bz(String chm_bz) {
            this.chm_bz = chm_bz;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }

        public void setChm_family_name(String chm_family_name) {
            this.chm_family_name = chm_family_name;
        }

        public void setChm_name(String chm_name) {
            this.chm_name = chm_name;
        }

        public void setChm_name_en(String chm_name_en) {
            this.chm_name_en = chm_name_en;
        }

        public void setChm_name_pinyin(String chm_name_pinyin) {
            this.chm_name_pinyin = chm_name_pinyin;
        }

        public void setChm_source(String chm_source) {
            this.chm_source = chm_source;
        }

        public void setCollection_area(String collection_area) {
            this.collection_area = collection_area;
        }

        public void setCollection_date(String collection_date) {
            this.collection_date = collection_date;
        }

        public void setCollection_person(String collection_person) {
            this.collection_person = collection_person;
        }

        public void setHERBARIUM_ID(String HERBARIUM_ID) {
            this.HERBARIUM_ID = HERBARIUM_ID;
        }

        public void setHerbarium_number(String herbarium_number) {
            this.herbarium_number = herbarium_number;
        }

        public void setScientific_name(String scientific_name) {
            this.scientific_name = scientific_name;
        }

        public void setShoot_number(String shoot_number) {
            this.shoot_number = shoot_number;
        }

        /**
         * Leaves all fourteen strings null. writeToParcel accepts that and writes each null as a
         * null string.
         */
        public HerbariuminfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here defines the Parcel layout. It follows the field declarations rather
         * than the alphabetical getter order, and the Parcel constructor below must match it
         * string for string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chm_name_pinyin);
            dest.writeString(this.collection_date);
            dest.writeString(this.collection_person);
            dest.writeString(this.shoot_number);
            dest.writeString(this.HERBARIUM_ID);
            dest.writeString(this.collection_area);
            dest.writeString(this.chm_source);
            dest.writeString(this.chm_name);
            dest.writeString(this.scientific_name);
            dest.writeString(this.chm_family_name);
            dest.writeString(this.herbarium_number);
            dest.writeString(this.chm_criterion);
            dest.writeString(this.chm_bz);
            dest.writeString(this.chm_name_en);
        }

        /**
         * Reads positionally. If two lines here were out of step with writeToParcel, those fields
         * would swap values with no error, because every field is a string.
         */
        protected HerbariuminfoBean(Parcel in) {
            this.chm_name_pinyin = in.readString();
            this.collection_date = in.readString();
            this.collection_person = in.readString();
            this.shoot_number = in.readString();
            this.HERBARIUM_ID = in.readString();
            this.collection_area = in.readString();
            this.chm_source = in.readString();
            this.chm_name = in.readString();
            this.scientific_name = in.readString();
            this.chm_family_name = in.readString();
            this.herbarium_number = in.readString();
            this.chm_criterion = in.readString();
            this.chm_bz = in.readString();
            this.chm_name_en = in.readString();
        }

        /**
         * The outer class's readParcelable reaches this creator after resolving the stored class
         * name through the supplied class loader.
         */
        public static final Creator<HerbariuminfoBean> CREATOR = new Creator<HerbariuminfoBean>() {
            @Override
            public HerbariuminfoBean createFromParcel(Parcel source) {
                return new HerbariuminfoBean(source);
            }

            @Override
            public HerbariuminfoBean[] newArray(int size) {
                return new HerbariuminfoBean[size];
            }
        };
    }

    /**
     * Leaves every field null. writeToParcel still works then: the nested bean is written as a
     * null Parcelable and the list as a -1 length.
     */
    public LaYeDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // First of three parts. The Parcel constructor reads picurl first for the same reason.
        dest.writeString(this.picurl);
        // The caller's flags are forwarded so the nested bean is written in the same context as
        // the outer object.
        dest.writeParcelable(this.herbariuminfo, flags);
        // The element type is not stored, so the matching read must name PicListBean.CREATOR
        // explicitly.
        dest.writeTypedList(this.picList);
    }

    protected LaYeDetailEntity(Parcel in) {
        this.picurl = in.readString();
        // The class loader lets readParcelable resolve the class name that writeParcelable stored.
        // The object is created from that stored name, not from the declared field type.
        this.herbariuminfo = in.readParcelable(HerbariuminfoBean.class.getClassLoader());
        // Returns null if a null list was written; otherwise it returns a new ArrayList holding
        // the read elements.
        this.picList = in.createTypedArrayList(PicListBean.CREATOR);
    }

    public static final Parcelable.Creator<LaYeDetailEntity> CREATOR = new Parcelable.Creator<LaYeDetailEntity>() {
        @Override
        public LaYeDetailEntity createFromParcel(Parcel source) {
            return new LaYeDetailEntity(source);
        }

        @Override
        public LaYeDetailEntity[] newArray(int size) {
            return new LaYeDetailEntity[size];
        }
    };

    /**
     * Picture record with three strings. It shares field names with
     * DetailMoreImgEntity.PicListEntity but lacks traits and origin, so the two Parcel layouts are
     * three versus five strings and cannot be read as each other.
     */
    public static class PicListBean implements Parcelable {
        private String PICTURES_ID;
        private String File_path;
        private String File_name;

        public String getFile_name() {
            return File_name;
        }

        public String getFile_path() {
            return File_path;
        }

        public String getPICTURES_ID() {
            return PICTURES_ID;
        }

        public void setFile_name(String File_name) {
            this.File_name = File_name;
        }

        public void setFile_path(String File_path) {
            this.File_path = File_path;
        }

        public void setPICTURES_ID(String PICTURES_ID) {
            this.PICTURES_ID = PICTURES_ID;
        }

        public PicListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout is ID, path, name. The constructor below reads the same three strings in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.PICTURES_ID);
            dest.writeString(this.File_path);
            dest.writeString(this.File_name);
        }

        protected PicListBean(Parcel in) {
            this.PICTURES_ID = in.readString();
            this.File_path = in.readString();
            this.File_name = in.readString();
        }

        public static final Parcelable.Creator<PicListBean> CREATOR = new Parcelable.Creator<PicListBean>() {
            @Override
            public PicListBean createFromParcel(Parcel source) {
                return new PicListBean(source);
            }

            @Override
            public PicListBean[] newArray(int size) {
                return new PicListBean[size];
            }
        };
    }
}
