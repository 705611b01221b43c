/*
 * Holds a list of news detail records, each a set of string fields with getters and setters.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

/**
 * 资讯详情
 */

public class NewsDetailEntity {
    /**
     * Null until set; the setter stores the list it receives without copying it.
     */
    private List<VarListEntity> varList;

    public List<VarListEntity> getVarList() {
        return varList;
    }

    public void setVarList(List<VarListEntity> VarList) {
        this.varList = VarList;
    }

    /**
     * Non-static inner class: each instance carries a reference to an enclosing NewsDetailEntity
     * and can only be built through one, as in outer.new VarListEntity().
     */
    public class VarListEntity {

        /**
         * CHM_INFOID and chm_infotype start as empty strings rather than null, so their getters
         * return a non-null value until a setter stores null. The other fields start null.
         */
        private String CHM_INFOID = "";
        /**
         * chm_content is held as given, with no trimming or formatting here.
         */
        private String chm_content;
        private String chm_infotype = "";
        private String chm_name_pinyin;
        private String chm_title;

        private String cname;
        private String operation_lasttime;

        public String getCHM_INFOID() {
            return CHM_INFOID;
        }

        public String getChm_content() {
            return chm_content;
        }

        public String getChm_infotype() {
            return chm_infotype;
        }

        public String getChm_name_pinyin() {
            return chm_name_pinyin;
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

        public void setChm_content(String chm_content) {
            this.chm_content = chm_content;
        }

        public void setChm_infotype(String chm_infotype) {
            this.chm_infotype = chm_infotype;
        }

        public void setChm_name_pinyin(String chm_name_pinyin) {
            this.chm_name_pinyin = chm_name_pinyin;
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
