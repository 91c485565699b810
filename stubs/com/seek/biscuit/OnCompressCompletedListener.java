// This project's replacement of Biscuit (com.seek.biscuit, not served by any registry): the completion callback.
package com.seek.biscuit;

public interface OnCompressCompletedListener {
    void onCompressCompleted(CompressResult result);
}
