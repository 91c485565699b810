package com.velnovex.geshi.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over a list, without copying it; "" is shown for an index outside the list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside the list, e.g. -1 or one left over after the list shrank, shows ""
        // instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
