// This project's replacement of ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry),
// recording through android.media.AudioRecord, with only the members the app calls.
package com.zlw.main.recorderlib;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

/** The app's entry to the recorder: settings and listeners, with start/pause/resume/stop handed to RecordHelper. */
public class RecordManager {

    private static final RecordManager instance = new RecordManager();

    private RecordConfig currentConfig = new RecordConfig();

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return instance;
    }

    public void start() {
        RecordHelper.getInstance().start(currentConfig);
    }

    public void pause() {
        RecordHelper.getInstance().pause();
    }

    public void resume() {
        RecordHelper.getInstance().resume();
    }

    /** Ends the take; the result listener then gets the file. */
    public void stop() {
        RecordHelper.getInstance().stop();
    }

    public void changeFormat(RecordConfig.RecordFormat recordFormat) {
        currentConfig.setFormat(recordFormat);
    }

    public RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        currentConfig = recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        currentConfig.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordHelper.getInstance().setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        RecordHelper.getInstance().setRecordFftDataListener(listener);
    }
}
