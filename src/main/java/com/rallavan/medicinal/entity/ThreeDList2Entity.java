/*
 * Holds a picurl string and a list of VarListBean rows, each made of six String fields with
 * get/set pairs and no logic. The six row fields share their names with six of
 * ThreedDetailEntity's nine fields. Unlike that class, neither type here implements Parcelable or
 * Serializable.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class ThreeDList2Entity {

    private String picurl;
    /**
     * Null until setVarList is called. setVarList keeps the caller's list itself rather than a
     * copy.
     */
    private List<VarListBean> varList;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public List<VarListBean> getVarList() {
        return varList;
    }

    public void setVarList(List<VarListBean> varList) {
        this.varList = varList;
    }

    public static class VarListBean {
        private String CHM3DINFO_ID;
        private String CHM3DINFO_NAME;
        private String CHMINFO_ID;
        private String FILE_PATH;
        private String CHM3DINFO_PINYIN;
        /**
         * Held as a String, so ordering rows by it as text puts "10" before "9"; parse it first
         * when a numeric order is needed.
         */
        private String CHM3DINFO_SORT;

        public String getCHM3DINFO_ID() {
            return CHM3DINFO_ID;
        }

        public void setCHM3DINFO_ID(String CHM3DINFO_ID) {
            this.CHM3DINFO_ID = CHM3DINFO_ID;
        }

        public String getCHM3DINFO_NAME() {
            return CHM3DINFO_NAME;
        }

        public void setCHM3DINFO_NAME(String CHM3DINFO_NAME) {
            this.CHM3DINFO_NAME = CHM3DINFO_NAME;
        }

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public void setCHMINFO_ID(String CHMINFO_ID) {
            this.CHMINFO_ID = CHMINFO_ID;
        }

        public String getFILE_PATH() {
            return FILE_PATH;
        }

        public void setFILE_PATH(String FILE_PATH) {
            this.FILE_PATH = FILE_PATH;
        }

        public String getCHM3DINFO_PINYIN() {
            return CHM3DINFO_PINYIN;
        }

        public void setCHM3DINFO_PINYIN(String CHM3DINFO_PINYIN) {
            this.CHM3DINFO_PINYIN = CHM3DINFO_PINYIN;
        }

        public String getCHM3DINFO_SORT() {
            return CHM3DINFO_SORT;
        }

        public void setCHM3DINFO_SORT(String CHM3DINFO_SORT) {
            this.CHM3DINFO_SORT = CHM3DINFO_SORT;
        }
    }
}
