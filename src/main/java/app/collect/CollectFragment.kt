/*
 * Shows the user's collected comics, with a recommend list shown when the collection is empty,
 * pull-to-refresh, paging and an edit mode for selecting and deleting. The view model is resolved
 * lazily through ViewModelHolder. The view binding is built by checking every required child view.
 * initViews wires both lists and the refresh layout. initEvents routes four view model LiveData
 * streams into CollectStateObserver kinds 0 to 3. Bus events switch edit mode or force a refresh.
 * editMode, allSelected and collectAdapter are shared with CollectStateObserver and the adapter
 * handlers, which read and change them.
 */
package app.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.FunctionObserver
import app.update.OwnerLazyFunction
import app.update.OwnerProducer
import base.ui.BaseEvent
import base.ui.launchRequest
import com.drake.brv.BindingAdapter
import androidx.viewbinding.ViewBindings
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.databinding.FragmentCollectBinding
import recycler.RecyclerViewUtils
import viewmodel.ViewModelHolder
import viewmodelfactory.FactoryProducer

class CollectFragment : ComicFragmentTarget<FragmentCollectBinding>() {

    /**
     * Read by every item bind to show or hide the check image. Set by onEvent, and cleared after a
     * successful delete.
     */
    var editMode = false
    /**
     * Filled from the adapter's isCheckedAll whenever a non-empty first page arrives, and picks
     * the select-all icon.
     */
    var allSelected = false

