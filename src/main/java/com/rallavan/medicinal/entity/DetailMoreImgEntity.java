/*
 * Holds an image base value plus a list of picture records, and lets both travel through an
 * Android Parcel. The outer object writes its string first and then the list as a typed list. Each
 * PicListEntity writes its own five strings. Both read sides take values back in exactly the order
 * they were written, so a field added to either class must go into writeToParcel and the Parcel
 * constructor at the same position; otherwise every later value shifts into the wrong field.
 */
package com.rallavan.medicinal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetailMoreImgEntity implements Parcelable {
    private String picurl;
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList from
     * PicListEntity.CREATOR. A null list comes back as null, and an empty list comes back as a new
     * empty ArrayList.
     */
    private List<PicListEntity> picList;

    public List<PicListEntity> getPicList() {
        return picList;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicList(List<PicListEntity> picList) {
        this.picList = picList;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * Picture record that parcels its five string fields one after another with no count or
     * marker. A null string survives the round trip as null.
     */
    public static class PicListEntity implements Parcelable {
        private String PICTURES_ID;
        private String File_path;
        private String File_name;
        private String File_traits;
        private String File_origin;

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

        public PicListEntity() {
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor. The outer class returns zero for the
            // same reason.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.PICTURES_ID);
            dest.writeString(this.File_path);
            dest.writeString(this.File_name);
            dest.writeString(this.File_traits);
            dest.writeString(this.File_origin);
        }

        /**
         * Reads positionally in the same order writeToParcel writes: ID, path, name, traits,
         * origin. Swapping two lines here would silently exchange those two values, since all five
         * are strings.
         */
        protected PicListEntity(Parcel in) {
            this.PICTURES_ID = in.readString();
            this.File_path = in.readString();
            this.File_name = in.readString();
            this.File_traits = in.readString();
            this.File_origin = in.readString();
        }

        /**
         * Android's Parcelable contract requires this public static CREATOR field. The outer class
         * passes it straight to createTypedArrayList to rebuild each list element.
         */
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

    public DetailMoreImgEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picurl);
        // Writes a length prefix followed by each element's own fields, or -1 in place of the
        // length when the list is null. Element class names are not stored.
        dest.writeTypedList(this.picList);
    }

    protected DetailMoreImgEntity(Parcel in) {
        this.picurl = in.readString();
        // Must come after reading picurl, mirroring the write order, or the string and the list
        // length would be read from the wrong positions.
        this.picList = in.createTypedArrayList(PicListEntity.CREATOR);
    }

    public static final Parcelable.Creator<DetailMoreImgEntity> CREATOR = new Parcelable.Creator<DetailMoreImgEntity>() {
        @Override
        public DetailMoreImgEntity createFromParcel(Parcel source) {
            return new DetailMoreImgEntity(source);
        }

        @Override
        public DetailMoreImgEntity[] newArray(int size) {
            return new DetailMoreImgEntity[size];
        }
    };
}
