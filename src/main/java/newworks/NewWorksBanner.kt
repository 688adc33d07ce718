package newworks

import com.dratedor.oversea.comic.model.Recommend

/** The new-works page's banner row. */
data class NewWorksBanner(val banner: List<Recommend>)
