package newworks

import com.dratedor.oversea.comic.model.Recommend

/** A new-works section shown as a horizontal row. */
data class NewWorksHorizontal(val title: String, val list: List<Recommend>)
