/*
 * Wraps a RecyclerView's accessibility handling so a NullPointerException from the base handlers
 * is swallowed instead of propagating. The two boolean handlers return false in that case, meaning
 * the action was not performed or the event not sent. Per-item handling goes to a
 * SafeAccessibilityDelegate created on first request and reused after that. Only
 * NullPointerException is caught, and other exceptions still propagate.
 */
package app.comic.pager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

class RecyclerAccessibilityHost(recyclerView: RecyclerView) :
    RecyclerViewAccessibilityDelegate(recyclerView) {

    private var delegate: SafeAccessibilityDelegate? = null

    /**
     * Created lazily with this host as its parent, and the same instance is returned on every
     * later call.
     */
    override fun getItemDelegate(): AccessibilityDelegateCompat {
        if (delegate == null) {
            delegate = SafeAccessibilityDelegate(this)
        }
        return delegate!!
    }

    /**
     * If the base throws, the event keeps whatever it was filled with before the failure.
     */
    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        try {
            super.onInitializeAccessibilityEvent(host, event)
        } catch (e: NullPointerException) {
        }
    }

    /**
     * If the base throws, the node info is left partly filled, with no error reported.
     */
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

    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        return try {
            super.onRequestSendAccessibilityEvent(host, child, event)
        } catch (e: NullPointerException) {
            false
        }
    }
}
