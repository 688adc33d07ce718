/*
 * One check-change callback shared by four screens, chosen by kind: 0 the catalog tags, 1 the
 * collect list, 2 the history list, and any other kind the language picker. Each branch casts the
 * context to the screen it expects and the model at position to that screen's type, so a
 * mismatched kind throws ClassCastException. It then writes the new state into the model, redraws
 * the row and updates the screen.
 */
package app.adapter.binder

import android.graphics.Color
import app.jalrafen.history.HistoryFragment
import app.collect.CollectFragment
import session.UserSession
import com.dratedor.oversea.comic.databinding.FragmentCollectBinding
import app.ui.binding.FragmentHistoryBinding
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.setting.language.SwitchLanguageActivity
import com.drake.brv.BindingAdapter

/**
 * 列表项勾选状态变化时的回调
 */
internal class CheckChangeHandler(
    private val adapter: BindingAdapter,
    private val context: Any, private val kind: Int
) : Function3<Int, Boolean, Boolean, Any> {

    /**
     * position is an adapter index and check the new state; init only chooses the select-all icon
     * in kinds 1 and 2 and is ignored by the others.
     */
    override fun invoke(position: Int, check: Boolean, init: Boolean): Any {

        when (kind) {
            0 -> {
                val activity = context as CatalogActivity
                val model = adapter.getModel<Any>(position) as Catalog
                model.check = check
                // The row is redrawn after the flag is written, so it binds the new state.
                adapter.notifyItemChanged(position)
                // An uncheck stops after the row update; only a newly checked tag refreshes the
                // title, shows loading and asks the view model for that catalog id.
                if (model.check) {
                    activity.updateTitle()
                    activity.binding.stateLayout.showLoading()
                    activity.viewModel.selectCatalog(model.id)
                }
            }
            1 -> {
                val activity = context as CollectFragment
                val comic = adapter.getModel<Any>(position) as Comic
                comic.checked = check
                adapter.notifyItemChanged(position)
                (activity.binding!! as FragmentCollectBinding).ivSelectAll.setImageResource(
                    if (init) R.drawable.shap_select
                    else R.drawable.shap_unselect
                )
            }
            2 -> {
                val activity = context as HistoryFragment
                val comic = adapter.getModel<Any>(position) as ComicEntity
                comic.checked = check
                adapter.notifyItemChanged(position)
                (activity.binding!! as FragmentHistoryBinding).selectAllImage.setImageResource(
                    if (init) R.drawable.shap_select
                    else R.drawable.shap_unselect
                )
            }
            else -> {
                val activity = context as SwitchLanguageActivity
                val model = adapter.getModel<Any>(position) as SwitchLanguage
                model.checked = check
                adapter.notifyItemChanged(position)
                // Unchecking a language leaves the confirm button unchanged.
                if (check) {
                    // Choosing the language already in UserSession.language makes the confirm
                    // button unclickable with the first fill and text colors; any other language
                    // makes it clickable with the second pair.
                    if (model.shortName == UserSession.language) {
                        activity.binding.tvSwitchLanguageConfirm.getShapeDrawableBuilder()
                            .setSolidColor(Color.parseColor("#F0EBED"))
                            .intoBackground()
                        activity.binding.tvSwitchLanguageConfirm.setTextColor(Color.parseColor("#C2BEC0"))
                        activity.binding.tvSwitchLanguageConfirm.setClickable(false)
                    } else {
                        activity.binding.tvSwitchLanguageConfirm.getShapeDrawableBuilder()
                            .setSolidColor(Color.parseColor("#4EA3FC"))
                            .intoBackground()
                        activity.binding.tvSwitchLanguageConfirm.setTextColor(Color.parseColor("#FFFFFF"))
                        activity.binding.tvSwitchLanguageConfirm.setClickable(true)
                    }
                }
            }
        }
        return Unit
    }
}
