/*
 * Mutable holder for one folder entry of the audio picker, filled field by field through setters
 * after the no-argument constructor.
 */
package com.velnovex.geshi.model;

/**
 * An audio folder (MediaStore bucket) of the audio picker; bucketId -1 stands for all audio.
 */
public class LocalMediaFolderBean {
    /**
     * Starts at -1, so a folder built without setBucketId acts as the all-audio entry.
     */
    private long bucketId = -1;
    private String folderName;
    /**
     * Number of audio files counted for this folder; 0 until set.
     */
    private int folderTotalNum;
    // 封面：Q 及以上为 content:// uri，之前为文件路径
    private String firstImagePath;
    /**
     * MIME type of the file whose path is firstImagePath, kept alongside it.
     */
    private String firstMimeType;

    public LocalMediaFolderBean() {
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFolderTotalNum() {
        return folderTotalNum;
    }

    public void setFolderTotalNum(int folderTotalNum) {
        this.folderTotalNum = folderTotalNum;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getFirstMimeType() {
        return firstMimeType;
    }

    public void setFirstMimeType(String firstMimeType) {
        this.firstMimeType = firstMimeType;
    }
}
