// This project's replacement of GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not
// served by any registry): a plain stand-in for a native video player, with only
// releaseAllVideos().
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the players that were set up, so they can all be stopped at once. */
public class GSYVideoManager {
    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    private GSYVideoManager() {
    }

    public static synchronized void register(StandardGSYVideoPlayer player) {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            if (ref.get() == player) return;
        }
        PLAYERS.add(new WeakReference<>(player));
    }

    /** Stops every player and frees its decoder. */
    public static synchronized void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> ref : PLAYERS) {
            StandardGSYVideoPlayer player = ref.get();
            if (player != null) player.release();
        }
        PLAYERS.clear();
    }
}
