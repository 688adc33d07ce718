/*
 * Adapts a list of Chapter to rows inflated from item_chapter_list and bound through
 * IconTextItemBinding. Each bind sets the title and three marks from the chapter's fields, and
 * installs a click listener that opens ReadActivity with that chapter's ids.
 */
package com.dratedor.oversea.comic.ui.home.newworks

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextItemBinding
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.ReadActivity

/**
 * The chapters of a new work (the activity's own list, which it reorders in place): the title, the
 * gold, SVIP and new marks; a tapped chapter opens in the reader.
 */
class ComicChapterAdapter(private val chapters: List<Chapter>) : RecyclerView.Adapter<ComicChapterAdapter.ChapterHolder>() {

    class ChapterHolder(val binding: IconTextItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reads the list it was given on each call, so a reorder done on that list shows only after
     * the adapter is notified.
     */
    override fun getItemCount() = chapters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter_list, parent, false)
        return ChapterHolder(IconTextItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ChapterHolder, position: Int) {
        val chapter = chapters[position]
        holder.binding.labelText.text = chapter.title
        // Every bind sets each mark to VISIBLE or GONE because holders are reused, and a recycled
        // row would otherwise keep an earlier chapter's mark. Only the exact values shown turn a
        // mark on; for example, chapterType 1 or 3 hides leftImage.
        holder.binding.leftImage.visibility = if (chapter.chapterType == 2) View.VISIBLE else View.GONE
        holder.binding.rightImage.visibility = if (chapter.svip == 1) View.VISIBLE else View.GONE
        holder.binding.actionButton.visibility = if (chapter.is_new == 1) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { view ->
            val context = view.context
            context.startActivity(Intent(context, ReadActivity::class.java).apply {
                // Null ids are sent as empty strings, so both extras are always present.
                putExtra("comic_id", chapter.work_id ?: "")
                putExtra("chapter_id", chapter.chapter_id ?: "")
                putExtra("enter_from", "newWorksPage")
                putExtra("from_click_chapter_list", true)
            })
        }
    }
}
