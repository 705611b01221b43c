/*
 * Holds a recognition result: a picture path, a recognition string and a list of candidate
 * ChmListEntity records, each with an ID, a picture path and several name forms. Only getters and
 * setters exist, so nothing here ranks, filters or checks the candidates.
 */
package com.rallavan.medicinal.entity;

import java.util.List;

/**
 * picurl:识别图片路径
 * chmpic：原图片路径
 * CHMINFO_ID：药材详情id
 */
public class RecognitionEntity {

    private String picurl;
    /**
     * recognition is kept as an opaque string; this class never reads or interprets it.
     */
    private String recognition;
    /**
     * Null until setChmList is called. A null list and an empty list are both stored as given and
     * not told apart here.
     */
    private List<ChmListEntity> chmList;

    public List<ChmListEntity> getChmList() {
        return chmList;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getRecognition() {
        return recognition;
    }

    public void setChmList(List<ChmListEntity> chmList) {
        this.chmList = chmList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setRecognition(String recognition) {
        this.recognition = recognition;
    }

    /**
     * Static nested class, so candidates can be created on their own. Its fields match names used
     * in MedicineListEntity.VarListEntity, but the two types are unrelated and cannot be assigned
     * to each other.
     */
    public static class ChmListEntity {

        private String chmpic;
        private String chm_criterion;
        private String chm_aliases;
        private String chm_name_pinyin;
        private String CHMINFO_ID;
        private String chm_name;
        private String chm_name_en;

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
    }
}
