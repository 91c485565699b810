// This project's replacement of the video editor module's MagicFilterType (com.example.cj.videoeditor,
// a GPU video filter engine not served by any registry): a plain stand-in, with only the values the
// app uses.
package com.example.cj.videoeditor.gpufilter.helper;

public enum MagicFilterType {
    NONE, ANTIQUE, COOL, BRANNAN, FREUD, HEFE, HUDSON, INKWELL, N1977, NASHVILLE
}
