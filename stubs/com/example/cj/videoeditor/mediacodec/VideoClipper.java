// This project's replacement of the video editor module's VideoClipper (com.example.cj.videoeditor,
// a GPU video filter engine not served by any registry): a plain stand-in that copies the clipped
// range with MediaExtractor and MediaMuxer. No filter is applied: the GPU renderer is not rebuilt.
package com.example.cj.videoeditor.mediacodec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.util.Log;

import com.example.cj.videoeditor.gpufilter.helper.MagicFilterType;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoClipper {
    private static final String TAG = "VideoClipper";
    private String inputPath;
    private String outputPath;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private OnVideoCutFinishListener listener;

    public interface OnVideoCutFinishListener {
        void onFinish();
    }

    public void setInputVideoPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setOutputVideoPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Remembered only: this stand-in writes the frames unchanged. */
    public void setFilterType(MagicFilterType type) {
        filterType = type;
    }

    public void setOnVideoCutFinishListener(OnVideoCutFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Copies [startUs, startUs + durationUs) of every audio and video track into the output file on
     * a worker thread, then calls the finish listener there. Opening the input or the output
     * throws here; a failure while copying is logged, the partial output deleted and the listener
     * not called.
     */
    public void clipVideo(long startUs, long durationUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer;
        try {
            extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, outputFormat(outputPath));
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        final MediaMuxer m = muxer;
        new Thread(() -> {
            boolean ok = false;
            try {
                copy(extractor, m, startUs, durationUs);
                ok = true;
            } catch (RuntimeException e) {
                Log.e(TAG, "clip failed", e);
            } finally {
                extractor.release();
                try {
                    m.release();
                } catch (RuntimeException e) {
                    Log.e(TAG, "muxer release failed", e);
                    ok = false;
                }
            }
            if (!ok) {
                new File(outputPath).delete();
            } else if (listener != null) {
                listener.onFinish();
            }
        }, TAG).start();
    }

    private static int outputFormat(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".webm")) return MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM;
        if (lower.endsWith(".3gp")) return MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP;
        return MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;
    }

    private void copy(MediaExtractor extractor, MediaMuxer muxer, long startUs, long durationUs) {
        int trackCount = extractor.getTrackCount();
        int[] muxerTrack = new int[trackCount];
        int maxInput = 1024 * 1024;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            muxerTrack[i] = -1;
            if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) continue;
            extractor.selectTrack(i);
            muxerTrack[i] = muxer.addTrack(format);
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInput = Math.max(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(inputPath);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotation != null) muxer.setOrientationHint(Integer.parseInt(rotation));
        } catch (RuntimeException e) {
            Log.w(TAG, "no rotation", e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        muxer.start();
        long endUs = durationUs > 0 ? startUs + durationUs : Long.MAX_VALUE;
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // Samples before the seek point are shifted so the output starts at 0.
        long firstUs = -1;
        ByteBuffer buffer = ByteBuffer.allocate(maxInput);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int track = extractor.getSampleTrackIndex();
            if (track < 0) break;
            long timeUs = extractor.getSampleTime();
            if (timeUs > endUs) {
                // This track is past the range: drop it; the extractor then serves the others.
                extractor.unselectTrack(track);
                if (extractor.getSampleTrackIndex() == track) extractor.advance();
                continue;
            }
            info.size = extractor.readSampleData(buffer, 0);
            if (info.size < 0) break;
            if (firstUs < 0) firstUs = timeUs;
            info.offset = 0;
            info.presentationTimeUs = Math.max(0, timeUs - firstUs);
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            if (muxerTrack[track] >= 0) muxer.writeSampleData(muxerTrack[track], buffer, info);
            extractor.advance();
        }
        muxer.stop();
    }
}
