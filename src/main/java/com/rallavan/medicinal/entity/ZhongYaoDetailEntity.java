/*
 * Holds a detail record made of one picurl, one nested SpecimeninfoBean and a list of
 * LaYeDetailEntity.PicListBean items, and makes the whole tree Parcelable so it can be handed
 * between Android components. The outer writeToParcel writes picurl first, then the nested bean,
 * which writes its own eight Strings, then the picture list. The protected Parcel constructor
 * reads them back in that same order. PicListBean goes through writeTypedList and its own CREATOR,
 * so it must itself be Parcelable, and its write and read order becomes part of this object's
 * parcel layout.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZhongYaoDetailEntity implements Parcelable {

    private SpecimeninfoBean specimeninfo;
    private String picurl;
    private List<LaYeDetailEntity.PicListBean> picList;

    /**
     * Leaves specimeninfo, picurl and picList null; only the Parcel constructor fills them from
     * parcelled data.
     */
    public ZhongYaoDetailEntity() {
    }

    public List<LaYeDetailEntity.PicListBean> getPicList() {
        return picList;
    }

    public String getPicurl() {
        return picurl;
    }

    public SpecimeninfoBean getSpecimeninfo() {
        return specimeninfo;
    }

    public void setPicList(List<LaYeDetailEntity.PicListBean> picList) {
        this.picList = picList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setSpecimeninfo(SpecimeninfoBean specimeninfo) {
        this.specimeninfo = specimeninfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order differs from the order the fields are declared: picurl goes first.
     * writeParcelable also records the bean's class name, and writes a null specimeninfo as a null
     * marker. A null picList is likewise recorded and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picurl);
        dest.writeParcelable(this.specimeninfo, flags);
        dest.writeTypedList(this.picList);
    }

    /**
     * readParcelable uses the class loader passed here to resolve the class name stored by
     * writeParcelable. createTypedArrayList calls PicListBean.CREATOR once per element to rebuild
     * the list.
     */
    protected ZhongYaoDetailEntity(Parcel in) {
        this.picurl = in.readString();
        this.specimeninfo = in.readParcelable(SpecimeninfoBean.class.getClassLoader());
        this.picList = in.createTypedArrayList(LaYeDetailEntity.PicListBean.CREATOR);
    }

    /**
     * Entry point the platform uses to rebuild the outer object; it must stay public, static,
     * final and named CREATOR.
     */
    public static final Parcelable.Creator<ZhongYaoDetailEntity> CREATOR = new Parcelable.Creator<ZhongYaoDetailEntity>() {
        @Override
        public ZhongYaoDetailEntity createFromParcel(Parcel source) {
            return new ZhongYaoDetailEntity(source);
        }

        @Override
        public ZhongYaoDetailEntity[] newArray(int size) {
            return new ZhongYaoDetailEntity[size];
        }
    };

    /**
     * Static nested, so it can be created and parcelled without an outer instance. Its own CREATOR
     * is not called by the outer class, which reads it through readParcelable with this class's
     * loader.
     */
    public static class SpecimeninfoBean implements Parcelable {

        private String collection_person;
        private String collection_date;
        private String shoot_number;
        private String SPECIMEN_ID;
        private String chm_bzone;
        private String chm_name;
        private String cname;
        private String scientific_name;

        /**
         * Leaves all eight Strings null until the setters or the Parcel constructor fill them.
         */
        public SpecimeninfoBean() {
        }

        public String getChm_bzone() {
            return chm_bzone;
        }

        public String getChm_name() {
            return chm_name;
        }

        public String getCname() {
            return cname;
        }

        public String getCollection_date() {
            return collection_date;
        }

        public String getCollection_person() {
            return collection_person;
        }

        public String getSPECIMEN_ID() {
            return SPECIMEN_ID;
        }

        public String getScientific_name() {
            return scientific_name;
        }

        public String getShoot_number() {
            return shoot_number;
        }

        public void setChm_bzone(String chm_bzone) {
            this.chm_bzone = chm_bzone;
        }

        public void setChm_name(String chm_name) {
            this.chm_name = chm_name;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCollection_date(String collection_date) {
            this.collection_date = collection_date;
        }

        public void setCollection_person(String collection_person) {
            this.collection_person = collection_person;
        }

        public void setSPECIMEN_ID(String SPECIMEN_ID) {
            this.SPECIMEN_ID = SPECIMEN_ID;
        }

        public void setScientific_name(String scientific_name) {
            this.scientific_name = scientific_name;
        }

        public void setShoot_number(String shoot_number) {
            this.shoot_number = shoot_number;
        }

        /**
         * Writes the eight Strings in the order they are declared, and the Parcel constructor
         * below reads them in that same order. Inserting a field means adding it at the same
         * position in both places. Null Strings survive the round trip as null.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.collection_person);
            dest.writeString(this.collection_date);
            dest.writeString(this.shoot_number);
            dest.writeString(this.SPECIMEN_ID);
            dest.writeString(this.chm_bzone);
            dest.writeString(this.chm_name);
            dest.writeString(this.cname);
            dest.writeString(this.scientific_name);
        }

        protected SpecimeninfoBean(Parcel in) {
            this.collection_person = in.readString();
            this.collection_date = in.readString();
            this.shoot_number = in.readString();
            this.SPECIMEN_ID = in.readString();
            this.chm_bzone = in.readString();
            this.chm_name = in.readString();
            this.cname = in.readString();
            this.scientific_name = in.readString();
        }

        /**
         * Must keep this exact public static final CREATOR form so readParcelable can locate it
         * after resolving the stored class name.
         */
        public static final Creator<SpecimeninfoBean> CREATOR = new Creator<SpecimeninfoBean>() {
            @Override
            public SpecimeninfoBean createFromParcel(Parcel source) {
                return new SpecimeninfoBean(source);
            }

            @Override
            public SpecimeninfoBean[] newArray(int size) {
                return new SpecimeninfoBean[size];
            }
        };
    }
}
