/*
 * Holds nine Strings for one record and implements Parcelable so the record can pass through a
 * Parcel. writeToParcel writes the fields in one fixed order, and the protected Parcel constructor
 * reads them back in that order. CREATOR lets Android call that constructor. Six of the field
 * names match ThreeDList2Entity.VarListBean, which itself cannot be parceled.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreedDetailEntity implements Parcelable {

    private String CHM3DINFO_STATE;
    private String chm3durl;
    private String CHM3DINFO_NAME;
    private String CHMINFO_ID;
    private String CHM3DINFO_BZ;
    private String CHM3DINFO_ID;
    private String CHM3DINFO_PINYIN;
    private String CHM3DINFO_SORT;
    private String FILE_PATH;

    public String getCHM3DINFO_STATE() {
        return CHM3DINFO_STATE;
    }

    public void setCHM3DINFO_STATE(String CHM3DINFO_STATE) {
        this.CHM3DINFO_STATE = CHM3DINFO_STATE;
    }

    public String getChm3durl() {
        return chm3durl;
    }

    public void setChm3durl(String chm3durl) {
        this.chm3durl = chm3durl;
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

    public String getCHM3DINFO_BZ() {
        return CHM3DINFO_BZ;
    }

    public void setCHM3DINFO_BZ(String CHM3DINFO_BZ) {
        this.CHM3DINFO_BZ = CHM3DINFO_BZ;
    }

    public String getCHM3DINFO_ID() {
        return CHM3DINFO_ID;
    }

    public void setCHM3DINFO_ID(String CHM3DINFO_ID) {
        this.CHM3DINFO_ID = CHM3DINFO_ID;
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

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }

    /**
     * Kept so callers can still create an empty object and fill it with setters now that the
     * Parcel constructor exists.
     */
    public ThreedDetailEntity() {
    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order CHM3DINFO_STATE, CHM3DINFO_NAME, CHMINFO_ID, CHM3DINFO_ID, CHM3DINFO_BZ,
     * CHM3DINFO_PINYIN, CHM3DINFO_SORT, FILE_PATH, chm3durl. chm3durl is declared second but
     * written last, which works only as long as the constructor below reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CHM3DINFO_STATE);
        dest.writeString(this.CHM3DINFO_NAME);
        dest.writeString(this.CHMINFO_ID);
        dest.writeString(this.CHM3DINFO_ID);
        dest.writeString(this.CHM3DINFO_BZ);
        dest.writeString(this.CHM3DINFO_PINYIN);
        dest.writeString(this.CHM3DINFO_SORT);
        dest.writeString(this.FILE_PATH);
        dest.writeString(this.chm3durl);
    }

    /**
     * Mirrors writeToParcel read for read. A field added to one method and not the other would
     * shift every later string into the wrong field.
     */
    protected ThreedDetailEntity(Parcel in) {
        this.CHM3DINFO_STATE = in.readString();
        this.CHM3DINFO_NAME = in.readString();
        this.CHMINFO_ID = in.readString();
        this.CHM3DINFO_ID = in.readString();
        this.CHM3DINFO_BZ = in.readString();
        this.CHM3DINFO_PINYIN = in.readString();
        this.CHM3DINFO_SORT = in.readString();
        this.FILE_PATH = in.readString();
        this.chm3durl = in.readString();
    }

    /**
     * Public, static and named CREATOR so Android can find it when reading this type from a
     * Parcel. createFromParcel delegates to the protected constructor, and newArray returns a
     * typed array of the given size.
     */
    public static final Parcelable.Creator<ThreedDetailEntity> CREATOR = new Parcelable.Creator<ThreedDetailEntity>() {
        @Override
        public ThreedDetailEntity createFromParcel(Parcel source) {
            return new ThreedDetailEntity(source);
        }

        @Override
        public ThreedDetailEntity[] newArray(int size) {
            return new ThreedDetailEntity[size];
        }
    };
}
