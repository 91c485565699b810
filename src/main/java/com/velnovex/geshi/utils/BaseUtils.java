package com.velnovex.geshi.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Gives code without its own Context the application Context.
 */
public class BaseUtils {

    /**
     * The Application, as found by utilcode (no set-up needed).
     */
    public static Context getContext() {
        // This is the application context, so keeping it in static fields does not hold on to an
        // Activity.
        return Utils.getApp();
    }
}
