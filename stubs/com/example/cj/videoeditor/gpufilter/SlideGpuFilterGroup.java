// This project's replacement of the video editor module's SlideGpuFilterGroup (com.example.cj.videoeditor,
// a GPU video filter engine not served by any registry): a plain stand-in holding only the listener
// type the app implements.
package com.example.cj.videoeditor.gpufilter;

import com.example.cj.videoeditor.gpufilter.helper.MagicFilterType;

public class SlideGpuFilterGroup {
    private SlideGpuFilterGroup() {
    }

    public interface OnFilterChangeListener {
        void onFilterChange(MagicFilterType type);
    }
}
