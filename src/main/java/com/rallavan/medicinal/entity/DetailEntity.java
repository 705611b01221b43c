/*
 * Carries one item's detail, a picurl, a ChminfoEntity of sixteen strings and a list of
 * PicListEntity pictures, and lets all of it travel between components as a Parcelable. Each class
 * writes its fields in writeToParcel and reads them back in its Parcel constructor, which its
 * CREATOR calls; DetailEntity nests the other two through writeParcelable and writeList, which run
 * their own writeToParcel. Parcel values carry no names, only positions, so each write sequence
 * and its read sequence must stay aligned field by field.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DetailEntity implements Parcelable {

    private String picurl;
    private ChminfoEntity chminfo;
    private List<PicListEntity> picList;

    /**
     * Declaring the Parcel constructor removes Java's implicit one, so this keeps a public
     * no-argument constructor for code that builds the object and fills it through setters.
     */
    public DetailEntity() {
    }

    public ChminfoEntity getChminfo() {
        return chminfo;
    }

    public List<PicListEntity> getPicList() {
        return picList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setChminfo(ChminfoEntity chminfo) {
        this.chminfo = chminfo;
    }

    public void setPicList(List<PicListEntity> picList) {
        this.picList = picList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picurl);
        // writeParcelable records the object's class name before its fields, and a null chminfo is
        // written as a null marker that reads back as null.
        dest.writeParcelable(this.chminfo, flags);
        // writeList writes each element together with its class, so the read side needs
        // PicListEntity's class loader.
        dest.writeList(this.picList);
    }

    protected DetailEntity(Parcel in) {
        this.picurl = in.readString();
        // The class loader lets the class name written by writeParcelable be resolved when
        // reading.
        this.chminfo = in.readParcelable(ChminfoEntity.class.getClassLoader());
        // A fresh list is always created before reading, so after unparcelling picList is never
        // null, at most empty.
        this.picList = new ArrayList<PicListEntity>();
        in.readList(this.picList, PicListEntity.class.getClassLoader());
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild the object;
     * createFromParcel defers to the protected constructor, and newArray gives typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<DetailEntity> CREATOR = new Parcelable.Creator<DetailEntity>() {
        @Override
        public DetailEntity createFromParcel(Parcel source) {
            return new DetailEntity(source);
        }

        @Override
        public DetailEntity[] newArray(int size) {
            return new DetailEntity[size];
        }
    };

    public static class ChminfoEntity implements Parcelable {

        private String CHMINFO_ID;
        private String chm_name_pinyin;
        private String chm_usagedose;
        private String chm_notice;
        private String chm_source;
        private String chm_name;
        private String cname;
        private String chm_functcure;
        private String chm_storage;
        private String chm_aliases;
        private String chm_criterion;
        private String operation_lasttime;
        private String chm_traits;
        private String chm_tropismtaste;
        private String chm_name_en;

        public String getCollectshare_id() {
            return collectshare_id;
        }

        public void setCollectshare_id(String collectshare_id) {
            this.collectshare_id = collectshare_id;
        }

        /**
         * Declared after its accessors rather than with the other fields, yet still written and
         * read last in the parcel.
         */
        private String collectshare_id;

        public ChminfoEntity() {
        }

        public String getCHMINFO_ID() {
            return CHMINFO_ID;
        }

        public String getChm_aliases() {
            return chm_aliases;
        }

        public String getChm_criterion() {
            return chm_criterion;
        }

        public String getChm_functcure() {
            return chm_functcure;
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

        public String getChm_notice() {
            return chm_notice;
        }

        public String getChm_source() {
            return chm_source;
        }

        public String getChm_storage() {
            return chm_storage;
        }

        public String getChm_traits() {
            return chm_traits;
        }

        public String getChm_tropismtaste() {
            return chm_tropismtaste;
        }

        public String getChm_usagedose() {
            return chm_usagedose;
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

        public void setChm_functcure(String chm_functcure) {
            this.chm_functcure = chm_functcure;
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

        public void setChm_notice(String chm_notice) {
            this.chm_notice = chm_notice;
        }

        public void setChm_source(String chm_source) {
            this.chm_source = chm_source;
        }

        public void setChm_storage(String chm_storage) {
            this.chm_storage = chm_storage;
        }

        public void setChm_traits(String chm_traits) {
            this.chm_traits = chm_traits;
        }

        public void setChm_tropismtaste(String chm_tropismtaste) {
            this.chm_tropismtaste = chm_tropismtaste;
        }

        public void setChm_usagedose(String chm_usagedose) {
            this.chm_usagedose = chm_usagedose;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setOperation_lasttime(String operation_lasttime) {
            this.operation_lasttime = operation_lasttime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the declaration order, starting with chm_name_pinyin
            // and putting CHMINFO_ID twelfth; the constructor below reads in exactly this order,
            // so a new field must go at the same position in both.
            dest.writeString(this.chm_name_pinyin);
            dest.writeString(this.chm_usagedose);
            dest.writeString(this.chm_notice);
            dest.writeString(this.chm_source);
            dest.writeString(this.chm_name);
            dest.writeString(this.cname);
            dest.writeString(this.chm_functcure);
            dest.writeString(this.chm_storage);
            dest.writeString(this.chm_aliases);
            dest.writeString(this.chm_criterion);
            dest.writeString(this.operation_lasttime);
            dest.writeString(this.CHMINFO_ID);
            dest.writeString(this.chm_traits);
            dest.writeString(this.chm_tropismtaste);
            dest.writeString(this.chm_name_en);
            dest.writeString(this.collectshare_id);
        }

        /**
         * Reads the sixteen strings in the order writeToParcel wrote them; a read out of step
         * would shift every later value into the wrong field.
         */
        protected ChminfoEntity(Parcel in) {
            this.chm_name_pinyin = in.readString();
            this.chm_usagedose = in.readString();
            this.chm_notice = in.readString();
            this.chm_source = in.readString();
            this.chm_name = in.readString();
            this.cname = in.readString();
            this.chm_functcure = in.readString();
            this.chm_storage = in.readString();
            this.chm_aliases = in.readString();
            this.chm_criterion = in.readString();
            this.operation_lasttime = in.readString();
            this.CHMINFO_ID = in.readString();
            this.chm_traits = in.readString();
            this.chm_tropismtaste = in.readString();
            this.chm_name_en = in.readString();
            this.collectshare_id = in.readString();
        }

        /**
         * Same lookup as DetailEntity.CREATOR; readParcelable in DetailEntity's constructor
         * reaches it through the class loader it is given.
         */
        public static final Parcelable.Creator<ChminfoEntity> CREATOR = new Parcelable.Creator<ChminfoEntity>() {
            @Override
            public ChminfoEntity createFromParcel(Parcel source) {
                return new ChminfoEntity(source);
            }

            @Override
            public ChminfoEntity[] newArray(int size) {
                return new ChminfoEntity[size];
            }
        };
    }

    /**
     * One picture's record of six strings; writeList in DetailEntity stores each one through this
     * class's writeToParcel.
     */
    public static class PicListEntity implements Parcelable {

        private String PICTURES_ID;
        private String File_path;
        private String File_name;
        private String File_origin;
        private String File_bz;
        private String File_traits;

        /**
         * Kept public for the same reason as DetailEntity's no-argument constructor.
         */
        public PicListEntity() {
        }

        public String getFile_bz() {
            return File_bz;
        }

        public String getFile_name() {
            return File_name;
        }

        public String getFile_origin() {
            return File_origin;
        }

        public String getFile_path() {
            return File_path;
        }

        public String getFile_traits() {
            return File_traits;
        }

        public String getPICTURES_ID() {
            return PICTURES_ID;
        }

        public void setFile_bz(String file_bz) {
            // Here and in the four setters below, the parameter is lower-case, such as file_bz,
            // while the field starts upper-case, such as File_bz, so the plain assignment reaches
            // the field; giving the parameter the field's exact name would turn it into
            // self-assignment.
            File_bz = file_bz;
        }

        public void setFile_name(String file_name) {
            File_name = file_name;
        }

        public void setFile_origin(String file_origin) {
            File_origin = file_origin;
        }

        public void setFile_path(String file_path) {
            File_path = file_path;
        }

        public void setFile_traits(String file_traits) {
            File_traits = file_traits;
        }

        public void setPICTURES_ID(String PICTURES_ID) {
            this.PICTURES_ID = PICTURES_ID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six strings in declaration order, read back in the same order by the constructor
            // below.
            dest.writeString(this.PICTURES_ID);
            dest.writeString(this.File_path);
            dest.writeString(this.File_name);
            dest.writeString(this.File_origin);
            dest.writeString(this.File_bz);
            dest.writeString(this.File_traits);
        }

        protected PicListEntity(Parcel in) {
            this.PICTURES_ID = in.readString();
            this.File_path = in.readString();
            this.File_name = in.readString();
            this.File_origin = in.readString();
            this.File_bz = in.readString();
            this.File_traits = in.readString();
        }

        public static final Parcelable.Creator<PicListEntity> CREATOR = new Parcelable.Creator<PicListEntity>() {
            @Override
            public PicListEntity createFromParcel(Parcel source) {
                return new PicListEntity(source);
            }

            @Override
            public PicListEntity[] newArray(int size) {
                return new PicListEntity[size];
            }
        };
    }
}
