/*
 * Holds a picurl string together with a list of ChmListEntity rows. Both levels are plain mutable
 * holders whose getters and setters read and write the fields directly, with no checks, defaults
 * or copying. Every field is a String, so a value that was never set reads back as null, not as an
 * empty string.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class SearchEntity {

    /**
     * Null until setChmList is called, so any caller that iterates the list must handle null.
     */
    private List<ChmListEntity> chmList;

    private String picurl;

    public List<ChmListEntity> getChmList() {
        return chmList;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later adds or removes on that list
     * show through getChmList.
     */
    public void setChmList(List<ChmListEntity> chmList) {
        this.chmList = chmList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * One row of nine String fields, each with a matching get/set pair. It has the same string
     * fields as ThreeDListEntity.VarListEntity except chm_functcure. It has none of that class's
     * int fields and implements neither Parcelable nor Serializable.
     */
    public static class ChmListEntity {
        private String CHMINFO_ID;
        private String chmpic;
        private String chm_name;
        private String chm_name_pinyin;
        private String chm_aliases;
        private String chm_name_en;
        private String cname;
        private String chm_criterion;
        private String operation_lasttime;

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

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

        public String getChm_name() {
            return chm_name;
        }

        public void setChm_name(String chm_name) {
            this.chm_name = chm_name;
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

        public String getChm_criterion() {
            return chm_criterion;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }
    }
}
