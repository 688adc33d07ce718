/*
 * Runs three steps in order: a tab select with the kind, the owner's click listener with that
 * kind, then a tab select with 2.
 */
package app.popup

import app.activity.MainTabSelectAction

/**
 * Runs after the VIP-zone guide closed on its image (kind 0 the video layout, 1 the plain one):
 * the guide counts as seen and the rank tab opens.
 */
class TrackedAction(private val owner: GardaRixGuidePopup, private val kind: Int) : Runnable {

    override fun run() {
        MainTabSelectAction(owner.activity, kind).invoke()
        owner.clickListener?.invoke(kind)
        MainTabSelectAction(owner.activity, 2).invoke()
    }
}
