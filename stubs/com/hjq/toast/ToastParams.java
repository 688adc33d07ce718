// Stand-in for com.hjq.toast.ToastParams (com.github.getActivity:Toaster, not served here).
package com.hjq.toast;

import android.widget.Toast;

/** What Toaster.show(ToastParams) shows. */
public class ToastParams {
    public CharSequence text;
    /** Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public int duration = Toast.LENGTH_SHORT;
}
