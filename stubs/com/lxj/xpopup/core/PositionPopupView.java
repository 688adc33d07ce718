// Stand-in for com.lxj.xpopup.core.PositionPopupView (XPopup): a popup whose content sits at
// popupInfo.offsetX/offsetY from the top left, or offsetY from the top and centred across when
// popupInfo.isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
        contentFrame = newContentFrame(context);
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    void placeContent() {
        LayoutParams params = (LayoutParams) contentFrame.getLayoutParams();
        params.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
        contentFrame.setLayoutParams(params);
    }
}
