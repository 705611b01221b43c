/*
 * Holds a picurl and a list of VarListBean records, each a flat row of fifteen String fields and
 * two int fields with plain getters and setters. Neither class implements Serializable or
 * Parcelable, so instances cannot be passed as a Serializable or Parcelable extra as they stand.
 * Compared with ZhongYaoListEntity.VarListEntity, this row type adds chm_bzone, chm_bztwo and
 * SPECIMENTYPE_ID. It also does not implement MultiItemEntity, so it has no item type.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class ZhongYaoList2Entity {

    private String picurl;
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

    /**
     * Stores the list reference as given and makes no copy, so the caller's later changes show
     * through getVarList.
     */
    public void setVarList(List<VarListBean> varList) {
        this.varList = varList;
    }

    /**
     * Static nested, so rows can exist without an outer instance; every String field stays null
     * until it is set.
     */
    public static class VarListBean {

        private String SPECIMEN_ID;
        private String shoot_number;
        private String scientific_name;
        private String cname;
        private String chm_name;
        private String chm_bzone;
        private String chm_bztwo;
        private String chm_source;
        private String chm_issuestate;
        /**
         * collection_date and operation_lasttime are raw Strings; no date parsing or comparison
         * happens in this class.
         */
        private String collection_date;
        private String collection_person;
        private String operation_userid;
        private String operation_lasttime;
        private String chmpic;
        /**
         * tempcolumn and zxwb_rank are primitive ints, so a value that was never set reads as 0
         * rather than null. Callers therefore cannot tell an unset value from a real 0.
         */
        private int tempcolumn;
        /**
         * SPECIMENTYPE_ID and SPECIMEN_ID keep their upper-case spelling in their accessor names.
         * Renaming either one changes getSPECIMENTYPE_ID or getSPECIMEN_ID and every caller of
         * them.
         */
        private String SPECIMENTYPE_ID;
        private int zxwb_rank;

        public String getChm_bzone() {
            return chm_bzone;
        }

        public String getChm_bztwo() {
            return chm_bztwo;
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

        public String getCname() {
            return cname;
        }

        public String getCollection_date() {
            return collection_date;
        }

        public String getCollection_person() {
            return collection_person;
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

        public String getSPECIMEN_ID() {
            return SPECIMEN_ID;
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

        public void setChm_bzone(String chm_bzone) {
            this.chm_bzone = chm_bzone;
        }

        public void setChm_bztwo(String chm_bztwo) {
            this.chm_bztwo = chm_bztwo;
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

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setCollection_date(String collection_date) {
            this.collection_date = collection_date;
        }

        public void setCollection_person(String collection_person) {
            this.collection_person = collection_person;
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

        public void setSPECIMEN_ID(String SPECIMEN_ID) {
            this.SPECIMEN_ID = SPECIMEN_ID;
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
    }
}
