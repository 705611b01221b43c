/*
 * Holds a picurl string and a chmList of VarListBean rows as plain mutable data with get/set pairs
 * and no logic. Each VarListBean has the same twelve fields as ThreeDListEntity.VarListEntity
 * minus isHead. It implements neither Parcelable, Serializable nor MultiItemEntity, so as it
 * stands it cannot travel in a Parcel or feed a multi-type adapter. Nothing in this class converts
 * one type into the other.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class ThreeDNewEntity {

    /**
     * Stored under the name chmList although its element type is VarListBean. It is null until
     * setChmList runs, and setChmList keeps the caller's list rather than a copy.
     */
    private List<VarListBean> chmList;
    private String picurl;

    public List<VarListBean> getChmList() {
        return chmList;
    }

    public void setChmList(List<VarListBean> chmList) {
        this.chmList = chmList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * One row of ten Strings and two ints, each with a plain get/set pair.
     */
    public static class VarListBean {
        private String CHMINFO_ID;
        private String chmpic;
        private String chm_name_pinyin;
        private String chm_aliases;
        private String chm_criterion;
        /**
         * zxwb_rank and tempcolumn are ints, so an unset value reads as 0, while every String
         * field reads as null when unset.
         */
        private int zxwb_rank;
        private int tempcolumn;
        private String operation_lasttime;
        private String chm_name_en;
        private String cname;
        private String chm_functcure;
        private String chm_name;

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public void setCHMINFO_ID(String CHMINFO_ID) {
            this.CHMINFO_ID = CHMINFO_ID;
        }

        public String getChmpic() {
            return chmpic;
        }

        public void setChmpic(String chmpic) {
            this.chmpic = chmpic;
        }

        public String getChm_name_pinyin() {
            return chm_name_pinyin;
        }

        public void setChm_name_pinyin(String chm_name_pinyin) {
            this.chm_name_pinyin = chm_name_pinyin;
        }

        public String getChm_aliases() {
            return chm_aliases;
        }

        public void setChm_aliases(String chm_aliases) {
            this.chm_aliases = chm_aliases;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }

        public int getTempcolumn() {
            return tempcolumn;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public String getChm_name_en() {
            return chm_name_en;
        }

        public void setChm_name_en(String chm_name_en) {
            this.chm_name_en = chm_name_en;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getChm_functcure() {
            return chm_functcure;
        }

        public void setChm_functcure(String chm_functcure) {
            this.chm_functcure = chm_functcure;
        }

        public String getChm_name() {
            return chm_name;
        }

        public void setChm_name(String chm_name) {
            this.chm_name = chm_name;
        }
    }
}
