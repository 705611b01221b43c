/*
 * Holds one item for a multi-type list, combining names, a picture URL, a link URL, free text and
 * a DetailEntity, with the view type taken from statu through getItemType.
 */
package com.rallavan.medicinal.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyVoiceEntity implements MultiItemEntity {

    private String CHMINFO_ID;
    private String chm_criterion;
    private String chm_name;
    private String chm_name_pinyin;
    private String cname;
    private String picurl;
    private String url;
    /**
     * Doubles as the view type: getItemType returns it unchanged, and it is 0 until setStatu is
     * called.
     */
    private int statu;
    /**
     * Held by reference: setEntity stores the given object, and getEntity returns that same
     * object, or null when unset.
     */
    private DetailEntity entity;//详情数据
    /**
     * content is separate from entity, and setting one does not touch the other.
     */
    private String content;

    public String getCHMINFO_ID() {
        return CHMINFO_ID;
    }

    public String getChm_criterion() {
        return chm_criterion;
    }

    public String getChm_name() {
        return chm_name;
    }

    public String getChm_name_pinyin() {
        return chm_name_pinyin;
    }

    public String getCname() {
        return cname;
    }

    public String getContent() {
        return content;
    }

    public DetailEntity getEntity() {
        return entity;
    }

    /**
     * Shares its value with getStatu, so changing statu also changes which layout an adapter picks
     * for this item.
     */
    @Override
    public int getItemType() {
        return statu;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getStatu() {
        return statu;
    }

    public String getUrl() {
        return url;
    }

    public void setCHMINFO_ID(String CHMINFO_ID) {
        this.CHMINFO_ID = CHMINFO_ID;
    }

    public void setChm_criterion(String chm_criterion) {
        this.chm_criterion = chm_criterion;
    }

    public void setChm_name(String chm_name) {
        this.chm_name = chm_name;
    }

    public void setChm_name_pinyin(String chm_name_pinyin) {
        this.chm_name_pinyin = chm_name_pinyin;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntity(DetailEntity entity) {
        this.entity = entity;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
