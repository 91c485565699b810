// This project's replacement of the video editor module's VideoInfo (com.example.cj.videoeditor, a
// GPU video filter engine not served by any registry): a plain stand-in describing the video in play.
package com.example.cj.videoeditor.media;

public class VideoInfo {
    public String path;
    public int width;
    public int height;
    /** Milliseconds. */
    public int duration;
}
