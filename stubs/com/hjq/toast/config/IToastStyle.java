// Stand-in for com.hjq.toast.config.IToastStyle (com.github.getActivity:Toaster, not served here).
package com.hjq.toast.config;

import android.view.Gravity;

/** Where a toast shows: a gravity and offsets in px from it. */
public interface IToastStyle {

    /**
     * Unlike the library's interface, there is no createView here.
     */
    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
