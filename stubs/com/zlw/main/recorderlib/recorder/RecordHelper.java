// This project's replacement of ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry),
// recording through android.media.AudioRecord, with only the members the app calls.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Records the microphone with AudioRecord on a worker thread. Each start or resume writes raw PCM into a new part
 * file in the record directory; stop joins the parts into record_yyyyMMdd_HH_mm_ss.wav (with its RIFF header) and
 * hands that file to the result listener. State, error and result callbacks run on the main thread.
 */
public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private static final RecordHelper instance = new RecordHelper();
    private static final int FFT_SIZE = 128;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<File> parts = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    private volatile RecordState state = RecordState.IDLE;
    private volatile Thread recordThread;
    private RecordConfig config;
    private File resultFile;
    private RecordStateListener recordStateListener;
    private RecordResultListener recordResultListener;
    private volatile RecordFftDataListener recordFftDataListener;

    private RecordHelper() {
    }

    public static RecordHelper getInstance() {
        return instance;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        recordStateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        recordResultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        recordFftDataListener = listener;
    }

    public synchronized void start(RecordConfig recordConfig) {
        if (state != RecordState.IDLE) {
            notifyError("状态异常当前状态： " + state.name());
            return;
        }
        config = recordConfig;
        File dir = new File(config.getRecordDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            notifyError("无法创建录音目录");
            return;
        }
        resultFile = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date())
                + config.getFormat().getExtension());
        parts.clear();
        threads.clear();
        startPart();
    }

    public synchronized void pause() {
        if (state != RecordState.RECORDING) {
            notifyError("状态异常当前状态： " + state.name());
            return;
        }
        state = RecordState.PAUSE;
        recordThread = null;
        notifyState(RecordState.PAUSE);
    }

    public synchronized void resume() {
        if (state != RecordState.PAUSE) {
            notifyError("状态异常当前状态： " + state.name());
            return;
        }
        startPart();
    }

    public synchronized void stop() {
        if (state == RecordState.IDLE || state == RecordState.STOP) {
            notifyError("状态异常当前状态： " + state.name());
            return;
        }
        state = RecordState.STOP;
        recordThread = null;
        notifyState(RecordState.STOP);
        final List<Thread> running = new ArrayList<>(threads);
        final List<File> takes = new ArrayList<>(parts);
        final File result = resultFile;
        final RecordConfig recordConfig = config;
        new Thread(() -> {
            for (Thread thread : running) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            boolean ok = joinParts(takes, result, recordConfig);
            state = RecordState.IDLE;
            mainHandler.post(() -> {
                if (!ok) {
                    notifyErrorNow("合并录音失败");
                    return;
                }
                if (recordStateListener != null) {
                    recordStateListener.onStateChange(RecordState.FINISH);
                }
                if (recordResultListener != null) {
                    recordResultListener.onResult(result);
                }
            });
        }, "record-finish").start();
    }

    private void startPart() {
        final File part = new File(resultFile.getParentFile(), resultFile.getName() + "." + parts.size() + ".pcm");
        parts.add(part);
        final RecordConfig recordConfig = config;
        Thread thread = new Thread(() -> record(part, recordConfig), "record-" + parts.size());
        threads.add(thread);
        recordThread = thread;
        state = RecordState.RECORDING;
        notifyState(RecordState.RECORDING);
        thread.start();
    }

    /** Reads the microphone into the part file until this thread is no longer the current recording thread. */
    private void record(File part, RecordConfig recordConfig) {
        int minSize = AudioRecord.getMinBufferSize(recordConfig.getSampleRate(), recordConfig.getChannelConfig(),
                recordConfig.getEncodingConfig());
        int bufferSize = Math.max(minSize, recordConfig.getSampleRate() / 10 * recordConfig.getBitsPerSample() / 8);
        AudioRecord audioRecord = null;
        try (OutputStream out = new FileOutputStream(part)) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recordConfig.getSampleRate(),
                    recordConfig.getChannelConfig(), recordConfig.getEncodingConfig(), bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                notifyError("录音器初始化失败");
                return;
            }
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (recordThread == Thread.currentThread() && state == RecordState.RECORDING) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    notifyError("录音失败：" + read);
                    break;
                }
                out.write(buffer, 0, read);
                RecordFftDataListener listener = recordFftDataListener;
                if (listener != null && read > 0) {
                    listener.onFftData(spectrum(buffer, read, recordConfig.getBitsPerSample()));
                }
            }
            audioRecord.stop();
        } catch (IOException | RuntimeException e) {
            notifyError("录音失败：" + e.getMessage());
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }

    /** Magnitudes (0..127) of a FFT_SIZE-point DFT of the block's first samples. */
    private static byte[] spectrum(byte[] pcm, int length, int bits) {
        int bytesPerSample = bits / 8;
        double[] samples = new double[FFT_SIZE];
        for (int i = 0; i < FFT_SIZE && (i + 1) * bytesPerSample <= length; i++) {
            int value = bits == 8 ? ((pcm[i] & 0xff) - 128) << 8
                    : (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            samples[i] = value / 32768d;
        }
        byte[] result = new byte[FFT_SIZE];
        for (int k = 0; k < FFT_SIZE; k++) {
            double re = 0;
            double im = 0;
            for (int n = 0; n < FFT_SIZE; n++) {
                double angle = 2 * Math.PI * k * n / FFT_SIZE;
                re += samples[n] * Math.cos(angle);
                im -= samples[n] * Math.sin(angle);
            }
            result[k] = (byte) Math.min(127, Math.round(Math.hypot(re, im) * 2 / FFT_SIZE * 127));
        }
        return result;
    }

    /** Writes the parts, one after the other, into the result (behind a WAV header for WAV) and deletes them. */
    private static boolean joinParts(List<File> takes, File result, RecordConfig recordConfig) {
        long dataLength = 0;
        for (File part : takes) {
            dataLength += part.length();
        }
        try (OutputStream out = new FileOutputStream(result)) {
            if (recordConfig.getFormat() == RecordConfig.RecordFormat.WAV) {
                out.write(wavHeader(dataLength, recordConfig.getSampleRate(), 1, recordConfig.getBitsPerSample()));
            }
            byte[] buffer = new byte[8192];
            for (File part : takes) {
                if (!part.exists()) {
                    continue;
                }
                try (InputStream in = new FileInputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            return false;
        } finally {
            for (File part : takes) {
                part.delete();
            }
        }
        return true;
    }

    private static byte[] wavHeader(long dataLength, int sampleRate, int channels, int bits) {
        int byteRate = sampleRate * channels * bits / 8;
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(byteRate).putShort((short) (channels * bits / 8)).putShort((short) bits);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }

    private void notifyState(RecordState newState) {
        mainHandler.post(() -> {
            if (recordStateListener != null) {
                recordStateListener.onStateChange(newState);
            }
        });
    }

    private void notifyError(String error) {
        mainHandler.post(() -> notifyErrorNow(error));
    }

    private void notifyErrorNow(String error) {
        if (recordStateListener != null) {
            recordStateListener.onError(error);
        }
    }
}
