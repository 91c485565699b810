/*
 * Turns ItemTouchHelper's drag events into calls on one ItemDragTouchHelper: a long press starts a
 * drag and reports onItemSelect, each pass over another row reports onItemMove, and the release
 * reports onItemClear. Allowed drag directions depend on the RecyclerView's layout manager, and
 * swiping is turned off.
 */
package com.velnovex.geshi.impl;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag to reorder, no swipe; every step is handed to the adapter's
 * ItemDragTouchHelper methods.
 */
public class ItemDragTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Must be non-null, since onMove, onSelectedChanged and clearView call it without a check.
     */
    public final ItemDragTouchHelper helper;

    public ItemDragTouchHelperCallback(ItemDragTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // In a grid a neighbour can sit beside the row, so left and right are needed too; any
        // other manager, StaggeredGridLayoutManager included, gets up and down only.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The second argument is the swipe flags; 0 gives no swipe direction, which matches
        // isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        helper.onItemMove(viewHolder, target);
        // True reports the move as done, so the adapter's data must already match the new order
        // when onItemMove returns.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled.
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, the state is IDLE and viewHolder is null, so only the pick-up reaches
        // onItemSelect; the release is reported from clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            helper.onItemSelect(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base call resets the row's drag offset first, so onItemClear sees the row back at
        // rest.
        super.clearView(recyclerView, viewHolder);
        helper.onItemClear(viewHolder);
    }
}
