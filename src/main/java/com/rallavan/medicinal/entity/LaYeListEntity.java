/*
 * Holds a list of herbarium rows plus an image base value. Both classes are Java-serializable, and
 * each row also implements the com.chad.library MultiItemEntity interface used by its multi-type
 * list adapters. A row reports its view type through getItemType, which returns the isHead field,
 * so callers choose a row's layout by calling setIsHead before handing the list to an adapter.
 * Every row starts as type 0. A whole list can be written as one object graph, provided the List
 * instance stored is itself serializable.
 */
package com.rallavan.medicinal.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure. Adding or
 * removing members changes it, and instances serialized before such a change will no longer
 * deserialize.
 */
public class LaYeListEntity implements Serializable {
    private String picurl;
    /**
     * Serializing the outer object also serializes this list. That succeeds only if the List
     * implementation is Serializable (ArrayList is), and each element is, since VarListEntity
     * implements Serializable.
     */
    private List<VarListEntity> varList;

    public String getPicurl() {
        return picurl;
    }

    public List<VarListEntity> getVarList() {
        return varList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setVarList(List<VarListEntity> varList) {
        this.varList = varList;
    }

    /**
     * Static nested, so serializing a single row does not pull in an enclosing LaYeListEntity.
     * MultiItemEntity lets a multi-type adapter ask each row which layout to use.
     */
    public static class VarListEntity implements MultiItemEntity, Serializable {

        private String HERBARIUM_ID;
        private String chm_name_pinyin;
        private String herbarium_number;
        private String chm_name;
        private String chm_source;
        private String chm_criterion;
        private String chm_issuestate;
        private String collection_area;
        private String collection_date;
        private String collection_person;
        private String operation_userid;
        private String operation_lasttime;
        private String chm_name_en;
        /**
         * Primitive ints default to 0 when never set, so an unset rank and a real rank of 0 look
         * the same.
         */
        private int zxwb_rank;
        private int tempcolumn;
        private String chmpic;
        private String chm_bz;
        private String scientific_name;
        private String cname;
        private String shoot_number;

        // Also serves as the adapter item type
        private int isHead = 0;

        public String getChm_bz() {
            return chm_bz;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public String getChm_issuestate() {
            return chm_issuestate;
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

        public String getChmpic() {
            return chmpic;
        }

        public String getCname() {
            return cname;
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

        /**
         * Returns the same number that getItemType reports to the adapter.
         */
        public int getIsHead() {
            return isHead;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public String getOperation_userid() {
            return operation_userid;
        }

        public String getScientific_name() {
            return scientific_name;
        }

        public String getShoot_number() {
            return shoot_number;
        }

        public int getTempcolumn() {
            return tempcolumn;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        public void setChm_bz(String chm_bz) {
            this.chm_bz = chm_bz;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }

        public void setChm_issuestate(String chm_issuestate) {
            this.chm_issuestate = chm_issuestate;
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

        public void setChmpic(String chmpic) {
            this.chmpic = chmpic;
        }

        public void setCname(String cname) {
            this.cname = cname;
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

        /**
         * Accepts any int and stores it unchanged as the row's item type. For example,
         * setIsHead(1) makes getItemType return 1, and the adapter renders the row with whatever
         * layout it associates with that number.
         */
        public void setIsHead(int type) {
            this.isHead = type;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public void setOperation_userid(String operation_userid) {
            this.operation_userid = operation_userid;
        }

        public void setScientific_name(String scientific_name) {
            this.scientific_name = scientific_name;
        }

        public void setShoot_number(String shoot_number) {
            this.shoot_number = shoot_number;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }


        /**
         * Leaves strings null and ints 0, including the item type, so a fresh row reports type 0.
         */
        public VarListEntity() {
        }

        /**
         * Returns isHead unchanged. Without a setIsHead call, every row reports type 0.
         */
        @Override
        public int getItemType() {
            return isHead;
        }
    }
}
