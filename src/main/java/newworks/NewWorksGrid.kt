package newworks

import com.dratedor.oversea.comic.model.Recommend

/** A new-works section shown as a grid. */
data class NewWorksGrid(val title: String, val list: List<Recommend>)
