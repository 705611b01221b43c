/*
 * Holds one picurl string and a collectList of CollectListEntity records, each with nine string
 * and two int fields behind getters and setters. The record shares most fields with
 * ClassifyListEntity.VarListEntity but carries COLLECTSHARE_ID and operation_time, and lacks
 * chm_aliases, chm_functcure and operation_lasttime, so one cannot stand in for the other.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

public class CollectionEntity {

    private String picurl;
    /**
     * Stored and returned by reference without copying; null until setCollectList runs.
     */
    private List<CollectListEntity> collectList;

    public String getPicurl() {
        return picurl;
    }

    public List<CollectListEntity> getCollectList() {
        return collectList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setCollectList(List<CollectListEntity> collectList) {
        this.collectList = collectList;
    }

    public static class CollectListEntity {

        private String CHMINFO_ID;
        private String COLLECTSHARE_ID;
        private String chm_criterion;
        private String chm_name;
        private String chm_name_en;
        private String chm_name_pinyin;
        private String chmpic;
        private String cname;
        private String operation_time;
        /**
         * Both ints default to 0 when unset, so 0 can mean a real value or no value at all.
         */
        private int tempcolumn;
        private int zxwb_rank;

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public String getCOLLECTSHARE_ID() {
            return COLLECTSHARE_ID;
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

        public String getOperation_time() {
            return operation_time;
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

        public void setCOLLECTSHARE_ID(String COLLECTSHARE_ID) {
            this.COLLECTSHARE_ID = COLLECTSHARE_ID;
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

        public void setOperation_time(String operation_time) {
            this.operation_time = operation_time;
        }

        public void setTempcolumn(int tempcolumn) {
            this.tempcolumn = tempcolumn;
        }

        public void setZxwb_rank(int zxwb_rank) {
            this.zxwb_rank = zxwb_rank;
        }
    }
}
