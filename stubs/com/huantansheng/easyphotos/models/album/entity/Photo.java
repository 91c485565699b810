// This project's replacement of EasyPhotos' Photo (com.huantansheng.easyphotos, not served by any
// registry): one picked image or video, with the public fields the app reads.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MediaStore item handed back by the picker.
 */
public class Photo implements Parcelable {
    /** Display name. */
    public String name;
    /** content:// URI of the item. */
    public Uri uri;
    /** File path (the MediaStore _data column). */
    public String path;
    /** Last modification time in ms. */
    public long time;
    public int width;
    public int height;
    /** Size in bytes. */
    public long size;
    /** Duration in ms (0 for images). */
    public long duration;
    /** MIME type, e.g. "video/mp4". */
    public String type;

    public Photo(String name, Uri uri, String path, long time, int width, int height, long size,
                 long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected Photo(Parcel in) {
        this(in.readString(), in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readLong(),
                in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readString());
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        return path != null ? path.equalsIgnoreCase(other.path) : other.path == null && uri != null && uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        return path != null ? path.toLowerCase().hashCode() : (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Photo{name='" + name + "', uri=" + uri + ", path='" + path + "', size=" + size
                + ", duration=" + duration + ", type='" + type + "'}";
    }
}
