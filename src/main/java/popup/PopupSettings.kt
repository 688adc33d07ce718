/*
 * Exposes PopupInfo's is-prefixed options under shorter names through property-reference
 * delegation, so each short name reads and writes the same field the popup itself consults.
 */
package popup

import com.lxj.xpopup.core.PopupInfo

/** XPopup's PopupInfo under the option names the VIP page sets. */
class PopupSettings : PopupInfo() {
    var dismissOnBackPressed: Boolean by this::isDismissOnBackPressed
    var dismissOnTouchOutside: Boolean by this::isDismissOnTouchOutside
    var moveUpToKeyboard: Boolean by this::isMoveUpToKeyboard
    var requestFocus: Boolean by this::isRequestFocus
    var destroyOnDismiss: Boolean by this::isDestroyOnDismiss
}
