// Stand-in for com.lxj.xpopup.enums.PopupAnimation (XPopup). The app only ever sets
// PopupInfo.popupAnimation to null (each popup's own way of appearing), so no constant is needed.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
}
