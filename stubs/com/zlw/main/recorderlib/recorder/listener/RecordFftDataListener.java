// This project's replacement of ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry),
// recording through android.media.AudioRecord, with only the members the app calls.
package com.zlw.main.recorderlib.recorder.listener;

/** Given, on the recording thread, the spectrum magnitudes (0..127) of each block read. */
public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
