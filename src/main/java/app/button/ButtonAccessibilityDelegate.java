/*
 * One accessibility delegate class serves several Material widgets, with kind choosing how owner
 * is cast and what is reported: 0 a toggle group, 1 a date picker, 2 a CheckableImageButton, 3 a
 * NavigationMenuItemView, 4 a sheet state controller. Each node-info branch first lets the
 * original delegate fill the unwrapped platform info, then adds its own checked state, action or
 * collection position. Kinds other than 0 to 3 advertise action 1048576 and mark the node
 * dismissable, and kind 4 answers that same action id, so the offer and its handler stay paired.
 */
package app.button;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import collection.CollectionItemInfo;

import delegate.AccessibilityDelegateBase;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import sheet.DismissibleSheet;
import sheet.SheetStateController;

public final class ButtonAccessibilityDelegate
    extends AccessibilityDelegateBase {
        /**
         * Selects the branch in every override; it must match owner's real type, because each kind
         * from 0 to 4 casts owner in at least one override and a mismatch throws
         * ClassCastException.
         */
        public final int kind;
        public final Object owner;

    public ButtonAccessibilityDelegate(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only kind 2 adds to the event: after the base setup it copies the button's d flag into
        // the event's checked state.
        switch (this.kind) {
            case 2: {
                super.onInitializeAccessibilityEvent(host, event);
                CheckableImageButton cib = (CheckableImageButton) this.owner;
                event.setChecked(cib.d);
                break;
            }
            default: {
                super.onInitializeAccessibilityEvent(host, event);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {
        // Stays -1 when the host is not found among the group's children.
        int column = -1;
        int kind = this.kind;
        Object object = this.owner;
        View.AccessibilityDelegate accessibilityDelegate = this.originalDelegate;
        switch (kind) {
            default: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
                nodeInfo.addActionId(1048576);
                nodeInfo.info.setDismissable(true);
                return;
            }
            case 3: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) object;
                nodeInfo.info.setCheckable(navigationMenuItemView.I);
                return;
            }
            case 1: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
                com.google.android.material.datepicker.j_2 datePicker =
                        (com.google.android.material.datepicker.j_2) object;
                // Picks one of two string resources as the action label, depending on whether
                // datePicker.w has visibility 0.
                String string = datePicker.w.getVisibility() == 0 ? datePicker.getString(2131952218) :
                        datePicker.getString(2131952216);
                NodeAction clickAction = new NodeAction(0x10, string);
                nodeInfo.addAction(clickAction);
                return;
            }
            case 0: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) object;
                int n = MaterialButtonToggleGroup.B;
                if (view instanceof MaterialButton) {
                    int n2 = 0;
                    // Counts visible MaterialButton siblings before the host to get its position;
                    // e.g. children A, B (visibility 8, View.GONE) and C with host C give column
                    // 1, since B is skipped and only A is counted.
                    for (int i = 0; i < materialButtonToggleGroup.getChildCount(); ++i) {
                        if (materialButtonToggleGroup.getChildAt(i) == view) {
                            column = n2;
                            break;
                        }
                        if (!(materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton) ||
                                materialButtonToggleGroup.getChildAt(i).getVisibility() == 8)
                            continue;
                        ++n2;
                    }
                }
                CollectionItemInfo itemInfo = CollectionItemInfo.obtain(0, 1, column, 1,
                        ((MaterialButton) view).w);
                nodeInfo.setCollectionItemInfo(itemInfo);
                return;
            }
            // Kind 2 falls out of the switch to the code below, which reports checkable from e and
            // checked from d.
            case 2:
        }
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
        CheckableImageButton cib2 = (CheckableImageButton) object;
        AccessibilityNodeInfo platformInfo = nodeInfo.info;
        platformInfo.setCheckable(cib2.e);
        platformInfo.setChecked(cib2.d);

    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.kind) {
            case 4:
                // Only this action id is handled, and only for kind 4: setState(3) is applied and
                // true reports the action consumed; other actions and kinds go to the base
                // implementation.
                if (action == 1048576) {
                    ((SheetStateController) (DismissibleSheet) owner).setState(3);

                    return true;
                }
                break;
            default:
                return super.performAccessibilityAction(host, action, args);
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
