/*
 * Holds one picurl string beside a list of VarListEntity items, each a plain record of five
 * strings and one int behind getters and setters; no method here combines picurl with an item's
 * CHM_PICTURE or any other value.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class BannerEntity {

    private String picurl;
    /**
     * Stored and returned by reference, not copied, so changes made through the list from
     * getVarList show in this object; null until set.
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

    public static class VarListEntity {

        private String APPINDEXPIC_ID;
        private String CHM_NAME;
        private String CHM_PICTURE;
        /**
         * An int, so it reads 0 when never set; nothing in this class orders the list by it.
         */
        private int CHM_SORT;
        private String OPERATION_TIME;
        private String OPERATION_USER;

        public String getAPPINDEXPIC_ID() {
            return APPINDEXPIC_ID;
        }

        public String getCHM_NAME() {
            return CHM_NAME;
        }

        public String getCHM_PICTURE() {
            return CHM_PICTURE;
        }

        public int getCHM_SORT() {
            return CHM_SORT;
        }

        public String getOPERATION_TIME() {
            return OPERATION_TIME;
        }

        public String getOPERATION_USER() {
            return OPERATION_USER;
        }

        public void setAPPINDEXPIC_ID(String APPINDEXPIC_ID) {
            this.APPINDEXPIC_ID = APPINDEXPIC_ID;
        }

        public void setCHM_NAME(String CHM_NAME) {
            this.CHM_NAME = CHM_NAME;
        }

        public void setCHM_PICTURE(String CHM_PICTURE) {
            this.CHM_PICTURE = CHM_PICTURE;
        }

        public void setCHM_SORT(int CHM_SORT) {
            this.CHM_SORT = CHM_SORT;
        }

        public void setOPERATION_TIME(String OPERATION_TIME) {
            this.OPERATION_TIME = OPERATION_TIME;
        }

        public void setOPERATION_USER(String OPERATION_USER) {
            this.OPERATION_USER = OPERATION_USER;
        }
    }
}
