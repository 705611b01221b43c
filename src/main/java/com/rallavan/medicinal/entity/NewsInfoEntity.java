/*
 * Holds one picture URL and a list of news entries, each with an ID, a type, a title, a picture
 * and a time as strings.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

/**
 * 资讯数据
 */

public class NewsInfoEntity {

    private String picurl;
    /**
     * Null until setVarList runs, and the getter returns the same list object, not a copy.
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
     * Non-static inner class, so creating one needs an existing NewsInfoEntity instance. It has
     * chm_picture where NewsDetailEntity's inner class has chm_content.
     */
    public class VarListEntity {

        /**
         * Initialised to empty strings, so these two getters are non-null unless a caller sets
         * null. The remaining fields default to null.
         */
        private String CHM_INFOID= "";
        private String chm_infotype= "";
        private String chm_name_pinyin;
        private String chm_picture;
        private String chm_title;
        private String cname;
        /**
         * The time stays a string, with no parsing or time zone handling here.
         */
        private String operation_lasttime;

        public String getCHM_INFOID() {
            return CHM_INFOID;
        }

        public String getChm_infotype() {
            return chm_infotype;
        }

        public String getChm_name_pinyin() {
            return chm_name_pinyin;
        }

        public String getChm_picture() {
            return chm_picture;
        }

        public String getChm_title() {
            return chm_title;
        }

        public String getCname() {
            return cname;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public void setCHM_INFOID(String CHM_INFOID) {
            this.CHM_INFOID = CHM_INFOID;
        }

        public void setChm_infotype(String chm_infotype) {
            this.chm_infotype = chm_infotype;
        }

        public void setChm_name_pinyin(String chm_name_pinyin) {
            this.chm_name_pinyin = chm_name_pinyin;
        }

        public void setChm_picture(String chm_picture) {
            this.chm_picture = chm_picture;
        }

        public void setChm_title(String chm_title) {
            this.chm_title = chm_title;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }
    }
}
