// This project's replacement of ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry),
// recording through android.media.AudioRecord, with only the members the app calls.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Given the finished recording on the main thread. */
public interface RecordResultListener {
    void onResult(File result);
}