    /**
     * Assigned only in initViews, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collectAdapter: BindingAdapter
    val viewModelLazy: ViewModelHolder

    init {
        val producer = OwnerProducer(this, 2)
        // The owner is created on first use with LazyThreadSafetyMode.NONE, so it is not
        // synchronized. The store and extras producers share this one lazy, so both see the same
        // owner.
        val owner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer(producer, 3))
        val viewModelClass = CollectViewModel::class
        val storeProducer = OwnerLazyFunction(owner, 2)
        val extrasProducer = OwnerLazyFunction(owner, 3)
        val factoryProducer = FactoryProducer(2, this, owner)
        // Nothing is created here; the view model is built on the first read of
        // viewModelLazy.value through the viewModel getter.
        viewModelLazy = ViewModelHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    /**
     * Inflates the layout without attaching it, then looks up each required child in a fixed
     * order. missingId always holds the ID currently being checked. When a lookup returns null,
     * the code falls through to the throw with that ID. For example, if the third lookup fails,
     * the exception names the third ID's resource. Some views are only checked for presence and
     * are not passed to the binding.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCollectBinding {
        val u = inflater.inflate(2131558537, container, false)
        var missingId = 2131361931
        val findChildViewById = ViewBindings.findChildViewById<View>(u, 2131361931)
        if (findChildViewById != null) {
            missingId = 2131362003
            val mRecommendRV = ViewBindings.findChildViewById(u, 2131362003) as RecyclerView?
            if (mRecommendRV != null) {
                missingId = 2131362004
                val mRecommendRefreshLayout =
                    ViewBindings.findChildViewById(u, 2131362004) as SmartRefreshLayout?
                if (mRecommendRefreshLayout != null) {
                    missingId = 2131362005
                    val mContentRV = ViewBindings.findChildViewById(u, 2131362005) as RecyclerView?
                    if (mContentRV != null) {
                        missingId = 2131362006
                        val mRefreshLayout =
                            ViewBindings.findChildViewById(u, 2131362006) as SmartRefreshLayout?
                        if (mRefreshLayout != null) {
                            missingId = 2131362196
                            val group = ViewBindings.findChildViewById(u, 2131362196) as Group?
                            if (group != null) {
                                missingId = 2131362313
                                val ivSelectAll =
                                    ViewBindings.findChildViewById(u, 2131362313) as ImageView?
                                if (ivSelectAll != null) {
                                    missingId = 2131362354
                                    if ((ViewBindings.findChildViewById(u, 2131362354) as ImageView?) != null) {
                                        missingId = 2131362524
                                        if ((ViewBindings.findChildViewById(u, 2131362524) as NestedScrollView?) != null) {
                                            missingId = 2131362846
                                            if ((ViewBindings.findChildViewById(u, 2131362846) as TextView?) != null) {
                                                missingId = 2131362853
                                                if ((ViewBindings.findChildViewById(u, 2131362853) as TextView?) != null) {
                                                    missingId = 2131362873
                                                    if ((ViewBindings.findChildViewById(u, 2131362873) as TextView?) != null) {
                                                        missingId = 2131362934
                                                        if ((ViewBindings.findChildViewById(u, 2131362934) as TextView?) != null) {
                                                            missingId = 2131363037
                                                            val selectAllView =
                                                                ViewBindings.findChildViewById<View>(u, 2131363037)
                                                            if (selectAllView != null) {
                                                                missingId = 2131363038
                                                                val vMarkDelete =
                                                                    ViewBindings.findChildViewById<View>(u, 2131363038)
                                                                if (vMarkDelete != null) {
                                                                    // Only reached when every lookup above succeeded.
                                                                    // The root view is cast to ConstraintLayout, so a
                                                                    // different root type throws ClassCastException.
                                                                    return FragmentCollectBinding(
                                                                        u as ConstraintLayout,
                                                                        findChildViewById,
                                                                        mRecommendRV,
                                                                        mRecommendRefreshLayout,
                                                                        mContentRV,
                                                                        mRefreshLayout,
                                                                        group,
                                                                        ivSelectAll,
                                                                        selectAllView,
                                                                        vMarkDelete
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its resource name so the error message says which view is
        // missing from the layout.
        val resourceName = u.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initEvents() {
        // Observed with the fragment as lifecycle owner. The observer kind matches the stream: 0
        // is the first page, 1 an extra page, 2 the recommendations and 3 the delete result.
        viewModel.collectList.observe(this, FunctionObserver(7, CollectStateObserver(this, 0)))
        viewModel.moreCollectList.observe(this, FunctionObserver(7, CollectStateObserver(this, 1)))
        viewModel.recommendList.observe(this, FunctionObserver(7, CollectStateObserver(this, 2)))
        viewModel.deleteResult.observe(this, FunctionObserver(7, CollectStateObserver(this, 3)))
    }

    override fun initViews() {
        val b = binding!! as FragmentCollectBinding
        val mContentRV = b.collectRecyclerView
        // Removing the item animator means the full-range notify in onEvent redraws items without
        // change animations.
        mContentRV.setItemAnimator(null)
        RecyclerViewUtils.setup(mContentRV, CollectAdapterSetup(this, 1))
        // Read back after setup so the field holds the adapter that CollectAdapterSetup kind 1
        // configured.
        collectAdapter = RecyclerViewUtils.getBindingAdapter(mContentRV)

        val mRecommendRV = b.collectRecommendRecyclerView
        mRecommendRV.setItemAnimator(null)
        RecyclerViewUtils.setup(mRecommendRV, CollectAdapterSetup(this, 2))

        val cp = b.collectRefreshLayout
        // Two separate CollectRefreshListener instances serve pull-to-refresh and load-more. They
        // share no state beyond the fragment.
        cp.setOnRefreshListener(CollectRefreshListener(this))
        cp.setOnLoadMoreListener(CollectRefreshListener(this))
    }

    /**
     * After the base handling, only code 1028 (refresh the view model) and code 1026 (set edit
     * mode from the event's Boolean data) are acted on; every other code returns.
     */
    override fun onEvent(event: BaseEvent) {
        super.onEvent(event)
        val code = event.code
        if (code != 1026) {
            if (code != 1028) {
                return
            }
            viewModel.refresh()
            return
        }
        // Set before the try block, so the flag keeps its new value even if the view update below
        // fails.
        editMode = event.data as Boolean
        try {
            val b2 = binding!! as FragmentCollectBinding

            val group = b2.editGroup
            // Visibility 0 (VISIBLE) shows the edit controls and 8 (GONE) hides them.
            val i = if (editMode)
                0
            else
                8
            group.setVisibility(i)
            // Rebinds every item so each one re-reads editMode. For example, with 5 items this
            // notifies positions 0 to 4.
            collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * Refreshes the view model, then launches a kind 1 request. Unlike load-more, this call passes
     * no failure or completion handlers.
     */
    override fun getData() {
        viewModel.refresh()
        val v = viewModel
        v.launchRequest(
            CollectRequest(
                v,
                null,
                1
            ),
            CollectResponse(
                v,
                null,
                1
            )
        )
    }

    /**
     * Casts the lazy value on every read. The first read creates the view model through the
     * producers set up in init.
     */
    val viewModel: CollectViewModel
        get() = viewModelLazy.value as CollectViewModel
}
