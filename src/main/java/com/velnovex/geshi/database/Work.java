/*
 * Room entity for table_work that can also be written to a Parcel. Room builds rows through the
 * no-argument constructor and the setters; the other two constructors carry @Ignore so Room skips
 * them. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.velnovex.geshi.database;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A saved work (video, audio or image result), stored in table_work. The columns are exactly those
 * WorkDao_Impl reads and writes. Equality is identity: the lists find the selected works with
 * contains()/remove() on the same instances.
 */
@Entity(tableName = "table_work")
public class Work implements Parcelable {
    /**
     * Delete and update find the row by this value, so a work must carry the uid of its row.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;

    // 0 视频，1 音频，2 图片
    private int fileType;

    private String fileName;

    private String localSavePath;

    // 毫秒时间戳
    private long time;

    private String fromUrl;

    public Work() {
    }

    @Ignore
    public Work(String fileName, String localSavePath, long time) {
        this.fileName = fileName;
        this.localSavePath = localSavePath;
        this.time = time;
    }

    @Ignore
    protected Work(Parcel in) {
        uid = in.readLong();
        fileType = in.readInt();
        fileName = in.readString();
        localSavePath = in.readString();
        time = in.readLong();
        fromUrl = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<Work> CREATOR = new Creator<Work>() {
        @Override
        public Work createFromParcel(Parcel in) {
            return new Work(in);
        }

        @Override
        public Work[] newArray(int size) {
            return new Work[size];
        }
    };

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalSavePath() {
        return localSavePath;
    }

    public void setLocalSavePath(String localSavePath) {
        this.localSavePath = localSavePath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly.
        dest.writeLong(uid);
        dest.writeInt(fileType);
        dest.writeString(fileName);
        dest.writeString(localSavePath);
        dest.writeLong(time);
        dest.writeString(fromUrl);
    }
}
