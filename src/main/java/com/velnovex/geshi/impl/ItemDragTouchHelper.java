package com.velnovex.geshi.impl;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by adapters whose rows are reordered by dragging (see ItemDragTouchHelperCallback).
 */
public interface ItemDragTouchHelper {

    /**
     * The dragged row passed over the target row; the adapter moves its data and notifies.
     */
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /**
     * A row was picked up for dragging.
     */
    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    /**
     * The drag ended and the row was released.
     */
    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
