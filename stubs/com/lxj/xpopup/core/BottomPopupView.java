// Stand-in for com.lxj.xpopup.core.BottomPopupView (XPopup): a popup whose content spans the
// width of the screen at its bottom edge.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
        contentFrame = newContentFrame(context);
        // This stub only pins the content to the bottom edge, while XPopup's bottom popup also
        // slides up and, with enableDrag on, can be dragged down to close.
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
