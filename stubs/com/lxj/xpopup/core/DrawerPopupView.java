// Stand-in for com.lxj.xpopup.core.DrawerPopupView (XPopup): a popup whose content is a
// full-height drawer sliding in from popupInfo.popupPosition (left unless Right).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dratedor.oversea.comic.R;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public class DrawerPopupView extends BasePopupView {
    public PopupDrawerLayout drawerLayout;
    /** The drawer itself: the impl layout goes in here. */
    public FrameLayout drawerContentContainer;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout._xpopup_drawer_popup_view, this, true);
        drawerLayout = findViewById(R.id.drawerLayout);
        drawerContentContainer = findViewById(R.id.drawerContentContainer);
        contentFrame = drawerContentContainer;
    }

    @Override
    void placeContent() {
        drawerLayout.open(popupInfo.popupPosition, popupInfo.animationDuration);
    }
}
