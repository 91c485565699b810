package com.velnovex.geshi.widget.picwatermark;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space to the right of every item of a horizontal list but the last.
 */
public class SpacingItemDecorationRight extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingItemDecorationRight(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        outRect.right = adapter != null && position == adapter.getItemCount() - 1 ? 0 : space;
    }
}
