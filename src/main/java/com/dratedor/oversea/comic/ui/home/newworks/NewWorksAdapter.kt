/*
 * A ListAdapter of mixed row objects, each bound into a section_list holder. The row's type
 * decides its title, its comics and whether the inner RecyclerView lays them out as a grid or a
 * sideways list. Each cover's tap calls onClick with the comic and a module name.
 */
package com.dratedor.oversea.comic.ui.home.newworks

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoverItemBinding
import app.ui.binding.SectionListBinding
import coil.load
import com.drake.brv.utils.setup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import newworks.NewWorksBanner
import newworks.NewWorksGrid
import newworks.NewWorksHorizontal

/**
 * The rows of the new-works page ([NewWorksBanner], [NewWorksGrid], [NewWorksHorizontal]), each a
 * title over its comics. A tapped comic goes to [onClick] with its row's title as the module name.
 */
class NewWorksAdapter(private val onClick: (Recommend, String) -> Unit) :
    ListAdapter<Any, NewWorksAdapter.RowHolder>(RowDiff) {

    class RowHolder(val binding: SectionListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.section_list, parent, false)
        return RowHolder(SectionListBinding.bind(view))
    }

    /**
     * Rows of any other type get no title and no comics, so they show as an empty row with the
     * title hidden rather than failing.
     */
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Grids show three comics a line; the banner and horizontal rows scroll sideways.
        val (title, comics, columns) = when (val row = getItem(position)) {
            is NewWorksBanner -> Triple("", row.banner, 0)
            is NewWorksGrid -> Triple(row.title, row.list, 3)
            is NewWorksHorizontal -> Triple(row.title, row.list, 0)
            else -> Triple("", emptyList<Recommend>(), 0)
        }
        val context = holder.itemView.context
        holder.binding.titleText.text = title
        holder.binding.titleText.isVisible = title.isNotEmpty()
        // A fresh layout manager is set on every bind, since one holder may be reused for a grid
        // row and then a sideways row; columns 0 picks the horizontal LinearLayoutManager.
        // Example: a grid row of seven comics lays out three, three, then one.
        holder.binding.recyclerView.layoutManager =
            if (columns > 0) GridLayoutManager(context, columns)
            else LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.recyclerView.setup {
            addType<Recommend>(R.layout.cover_item)
            onBind {
                val recommend = getModel<Recommend>()
                val binding = getBinding<CoverItemBinding>()
                binding.coverImage.load(recommend.thumb)
                binding.titleText.text = recommend.title
                binding.subtitleText.text = recommend.desc
                // title is captured from this row, and an empty title becomes banner, so a tap
                // always carries a non-empty module name.
                itemView.setOnClickListener { onClick(recommend, title.ifEmpty { "banner" }) }
            }
        }.models = comics
    }

    /**
     * Both checks use ==, so a row counts as the same item only when it equals the old one. A
     * changed row is treated as removed and inserted, and an unchanged one is not rebound.
     */
    private object RowDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
}
