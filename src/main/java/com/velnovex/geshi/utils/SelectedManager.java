/*
 * Holds process-wide static state for media picking: selected items, preview selection, loaded
 * media, album folders and the current folder. The lists are final, so their references never
 * change but their contents can be modified from anywhere. None of this state is synchronized.
 */
package com.velnovex.geshi.utils;

import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.model.LocalMediaFolderBean;

import java.util.ArrayList;

public final class SelectedManager {
    public final static ArrayList<LocalMediaBean> selectedResult = new ArrayList<>();
    public final static ArrayList<LocalMediaBean> selectedPreviewResult = new ArrayList<>();

    public final static ArrayList<LocalMediaBean> dataSource = new ArrayList<>();
    public final static ArrayList<LocalMediaFolderBean> albumDataSource = new ArrayList<>();

    /**
     * Null until setCurrentLocalMediaFolder is first called.
     */
    public static LocalMediaFolderBean currentLocalMediaFolder;

    public static void setCurrentLocalMediaFolder(LocalMediaFolderBean localMediaFolder) {
        currentLocalMediaFolder = localMediaFolder;
    }

    public static LocalMediaFolderBean getCurrentLocalMediaFolder() {
        return currentLocalMediaFolder;
    }
}
