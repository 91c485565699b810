package com.velnovex.geshi.model;

import java.util.List;

/**
 * One page of audio loaded by the audio picker.
 */
public class MediaDataBean {
    /**
     * Defaults to false, so an empty page from the no-arg constructor ends paging.
     */
    private boolean hasNextMore;
    /**
     * May also be an empty list; treat null and empty alike.
     */
    private List<LocalMediaBean> data;

    /** An empty page: no data (null) and no next page. */
    public MediaDataBean() {
    }

    public MediaDataBean(boolean hasNextMore, List<LocalMediaBean> data) {
        this.hasNextMore = hasNextMore;
        this.data = data;
    }

    /** Whether another page may follow. */
    public boolean isHasNextMore() {
        return hasNextMore;
    }

    /** The items of this page; null for an empty page. */
    public List<LocalMediaBean> getData() {
        return data;
    }
}
