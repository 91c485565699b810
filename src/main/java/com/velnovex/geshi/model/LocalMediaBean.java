/*
 * Holds one audio file's MediaStore fields plus the crop bounds set by the editor, and carries
 * them between screens as a Parcelable. writeToParcel and the Parcel constructor move the fourteen
 * fields in one fixed order, so both must change together. Identity rests on the MediaStore id
 * alone: equals and hashCode ignore every other field, so a bean that was cropped or given a new
 * realPath still matches the original in a list or set.
 */
package com.velnovex.geshi.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A local audio file found in MediaStore, passed between screens as a Parcelable. Two beans are
 * equal when they have the same MediaStore id, so a selection survives a new query or a search.
 */
public class LocalMediaBean implements Parcelable {
    // MediaStore id
    private long id;
    // Q 及以上为 content:// uri，之前为文件路径；剪辑后会被替换为临时文件路径
    private String realPath;
    // _data 文件路径
    private String path;
    private String fileName;
    private String folderName;
    // 毫秒
    private long duration;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    /**
     * MediaStore bucket of the file's folder, the same key LocalMediaFolderBean holds.
     */
    private long bucketId;
    // 秒
    private long dateAddedTime;
    // 裁剪起止点（毫秒）
    private long cropL;
    private long cropR;

    /**
     * Arguments follow field order; the many long and String arguments in a row mean a swapped
     * pair still compiles.
     */
    public LocalMediaBean(long id, String realPath, String path, String fileName, String folderName, long duration, String mimeType, int width, int height, long size, long bucketId, long dateAddedTime, long cropL, long cropR) {
        this.id = id;
        this.realPath = realPath;
        this.path = path;
        this.fileName = fileName;
        this.folderName = folderName;
        this.duration = duration;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.size = size;
        this.bucketId = bucketId;
        this.dateAddedTime = dateAddedTime;
        this.cropL = cropL;
        this.cropR = cropR;
    }

    /**
     * Reads must follow writeToParcel exactly. Swapping the width and height reads would silently
     * swap the values, since both are ints; reading a String where a long was written would
     * misread every later field.
     */
    protected LocalMediaBean(Parcel in) {
        id = in.readLong();
        realPath = in.readString();
        path = in.readString();
        fileName = in.readString();
        folderName = in.readString();
        duration = in.readLong();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        bucketId = in.readLong();
        dateAddedTime = in.readLong();
        cropL = in.readLong();
        cropR = in.readLong();
    }

    /**
     * Parcelable requires this static field, named CREATOR, to rebuild beans and arrays of them.
     */
    public static final Creator<LocalMediaBean> CREATOR = new Creator<LocalMediaBean>() {
        @Override
        public LocalMediaBean createFromParcel(Parcel in) {
            return new LocalMediaBean(in);
        }

        @Override
        public LocalMediaBean[] newArray(int size) {
            return new LocalMediaBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(realPath);
        dest.writeString(path);
        dest.writeString(fileName);
        dest.writeString(folderName);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(bucketId);
        dest.writeLong(dateAddedTime);
        dest.writeLong(cropL);
        dest.writeLong(cropR);
    }

    public long getId() {
        return id;
    }

    /**
     * Changing id changes equals and hashCode; do not call this on a bean held in a HashSet or
     * used as a HashMap key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getRealPath() {
        return realPath;
    }

    /**
     * Does not affect equality, so replacing the path after a crop keeps the bean matched to its
     * selection.
     */
    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public long getDateAddedTime() {
        return dateAddedTime;
    }

    public void setDateAddedTime(long dateAddedTime) {
        this.dateAddedTime = dateAddedTime;
    }

    public long getCropL() {
        return cropL;
    }

    /**
     * No check against cropR or duration is made here; keeping cropL not after cropR is left to
     * the caller.
     */
    public void setCropL(long cropL) {
        this.cropL = cropL;
    }

    public long getCropR() {
        return cropR;
    }

    public void setCropR(long cropR) {
        this.cropR = cropR;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalMediaBean)) return false;
        // Only ids are compared: two beans with the same id are equal even if their paths or crop
        // bounds differ.
        return id == ((LocalMediaBean) o).id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR, so id 5 gives 5; equal ids always
        // give equal hashes, as equals requires.
        return Long.hashCode(id);
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalMediaBean{" +
                "id=" + id +
                ", realPath='" + realPath + '\'' +
                ", path='" + path + '\'' +
                ", fileName='" + fileName + '\'' +
                ", folderName='" + folderName + '\'' +
                ", duration=" + duration +
                ", mimeType='" + mimeType + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", bucketId=" + bucketId +
                ", dateAddedTime=" + dateAddedTime +
                ", cropL=" + cropL +
                ", cropR=" + cropR +
                '}';
    }
}
