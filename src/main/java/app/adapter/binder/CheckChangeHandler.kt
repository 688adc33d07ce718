package app.adapter.binder

import android.graphics.Color
import app.jalrafen.history.HistoryFragment
import app.collect.CollectFragment
import app.session.UserSession
import app.ui.binding.FragmentCollectBinding
import app.ui.binding.FragmentHistoryBinding
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity

/**
 * 列表项勾选状态变化时的回调
 */
internal class CheckChangeHandler(
    private val adapter: c3.f_2,
    private val context: Any, private val kind: Int
) : Function3<Int, Boolean, Boolean, Any> {

    /**
     * Kinds: 0 category tag, 1 favourites, 2 history, anything else language choice; position must
     * be a valid adapter index.
     */
    override fun invoke(position: Int, check: Boolean, init: Boolean): Any {

        when (kind) {
            0 -> {
                val activity = context as CatalogActivity
                val model = adapter.f<Any>(position) as Catalog
                // The model is updated before the redraw so the rebound item shows the new state.
                model.check = check
                adapter.notifyItemChanged(position)
                // Only a check starts a reload; unchecking the previous tag does nothing more.
                if (model.check) {
                    activity.onFilterChanged()
                    // The id is stored before refresh, which reads it back from the activity.
                    activity.catalogId = model.id
                    activity.binding.stateLayout.h()
                    activity.viewModel.refresh(
                        activity.catalogId,
                        activity.sortType,
                        activity.typeIndex,
                        activity.finishStatus
                    )
                }
            }
            1 -> {
                val activity = context as CollectFragment
                val comic = adapter.f<Any>(position) as Comic
                comic.checked = check
                adapter.notifyItemChanged(position)
                (activity.binding!! as FragmentCollectBinding).imageView.setImageResource(
                    if (init) R.drawable.select
                    else R.drawable.un_select
                )
            }
            2 -> {
                val activity = context as HistoryFragment
                val comic = adapter.f<Any>(position) as ComicEntity
                comic.checked = check
                adapter.notifyItemChanged(position)
                (activity.binding!! as FragmentHistoryBinding).imageView.setImageResource(
                    if (init) R.drawable.select
                    else R.drawable.un_select
                )
            }
            else -> {
                val activity = context as SwitchLanguageActivity
                val model = adapter.f<Any>(position) as SwitchLanguage
                model.checked = check
                adapter.notifyItemChanged(position)
                // Choosing the language already in use greys out and disables confirm; any other
                // choice enables it.
                if (check) {
                    if (model.shortName == UserSession.currentLanguage) {
                        activity.binding.confirmButton.getShapeDrawableBuilder()
                            .setSolidColor(Color.parseColor("#F0EBED"))
                            .intoBackground()
                        activity.binding.confirmButton.setTextColor(Color.parseColor("#C2BEC0"))
                        activity.binding.confirmButton.setClickable(false)
                    } else {
                        activity.binding.confirmButton.getShapeDrawableBuilder()
                            .setSolidColor(Color.parseColor("#4EA3FC"))
                            .intoBackground()
                        activity.binding.confirmButton.setTextColor(Color.parseColor("#FFFFFF"))
                        activity.binding.confirmButton.setClickable(true)
                    }
                }
            }
        }
        return Unit
    }
}
