/*
 * Sells a chapter unlock inside a popup. setData copies a PurchaseConfig's chapter, product list,
 * single-purchase SKU and callbacks into fields. bindViews fills the gold-package list and gives
 * GoldChapterPayClickListener actions 0 to 3 for close, confirm, single purchase and auto-buy.
 * refreshPriceUi redraws the price, the title and which controls show, then calls
 * refreshScoreAndButton and scrollToSelectedProduct. user starts as UserSession.currentUser and is
 * replaced on each userLiveData change, which also redraws the score and the button.
 */
package app.popup

import kotlin.Function1
import kotlin.Function0
import android.app.Activity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.comic.AppDataStores
import com.welbeno.common.utils.BaseExtension
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.User
import databinding.GoldChapterPayBinding
import app.home2.RecyclerSetupAction
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.spannable.replaceSpan
import popupbase.BasePopup
import session.UserSession
import textstyle.HighlightStyle

/**
 * A dialog for purchasing chapters using gold or single payment.
 *
 * @property activity Parent activity context.
 */
class GoldChapterPayDialog(
    activity: Activity,
) : BasePopup(activity) {

    lateinit var binding: GoldChapterPayBinding

    /**
     * This is held so that updateProductList can keep its product list in step.
     */
    private var config: PurchaseConfig? = null
    var productList: List<*>? = null
    var productDetail: ProductDetail? = null
    var onPayClick: Function1<ProductDetail, Unit>? = null
    var onSinglePurchaseClick: Function1<Chapter, Unit>? = null
    var onUnlockChapter: Function1<Chapter, Unit>? = null
    var onAutoBuyClick: Function0<Unit>? = null
    var onCloseClick: Function0<Unit>? = null
    var chapter: Chapter? = null
    var user: User? = UserSession.currentUser
    /**
     * When this is false at dismiss time, onCloseClick is skipped; onShow sets it back to true for
     * the next showing.
     */
    var invokeCloseOnDismiss: Boolean = true

    override fun getImplLayoutId(): Int = 2131558505
    override fun bindViews() {
        binding = GoldChapterPayBinding.bind(getPopupImplView())

        with(BaseExtension) { binding.cl.setBottomBarPadding() }

        // activity must be a LifecycleOwner or this cast throws; the observer is tied to the
        // activity's lifecycle.
        UserSession.userLiveData.observe(activity as LifecycleOwner) {
            user = it
            refreshScoreAndButton()
        }

        binding.rvGoldPackage.itemAnimator = null
        // This shows whatever productList holds at bind time; a later setData reaches the list
        // through refreshPriceUi and then scrollToSelectedProduct.
        binding.rvGoldPackage.setup(RecyclerSetupAction(this, 11)).models = productList

        if(!productList.isNullOrEmpty()){
            binding.rvGoldPackage.bindingAdapter.setChecked(0, true)
        }

        binding.ivClose.setOnClickListener(GoldChapterPayClickListener(this, 0))

        binding.tvScore.text = AppDataStores.getString(2131951810)
            .format(UserSession.currentUser?.score?.toString() ?: "0")

        binding.tvConfirmPay.setOnClickListener(GoldChapterPayClickListener(this, 1))

        binding.tvSinglePurchase.setOnClickListener(GoldChapterPayClickListener(this, 2))

        binding.ivAutoBuy.setImageResource(if (UserSession.currentUser?.autoBuy == 1) 2131755061 else 2131755064)
        binding.viewAutoBuy.setOnClickListener(GoldChapterPayClickListener(this, 3))
        // setData's own refreshPriceUi returns early if it runs before binding exists, so that
        // data is drawn here.
        refreshPriceUi()
    }

    override fun onDismiss() {
        if (invokeCloseOnDismiss) {
             onCloseClick?.invoke()
        }
    }

    override fun onShow() {
        invokeCloseOnDismiss = true
        refreshPriceUi()
    }

    fun setData(config: PurchaseConfig) {
        this.config = config
        this.chapter = config.chapter
        this.productList = config.productList
        this.productDetail = config.singlePurchaseSku
        this.onPayClick = config.onPayClick
        this.onSinglePurchaseClick = config.onSinglePurchaseClick
        this.onUnlockChapter = config.onUnlockChapter
        this.onAutoBuyClick = config.onAutoBuyClick
        this.onCloseClick = config.onDismiss
        refreshPriceUi()
    }

    /**
     * productList keeps every item, but the config copy keeps only ProductDetail items: a list of
     * two ProductDetail and one String leaves two in config.
     */
    fun updateProductList(productList: List<*>) {
        this.productList = productList
        // Keeps the stored config in step. It stays null if setData was never called.
        this.config = this.config?.copy(productList = productList.filterIsInstance<ProductDetail>())
        scrollToSelectedProduct()
    }

    /**
     * Reloads the product list into the RecyclerView and checks again the
     * item that was checked before, if it is still in range.
     */
    fun scrollToSelectedProduct() {
        // This does nothing before bindViews has set binding, or while productList is null.
        val localBinding = if (this::binding.isInitialized) binding else return
        val localProductList = productList ?: return

        // This is read before models is replaced, and is 0 when nothing is checked. If position 3
        // was checked and the new list has 2 items, 3 is outside 0..1 and nothing is checked
        // again.
        val checkedPosition = localBinding.rvGoldPackage.bindingAdapter.checkedPositions.firstOrNull() ?: 0
        localBinding.rvGoldPackage.models = localProductList

        if ( checkedPosition in localProductList.indices ) {
            localBinding.rvGoldPackage.bindingAdapter.setChecked(checkedPosition, true)
        }
    }

    fun refreshPriceUi() {
        if (!this::binding.isInitialized) {
            return
        }

        val currentChapter = chapter
        val singleOnly = currentChapter?.canOnlyUnlockWithSinglePurchase() == true
        if (singleOnly) {
            binding.tvPrice.text = AppDataStores.getString(2131951834)
        } else {
            val priceText = AppDataStores.getString(2131951777).format(currentChapter?.price)
            // replaceSpan finds the price by its toString text inside the formatted string and
            // styles it with HighlightStyle(12).
            binding.tvPrice.text = priceText.replaceSpan(
                currentChapter?.price.toString(),
                replacement = HighlightStyle(12)
            )
        }
        binding.tvTitle.text = AppDataStores.getString(2131951715)
            .format(currentChapter?.title.toString())
        binding.tvSinglePurchase.text = activity.getString(
            2131952293,
            productDetail?.let { "${it.symbol} ${it.price}" }
        )

        binding.rvGoldPackage.isGone = singleOnly
        binding.tvScore.isGone = singleOnly
        binding.ivAutoBuy.isGone = singleOnly
        binding.viewDivider.isGone = singleOnly
        binding.viewAutoBuy.isGone = singleOnly

        // Confirm needs coin unlocking allowed and the chapter not single-only; single purchase
        // needs that option and a SKU.
        binding.tvConfirmPay.isVisible = !singleOnly && currentChapter?.canUnlockWithCoins() == true
        binding.tvSinglePurchase.isVisible = currentChapter?.canUnlockWithSinglePurchase() == true &&
                productDetail != null

        refreshScoreAndButton()
        scrollToSelectedProduct()
    }

    /**
     * This uses binding without a check. Its callers, the observer registered in bindViews and
     * refreshPriceUi after its guard, run only once binding is set.
     */
    fun refreshScoreAndButton() {
        val score = user?.score ?: 0
        val price = chapter?.price ?: 0
        // A missing user or price counts as 0: score 50 with price 30 picks the first string, and
        // score 20 with price 30 picks the other.
        binding.tvConfirmPay.text = if (score >= price) {
            AppDataStores.getString(2131951776)
        } else {
            activity.getString(2131952290)
        }
        binding.tvScore.text = AppDataStores.getString(2131951810)
            .format(user?.score?.toString() ?: "0")
        binding.ivAutoBuy.setImageResource(
            if (user?.autoBuy == 1) 2131755061 else 2131755064
        )
    }
}
