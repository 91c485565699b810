// This project's replacement of AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not
// served by any registry), with only the members the app calls: fromFile(File).load().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a PDF as a vertical list of pages (one ImageView each, as wide as the view). Pages are
 * rendered with PDFBox-Android's {@link PDFRenderer} on a worker thread when they come near the
 * visible area, and their bitmaps are dropped again when they scroll far away.
 */
public class PDFView extends ScrollView {
    private static final String TAG = "PDFView";
    private final LinearLayout pages;
    private final Set<Integer> pending = new HashSet<>();
    private ExecutorService executor;
    /** Touched only on the worker thread, as is the renderer. */
    private PDDocument document;
    private PDFRenderer renderer;
    private volatile int generation;
    private int pageWidth;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Unlike AndroidPdfViewer, whose Configurator offers page, zoom and listener options, this one
     * has only load(). A file that cannot be opened is only logged, with no error callback. Pages
     * scroll vertically with no pinch or double-tap zoom.
     */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /** Opens the file and lays out one page slot per page; rendering follows scrolling. */
        public void load() {
            if (getWidth() == 0) {
                post(this::load);
                return;
            }
            int gen = ++generation;
            pages.removeAllViews();
            pending.clear();
            pageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int width = pageWidth;
            worker().execute(() -> open(file, width, gen));
        }
    }

    private ExecutorService worker() {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        return executor;
    }

    private void open(File file, int width, int gen) {
        closeRenderer();
        int[] heights;
        try {
            document = PDDocument.load(file);
            renderer = new PDFRenderer(document);
            heights = new int[document.getNumberOfPages()];
            for (int i = 0; i < heights.length; i++) {
                PDRectangle box = document.getPage(i).getCropBox();
                heights[i] = Math.max(1, Math.round(width * box.getHeight() / box.getWidth()));
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + file, e);
            closeRenderer();
            return;
        }
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        post(() -> {
            if (gen != generation) return;
            for (int h : heights) {
                ImageView image = new ImageView(getContext());
                image.setBackgroundColor(Color.WHITE);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                lp.bottomMargin = gap;
                pages.addView(image, lp);
            }
            post(this::updateVisiblePages);
        });
    }

    private void closeRenderer() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "close failed", e);
            }
            document = null;
            renderer = null;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateVisiblePages();
    }

    /** Renders pages within one screen of the visible area and drops the bitmaps of the others. */
    private void updateVisiblePages() {
        int h = getHeight();
        int top = getScrollY() - h;
        int bottom = getScrollY() + 2 * h;
        int gen = generation;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView image = (ImageView) pages.getChildAt(i);
            boolean near = image.getBottom() >= top && image.getTop() <= bottom;
            if (!near) {
                image.setImageDrawable(null);
            } else if (image.getDrawable() == null && pending.add(i)) {
                int index = i;
                int width = pageWidth;
                worker().execute(() -> renderPage(index, width, gen));
            }
        }
    }

    private void renderPage(int index, int width, int gen) {
        Bitmap bitmap = null;
        if (renderer != null && gen == generation) {
            try {
                // Scaled so that the page is width pixels wide; its slot's height has the same ratio.
                bitmap = renderer.renderImage(index, width / document.getPage(index).getCropBox().getWidth());
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "cannot render page " + index, e);
                bitmap = null;
            }
        }
        Bitmap result = bitmap;
        post(() -> {
            if (gen != generation) return;
            pending.remove(index);
            if (result != null && index < pages.getChildCount()) {
                ((ImageView) pages.getChildAt(index)).setImageBitmap(result);
                // The page may have scrolled away meanwhile.
                updateVisiblePages();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        generation++;
        if (executor != null) {
            executor.execute(this::closeRenderer);
            executor.shutdown();
            executor = null;
        }
    }
}
