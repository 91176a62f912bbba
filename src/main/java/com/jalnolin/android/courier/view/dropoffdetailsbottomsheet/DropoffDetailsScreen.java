/*
 * Lets callers set a bottom sheet state; DropoffDetailsViewHolder hands the value to its
 * BottomSheetBehavior.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

public interface DropoffDetailsScreen {
    void setState(int state);
}
