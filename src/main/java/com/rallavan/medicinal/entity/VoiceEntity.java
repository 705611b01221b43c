/*
 * Pairs one picurl String with a list of ChmListEntity records, each a flat set of nine String
 * fields with plain accessors. The outer object only stores and returns the list reference it is
 * given: setChmList keeps that same list, so later changes made through either reference are seen
 * by both. getChmList returns null until a list has been set.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class VoiceEntity {

    private String picurl;
    private List<ChmListEntity> chmList;

    public List<ChmListEntity> getChmList() {
        return chmList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setChmList(List<ChmListEntity> chmList) {
        this.chmList = chmList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Declared static, so rows can be created without an enclosing VoiceEntity, for example when
     * list elements are built on their own before being handed to setChmList.
     */
    public static class ChmListEntity {

        /**
         * CHMINFO_ID keeps its upper-case spelling in getCHMINFO_ID and setCHMINFO_ID, so a rename
         * reaches those accessors and all their callers.
         */
        private String CHMINFO_ID;
        private String chm_aliases;
        private String chm_criterion;
        private String chm_name;
        private String chm_name_en;
        private String chm_name_pinyin;
        private String chmpic;
        private String cname;
        /**
         * operation_lasttime is kept as raw text; no date parsing or ordering happens in this
         * class.
         */
        private String operation_lasttime;

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public String getChm_aliases() {
            return chm_aliases;
        }

        public String getChm_criterion() {
            return chm_criterion;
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

        public void setCHMINFO_ID(String CHMINFO_ID) {
            this.CHMINFO_ID = CHMINFO_ID;
        }

        public void setChm_aliases(String chm_aliases) {
            this.chm_aliases = chm_aliases;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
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
    }
}
