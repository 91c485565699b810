// This project's replacement of the WheelView library's listener (com.contrarywind, not served by
// any registry), with only the members the app calls.
package com.contrarywind.listener;

/** Told the index of the item a {@link com.contrarywind.view.WheelView} settled on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
