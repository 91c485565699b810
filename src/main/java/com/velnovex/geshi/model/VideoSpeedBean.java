package com.velnovex.geshi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A playback speed choice of the video speed screen, e.g. ("2.0X", 2.0f).
 */
public class VideoSpeedBean {
    private String showValue;
    private float inputValue;

    public VideoSpeedBean(String showValue, float inputValue) {
        this.showValue = showValue;
        this.inputValue = inputValue;
    }

    /** Label shown in the grid. */
    public String getShowValue() {
        return showValue;
    }

    /** Speed factor, always greater than 0 (1 = unchanged). */
    public float getInputValue() {
        return inputValue;
    }

    /**
     * A new list of the speed choices, two rows of five. The third entry is 1.0X, because
     * VideoSpeedAdapter highlights index 2 and the screen starts at speed 1.
     */
    public static List<VideoSpeedBean> getVideoSpeedList() {
        // The order is the grid order, five per row: 0.25X to 1.5X fill the first row and 1.75X to
        // 4.0X the second. Keep 1.0X at index 2, or the initial highlight stops matching the
        // starting speed of 1.
        List<VideoSpeedBean> list = new ArrayList<>();
        list.add(new VideoSpeedBean("0.25X", 0.25f));
        list.add(new VideoSpeedBean("0.5X", 0.5f));
        list.add(new VideoSpeedBean("1.0X", 1.0f));
        list.add(new VideoSpeedBean("1.25X", 1.25f));
        list.add(new VideoSpeedBean("1.5X", 1.5f));
        list.add(new VideoSpeedBean("1.75X", 1.75f));
        list.add(new VideoSpeedBean("2.0X", 2.0f));
        list.add(new VideoSpeedBean("2.5X", 2.5f));
        list.add(new VideoSpeedBean("3.0X", 3.0f));
        list.add(new VideoSpeedBean("4.0X", 4.0f));
        return list;
    }
}
