/*
 * Holds a picurl and a list of VarListEntity rows, both Serializable, so the whole object can
 * travel through Java serialization, for example as an Intent extra. Each row also implements
 * MultiItemEntity from the imported adapter library. Its getItemType returns the isHead int, so an
 * adapter built on that library can pick a layout per row from that value. The row's accessors
 * come first, and its fields are declared at the end of the nested class.
 */
package com.rallavan.medicinal.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it, and data serialized before the change then no longer
 * deserializes. Serialization also succeeds only if the List implementation held in varList is
 * itself serializable.
 */
public class ZhongYaoListEntity implements Serializable {

    private String picurl;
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
     * Must stay Serializable so that the outer class can serialize its varList; it also declares
     * no serialVersionUID, so the same rule about changing fields applies here.
     */
    public static class VarListEntity implements MultiItemEntity, Serializable {

        public String getCATEGORY_ID() {
            return CATEGORY_ID;
        }

        public String getChm_bz() {
            return chm_bz;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public String getChm_issuestate() {
            return chm_issuestate;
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

        public String getChm_source() {
            return chm_source;
        }

        public String getChmpic() {
            return chmpic;
        }

        public String getCname() {
            return cname;
        }

        public int getIsHead() {
            return isHead;
        }

        /**
         * Returns isHead directly, so setIsHead changes both getIsHead and the item type the
         * adapter sees. A row that was never given a value reports 0.
         */
        @Override
        public int getItemType() {
            return isHead;
        }

        public String getOperation_lasttime() {
            return operation_lasttime;
        }

        public String getOperation_userid() {
            return operation_userid;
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

        public void setCATEGORY_ID(String CATEGORY_ID) {
            this.CATEGORY_ID = CATEGORY_ID;
        }

        public void setChm_bz(String chm_bz) {
            this.chm_bz = chm_bz;
        }

        public void setChm_criterion(String chm_criterion) {
            this.chm_criterion = chm_criterion;
        }

        public void setChm_issuestate(String chm_issuestate) {
            this.chm_issuestate = chm_issuestate;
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

        public void setChm_source(String chm_source) {
            this.chm_source = chm_source;
        }

        public void setChmpic(String chmpic) {
            this.chmpic = chmpic;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        /**
         * Setting a value here is the only way to move a row to a different item type, since
         * getItemType reads this same field.
         */
        public void setIsHead(int isHead) {
            this.isHead = isHead;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        public void setOperation_userid(String operation_userid) {
            this.operation_userid = operation_userid;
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

        /**
         * The fields sit after the accessors, which changes nothing for the accessors. Default
         * Java serialization also matches fields by name, not by their position in the class.
         */
        private String SPECIMEN_ID;
        private String shoot_number;
        private String scientific_name;
        private String cname;
        private String chm_name;
        private String chm_name_pinyin;
        private String chm_name_en;
        private String chm_issuestate;
        private String collection_date;
        private String collection_person;
        private String operation_userid;
        private String operation_lasttime;
        private String chmpic;
        /**
         * tempcolumn and zxwb_rank are primitive ints that default to 0; unlike the String fields,
         * they never read as null.
         */
        private int tempcolumn;
        private String chm_bz;
        private String CATEGORY_ID;
        private String chm_criterion;
        private int zxwb_rank;
        private String chm_source;
        private int isHead = 0;  // also serves as the adapter's item type


    }
}
