// This project's replacement of the WheelView library's adapter (com.contrarywind, not served by
// any registry), with only the members the app calls.
package com.contrarywind.adapter;

/** Supplies the items a {@link com.contrarywind.view.WheelView} shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
