/*
 * Pairs an IssueItem with a mutable selected flag used by the issue popup.
 */
package app.popup

import com.dratedor.oversea.comic.model.IssueItem

data class IssueTagUi(val raw: IssueItem,
    var selected: Boolean)
