/*
 * Models a response made of one picture URL and a list of VarListEntity records, each a set of
 * string fields describing one item with its names in several forms. Both classes are plain
 * holders with getters and setters and no validation. The nested VarListEntity here is its own
 * type, distinct from MedicineListEntity.VarListEntity despite the same simple name, so a list of
 * one cannot be assigned to the other.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class MainMedicineEntity {

    /**
     * picurl is stored apart from each item's chmpic, and nothing here joins the two.
     */
    private String picurl;
    /**
     * Null until setVarList is called. getVarList returns the stored list itself, so changes made
     * through it show in this object.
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
     * Static, so instances can be created without an outer MainMedicineEntity.
     */
    public static class VarListEntity {

        /**
         * Every field, the IDs included, is a String that starts null.
         */
        private String APPINDEXCON_ID;
        private String CHMINFO_ID;
        private String chm_criterion;
        private String chm_functcure;
        private String chm_name;
        private String chm_name_en;
        private String chm_name_pinyin;
        private String chmpic;
        private String cname;
        /**
         * operation_time is kept as raw text, with no parsing into a date.
         */
        private String operation_time;

        public String getAPPINDEXCON_ID() {
            return APPINDEXCON_ID;
        }

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public String getChm_functcure() {
            return chm_functcure;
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

        public String getChmpic() {
            return chmpic;
        }

        public String getCname() {
            return cname;
        }

        public String getOperation_time() {
            return operation_time;
        }

        public void setAPPINDEXCON_ID(String APPINDEXCON_ID) {
            this.APPINDEXCON_ID = APPINDEXCON_ID;
        }

        public void setCHMINFO_ID(String CHMINFO_ID) {
            this.CHMINFO_ID = CHMINFO_ID;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }

        public void setChm_functcure(String chm_functcure) {
            this.chm_functcure = chm_functcure;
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

        public void setChmpic(String chmpic) {
            this.chmpic = chmpic;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setOperation_time(String operation_time) {
            this.operation_time = operation_time;
        }
    }
}
