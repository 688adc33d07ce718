// Stand-in for com.lxj.xpopup.core.PopupInfo (XPopup): the options a popup reads when it shows.
// Only the fields the app sets are here; those the stand-in popups do not act on are kept as set.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    /** Dims what lies under the popup, with shadowBgColor or a half-transparent black. */
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0;
    public boolean hasBlurBg = false;
    public View atView = null;
    public PopupAnimation popupAnimation = null;
    /** Limits of the popup content in px; 0 is no limit. popupWidth fixes the width. */
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int borderRadius;
    /** Position popups: content offset from the top left (or the centre line) in px. */
    public int offsetX;
    public int offsetY;
    public boolean isCenterHorizontal = false;
    /** Drawer popups: the side the drawer opens from (null is Left). */
    public PopupPosition popupPosition = null;
    public boolean enableDrag = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isRequestFocus = true;
    public boolean hasStatusBar = true;
    /** Removes the content on dismiss (onDestroy runs); a later show builds it again. */
    public boolean isDestroyOnDismiss = false;
    /** Window bars while shown: a colour (0 keeps it); 1 light, -1 dark, 0 unchanged. */
    public int navigationBarColor = 0;
    public int isLightStatusBar = 0;
    public int isLightNavigationBar = 0;
    /** Slide duration in ms; -1 takes the default. */
    public int animationDuration = -1;
    /** Whether showing and dismissing animate; this stand-in shows and removes at once either way. */
    public boolean enableShowAnimation = true;
    public boolean enableDismissAnimation = true;
}
