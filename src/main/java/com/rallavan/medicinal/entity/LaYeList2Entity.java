/*
 * Plain holder for a list response: an image base value plus a list of herbarium rows. Unlike the
 * other entities here, it implements neither Parcelable nor Serializable, so instances are filled
 * and read only through their getters and setters. It cannot be put into an Android Parcel or a
 * Java serialization stream as it stands.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class LaYeList2Entity {
    private String picurl;

    /**
     * Stays null until setVarList is called. The class never creates an empty list on its own, so
     * readers have to allow for null.
     */
    private List<VarListBean> varList;

    public String getPicurl() {
        return picurl;
    }

    public List<VarListBean> getVarList() {
        return varList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setVarList(List<VarListBean> varList) {
        this.varList = varList;
    }

    /**
     * Static nested row type, so a row holds no reference to an enclosing LaYeList2Entity.
     * Compared with LaYeListEntity.VarListEntity, it carries HERBARIUMTYPE_ID but lacks the
     * pinyin, English and scientific names, the criterion, cname and shoot number.
     */
    public static class VarListBean {
        private String HERBARIUMTYPE_ID;
        private String HERBARIUM_ID;
        private String herbarium_number;
        private String chm_name;
        private String chm_source;
        private String chm_issuestate;
        private String collection_area;
        private String collection_date;
        private String collection_person;
        private String operation_userid;
        private String operation_lasttime;
        /**
         * A primitive int, so a row whose value was never set reads as 0 rather than null. That
         * cannot be told apart from a real zero.
         */
        private int zxwb_rank;
        /**
         * Also a primitive with a default of 0, with the same ambiguity as zxwb_rank.
         */
        private int tempcolumn;
        private String chmpic;
        private String chm_bz;

        /**
         * The getters return fields exactly as stored, with no trimming, defaults or formatting.
         * An unset string comes back as null.
         */
        public String getChm_bz() {
            return chm_bz;
        }

        public String getChm_issuestate() {
            return chm_issuestate;
        }

        public String getChm_name() {
            return chm_name;
        }

        public String getChm_source() {
            return chm_source;
        }

        public String getChmpic() {
            return chmpic;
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

        public String getHERBARIUMTYPE_ID() {
            return HERBARIUMTYPE_ID;
        }

        public String getHERBARIUM_ID() {
            return HERBARIUM_ID;
        }

        public String getHerbarium_number() {
            return herbarium_number;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public String getOperation_userid() {
            return operation_userid;
        }

        public int getTempcolumn() {
            return tempcolumn;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        /**
         * The setters store the given value as-is, including null, with no checks.
         */
        public void setChm_bz(String chm_bz) {
            this.chm_bz = chm_bz;
        }

        public void setChm_issuestate(String chm_issuestate) {
            this.chm_issuestate = chm_issuestate;
        }

        public void setChm_name(String chm_name) {
            this.chm_name = chm_name;
        }

        public void setChm_source(String chm_source) {
            this.chm_source = chm_source;
        }

        public void setChmpic(String chmpic) {
            this.chmpic = chmpic;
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

        public void setHERBARIUMTYPE_ID(String HERBARIUMTYPE_ID) {
            this.HERBARIUMTYPE_ID = HERBARIUMTYPE_ID;
        }

        public void setHERBARIUM_ID(String HERBARIUM_ID) {
            this.HERBARIUM_ID = HERBARIUM_ID;
        }

        public void setHerbarium_number(String herbarium_number) {
            this.herbarium_number = herbarium_number;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public void setOperation_userid(String operation_userid) {
            this.operation_userid = operation_userid;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }
    }
}
