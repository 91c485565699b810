package com.velnovex.geshi.model;

/**
 * A voice preset of the audio editor, e.g. ("机器人", 8, 160).
 */
public class PitchTypeBean {
    private String name;
    // 半音数，如 +8
    private int pitch;
    // 百分比，100 为原速
    private int speed;

    /**
     * E.g. ("机器人", 8, 160) means eight semitones higher at 160 percent, 1.6 times the original
     * speed.
     */
    public PitchTypeBean(String name, int pitch, int speed) {
        this.name = name;
        this.pitch = pitch;
        this.speed = speed;
    }

    /** Label shown in the preset grid. */
    public String getName() {
        return name;
    }

    /** Pitch shift in semitones. */
    public int getPitch() {
        return pitch;
    }

    /** Speed in percent (100 = unchanged). */
    public int getSpeed() {
        return speed;
    }
}
