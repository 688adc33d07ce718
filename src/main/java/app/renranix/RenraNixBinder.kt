/*
 * Binds data to the RenraNix screen through one Function1 whose kind picks the job. Kind 0 takes a
 * list value, closes the refresh indicator and switches the state layout between empty and
 * content. Any other kind takes a BindingViewHolder and fills the row that matches its model type:
 * a banner carousel, a titled grid or a titled horizontal list. The grid and horizontal rows feed
 * their items into an inner RecyclerView.
 */
package app.renranix

import app.adapter.binder.ItemBinder as BindLambda
import app.adapter.binder.ClickHandler as ClickLambda
import app.pager.BannerPageChangeListener
import com.youth.banner.transformer.ScaleInTransformer
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.databinding.ItemRenraNixBannerBinding
import com.dratedor.oversea.comic.databinding.ItemRenraNixGridBinding
import com.dratedor.oversea.comic.databinding.ItemRenraNixHorizontalBinding
import app.ui.binding.FragmentRenraNixBinding as RefreshListStateBinding
import com.dratedor.oversea.comic.model.adapter.renranix.TypeBanner
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeGrid
import com.dratedor.oversea.comic.model.adapter.renranix.WaitTypeHorizontal

class RenraNixBinder(
    val fragment: RenraNixFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> {
                val it = value as List<Any?>?
                val binding = fragment.binding as RefreshListStateBinding
                // The refresh indicator is finished before the empty check, so it stops whether
                // the list is null, empty or full.
                binding.refreshLayout.finishRefresh()
                // Null and an empty list both show the empty state, and in that case the models
                // already on rvRenraNix are left unchanged.
                if (it.isNullOrEmpty()) binding.stateLayout.showEmpty()
                else {
                    binding.rvRenraNix.models = it
                    binding.stateLayout.showContent()
                }
            }

            else -> {
                val holder = value as BindingAdapter.BindingViewHolder
                // A model of any type other than the three checked below leaves the holder
                // untouched.
                val item = holder.getModel<Any>()
                if (item is TypeBanner) {
                    val list = item.bannerList
                    val binding = holder.getBinding<ItemRenraNixBannerBinding>()
                    // With no banner entries nothing is set on the item. Otherwise the title and
                    // description come from the first entry, and a new adapter and fresh listeners
                    // are attached on every bind.
                    if (list.isNotEmpty()) {
                        binding.titleText.text = list.first().title
                        binding.descriptionText.text = list.first().desc
                        binding.bannerView
                            .setAdapter(RenraNixBannerAdapter(0, list)).addBannerLifecycleObserver(fragment)
                            .setBannerGalleryEffect(0, 32, 0, 1f).addPageTransformer(ScaleInTransformer(0.8f))
                            .addOnPageChangeListener(BannerPageChangeListener(3, binding, list)).setOnBannerListener(
                                RenraNixBannerListener(
                                    fragment
                                )
                            )
                    }
                } else if (item is WaitTypeGrid) {
                    val binding = holder.getBinding<ItemRenraNixGridBinding>()
                    val recyclerView = binding.rv
                    binding.titleText.setText(item.title)
                    // The column count comes from the model, so each grid row can use its own
                    // number of columns.
                    recyclerView.grid(item.column)
                    // the inner adapter already exists, only its bind and click handlers are replaced
                    recyclerView.bindingAdapter.onBind(BindLambda(7))
                    recyclerView.bindingAdapter.onClick(2131362287, block = ClickLambda(2, fragment, item))
                    recyclerView.models = item.list
                } else if (item is WaitTypeHorizontal) {
                    val binding = holder.getBinding<ItemRenraNixHorizontalBinding>()
                    binding.titleText.setText(item.title)
                    val recyclerView = binding.rv
                    // Unlike the grid row, no layout manager is set here.
                    recyclerView.bindingAdapter.onBind(BindLambda(8))
                    recyclerView.bindingAdapter.onClick(2131362288, block = ClickLambda(3, fragment, item))
                    recyclerView.models = item.list
                }
            }
        }
    }
}
