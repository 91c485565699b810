package com.velnovex.geshi.model;

/**
 * A sort option of the audio picker, e.g. ("根据日期排序", 0, true).
 */
public class SelMusicSortByBean {
    private String typeName;
    // 0 日期，1 名称，2 大小，3 时长
    private int selType;
    private boolean isReverse;

    public SelMusicSortByBean(String typeName, int selType, boolean isReverse) {
        this.typeName = typeName;
        this.selType = selType;
        this.isReverse = isReverse;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getSelType() {
        return selType;
    }

    /** True for descending order. */
    public boolean isReverse() {
        return isReverse;
    }

    /**
     * Only the direction can change; selType stays fixed, so toggling switches between descending
     * and ascending of the same key.
     */
    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }
}
