// Stand-in for com.lxj.xpopup.enums.PopupPosition (XPopup): the side a drawer popup opens from.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right
}
