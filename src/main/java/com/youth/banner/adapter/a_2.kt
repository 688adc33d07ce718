/*
 * A click reverses the chapter list shown in the popup. It flips popup.reversed, puts the reversed
 * copy into both popup.displayChapters and the RecyclerView's models, re-checks the mirrored row
 * and rotates the sort button.
 */
package com.youth.banner.adapter

import android.view.View
import app.reader.ChapterListPopup
import app.ui.binding.ChapterListBinding
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models

/**
 * An app click listener that the compiled build kept under the banner library's package (kind 1):
 * the sort button of the reader's chapter list turns the list's order around, keeping the
 * current chapter checked.
 */
class a_2(private val kind: Int, private val popup: ChapterListPopup, private val binding: ChapterListBinding) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The checked row moves with the order: row 2 of 10 becomes row 7.
        val checked = binding.recyclerView.bindingAdapter.checkedPositions.firstOrNull()
        popup.reversed = !popup.reversed
        val list = popup.displayChapters?.reversed()
        popup.displayChapters = list
        binding.recyclerView.models = list
        // The mirrored index is size - 1 - checked. The guard skips re-checking when the list is
        // null or no row was checked.
        if (list != null && checked != null && checked in list.indices) {
            binding.recyclerView.bindingAdapter.setChecked(list.size - 1 - checked, true)
        }
        // The rotation follows the flag rather than counting clicks, so it stays in step with
        // popup.reversed.
        binding.sortButton.rotation = if (popup.reversed) 180f else 0f
    }
}
