package com.velnovex.geshi.model;

import androidx.annotation.DrawableRes;

/**
 * A shape choice of the shape watermark screen; type is one of the Constant shape values
 * (HOLLOW_SQUARE … ARROW).
 */
public class ShapeEditBean {
    @DrawableRes
    private int iconRes;
    /**
     * A plain int; nothing checks it against the Constant shape values.
     */
    private int type;
    /**
     * Selection lives in each bean, so keeping a single shape selected is up to whoever calls
     * setSelected.
     */
    private boolean selected;

    public ShapeEditBean(@DrawableRes int iconRes, int type, boolean selected) {
        this.iconRes = iconRes;
        this.type = type;
        this.selected = selected;
    }

    /** Icon shown in the shape list (R.mipmap.shape_*). */
    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    /** Shape type, a Constant shape value. */
    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
