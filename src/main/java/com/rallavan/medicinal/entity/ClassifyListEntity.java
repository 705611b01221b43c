/*
 * Holds one picurl string and a list of VarListEntity records, each with ten string and two int
 * fields behind getters and setters. This VarListEntity is a nested class of its own, distinct
 * from BannerEntity's class of the same simple name, so the import a caller uses decides which one
 * it gets.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class ClassifyListEntity {

    private String picurl;
    /**
     * Kept and handed out by reference with no copy, and null until setVarList is called.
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
     * Every getter returns its field as set, with no default text, so any string never set comes
     * back as null.
     */
    public static class VarListEntity {

        private String CHMINFO_ID;
        private String chm_aliases;
        private String chm_criterion;
        private String chm_functcure;
        private String chm_name;
        private String chm_name_en;
        private String chm_name_pinyin;
        private String chmpic;
        private String cname;
        private String operation_lasttime;
        /**
         * Both ints fall back to 0 when no value is set, which cannot be told apart from a real 0.
         */
        private int tempcolumn;
        private int zxwb_rank;

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public String getChm_aliases() {
            return chm_aliases;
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

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public int getTempcolumn() {
            return tempcolumn;
        }

        public int getZxwb_rank() {
            return zxwb_rank;
        }

        public void setCHMINFO_ID(String CHMINFO_ID) {
            this.CHMINFO_ID = CHMINFO_ID;
        }

        public void setChm_aliases(String chm_aliases) {
            this.chm_aliases = chm_aliases;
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

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }
    }
}
