/*
 * Item-level accessibility delegate, handed out by RecyclerAccessibilityHost, that runs the base
 * handling for each item. It swallows a NullPointerException from the event and node-info
 * handlers. performAccessibilityAction returns false in that case. Other exceptions pass through.
 */
package app.comic.pager

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

class SafeAccessibilityDelegate(
    delegate: RecyclerViewAccessibilityDelegate
) : RecyclerViewAccessibilityDelegate.ItemDelegate(delegate) {

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        try {
            super.onInitializeAccessibilityEvent(host, event)
        } catch (e: NullPointerException) {
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        try {
            super.onInitializeAccessibilityNodeInfo(host, info)
        } catch (e: NullPointerException) {
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return try {
            super.performAccessibilityAction(host, action, args)
        } catch (e: NullPointerException) {
            false
        }
    }
}
