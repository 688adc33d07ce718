/*
 * Holds the payment screen's state. Each public method runs one repository call through the shared
 * load helper and routes its result, error and completion onto separate shared flows or LiveData.
 * Most failures land on skuState, which errorFlow exposes, and completions go to loadFinished. The
 * companion's queryProductDetails fills in store prices for a product list by asking PayManager,
 * then polling until both queries answer or time runs out.
 */
package com.dratedor.oversea.comic.ui.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import base.BaseViewModel2
import billing.PayManager
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.SVipProduct
import db.ComicRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PayViewModel(val payRepository: ComicRepository) : BaseViewModel2()
{

	/**
	 * This is the delay in milliseconds between completion checks in queryProductDetails.
	 */
	private val pollInterval = 1000L

	/**
	 * These flows have no replay, so a value emitted while no collector is active is dropped.
	 */
	private val mutableSubscriptions = MutableSharedFlow<Any?>()

	val subscriptions = mutableSubscriptions.asSharedFlow()

	private val mutablePayStatus = MutableLiveData<Any?>()

	val payStatus = mutablePayStatus

	private val mutableAutoBuy = MutableSharedFlow<Any?>()

	val autoBuy = mutableAutoBuy.asSharedFlow()

	private val mutableOrder = MutableSharedFlow<Any?>()

	val order = mutableOrder.asSharedFlow()

	private val mutableCoins = MutableSharedFlow<Any?>()

	val coins = mutableCoins.asSharedFlow()

	private val mutablePayResult = MutableSharedFlow<Any?>()

	val payResult = mutablePayResult.asSharedFlow()

	private val mutableSkuState = MutableSharedFlow<Any?>()

	val skuState = mutableSkuState.asSharedFlow()

	private val mutableLoadFinished = MutableSharedFlow<Any?>()

	val loadFinished = mutableLoadFinished.asSharedFlow()

	private val mutableStatus = MutableLiveData<Any?>()

	val status = mutableStatus

	private val mutableItems = MutableSharedFlow<Any?>()

	val items = mutableItems.asSharedFlow()

	private val mutableDetails = MutableSharedFlow<Any?>()

	val details = mutableDetails.asSharedFlow()

	private val mutableRefresh = MutableSharedFlow<Any?>()

	private val mutableCoupons = MutableSharedFlow<Any?>()

	val coupons = mutableCoupons.asSharedFlow()

	private val mutableWallet = MutableSharedFlow<Any?>()

	val wallet = mutableWallet.asSharedFlow()

	fun setAutoBuy(autoBuy: String) {
		load({ payRepository.setAutoBuy(autoBuy) }, { mutableAutoBuy.emit(it) }, onError = { mutableSkuState.emit(it) }, onComplete = { mutableLoadFinished.emit(it) })
	}

	fun purchaseChapter(comicId: String, chapterId: String) {
		load({ payRepository.purchaseChapter(comicId, chapterId) }, { mutableOrder.emit(it) }, onError = { mutableSkuState.emit(it) }, onComplete = { mutableLoadFinished.emit(it) })
	}

	fun loadPayInfo() {
		// Unlike the other loaders, failures here go to details, and showLoading is set.
		load({ payRepository.loadPayInfo() }, { mutableItems.emit(it) }, onError = { mutableDetails.emit(it) }, onComplete = { mutableLoadFinished.emit(it) }, showLoading = true)
	}

	fun loadCoupons() {
		// No onError is passed here, nor in refreshOrders and queryOrder.
		load({ payRepository.loadCoupons() }, { mutableCoupons.emit(it) }, onComplete = { mutableLoadFinished.emit(it) })
	}

	fun checkOrder() {
		load({ payRepository.checkOrder() }, { mutableOrder.emit(it) }, onError = { mutableSkuState.emit(it) }, onComplete = { mutableLoadFinished.emit(it) })
	}

	fun refreshOrders() {
		load({ payRepository.refreshOrders() }, { mutableOrder.emit(it) })
	}

	fun queryOrder(orderId: String) {
		load({ payRepository.queryOrder(orderId) }, { mutableOrder.emit(it) })
	}

	fun loadWallet() {
		load({ payRepository.loadWallet() }, { mutableWallet.emit(it) }, onError = { mutableSkuState.emit(it) }, onComplete = { mutableLoadFinished.emit(it) })
	}

	fun loadPayMethods() {
		load({ payRepository.loadPayMethods() }, { mutableStatus.value = it }, onError = { mutableSkuState.emit(it) }, onComplete = { mutableLoadFinished.emit(it) })
	}

	fun createOrder(id: String, payType: String) {
		// Failures get an empty handler, so nothing is published for them.
		load({ payRepository.createOrder(id, payType) }, { mutablePayStatus.value = it }, onError = {})
	}

	private val mutableCashierDeskList = MutableLiveData<List<CashierDeskItem>?>()

	/** The cashier desk's payment channels (order/desk). */
	val cashierDeskList: LiveData<List<CashierDeskItem>?> = mutableCashierDeskList

	/**
	 * replay = 1 keeps the latest product for collectors that subscribe later.
	 */
	private val mutableSVipProduct = MutableSharedFlow<SVipProduct>(replay = 1)

	/** The SVIP products, one at a time; the latest replaces the one before. */
	val sVipProductFlow = mutableSVipProduct.asSharedFlow()

	/** An order placed by [createOrder] (its payStatus). */
	val orderFlow = payStatus.asFlow()

	/** A finished payment. */
	val paySuccessFlow = payResult

	/** The failures that [loadCashierDesk] and [loadSVipProducts] share (skuState). */
	val errorFlow = skuState

	fun loadCashierDesk() {
		// This is the same repository call as loadPayMethods, but the result goes to
		// cashierDeskList and no completion is emitted.
		load({ payRepository.loadPayMethods() }, { mutableCashierDeskList.value = it }, onError = { mutableSkuState.emit(it) })
	}

	/**
	 * The SVIP products: ApiService names no SVIP product list, so they are the VIP packages of
	 * payment/list (type 1), the longest last.
	 */
	fun loadSVipProducts() {
		// A null list emits nothing. Null titles and prices become empty strings, and each package
		// is emitted in turn, so a late collector sees only the last one.
		load({ payRepository.loadVipPackages() }, { list ->
			list.orEmpty().forEach { mutableSVipProduct.emit(SVipProduct(productId = it.id, title = it.title ?: "", price = it.price ?: "")) }
		}, onError = { mutableSkuState.emit(it) })
	}

	companion object
	{
		@JvmStatic
		suspend fun queryProductDetails(model: PayViewModel, productDetails: List<ProductDetail>?): Any? {

			// These flags are set from PayManager callbacks, and the loop below reads them to know
			// when both queries have answered.
			var subsDone = false

			var inAppsDone = false

			if (productDetails != null)
			{
				val subscriptions = ArrayList<ProductDetail>()

				val inApps = ArrayList<ProductDetail>()

				productDetails.forEach {

					// isRenewal == 1 marks a subscription, and any other value counts as an in-app
					// product.
					if (it.isRenewal == 1) {
						subscriptions.add(it)
					}
					else {
						inApps.add(it)
					}

				}

				val subIds = subscriptions.map { it.id }

				val inAppIds = inApps.map { it.id }

				if (subIds.isNotEmpty())
				{
					// Each callback passes its answer to every product in the list, not only those
					// of its own kind.
					PayManager.querySubsDetails(subIds) { details ->
						productDetails.forEach { product -> product.updatePrice(details) }
						subsDone = true
					}
				}
				else {
					// An empty group needs no query, so it counts as answered at once. With a null
					// list both groups do, and the method returns without waiting.
					subsDone = true
				}

				if (inAppIds.isNotEmpty())
				{
					PayManager.queryInAppDetails(inAppIds) { details ->
						productDetails.forEach { product -> product.updatePrice(details) }
						inAppsDone = true
					}
				}
				else {
					inAppsDone = true
				}
			}
			else
			{
				subsDone = true

				inAppsDone = true
			}

			// The check runs before each delay. If both answers arrive by 2.3 s, the fourth check
			// at 3 s exits; otherwise the loop stops at 5 s.
			var timeout = 5

			// Waits up to five intervals for both billing queries to answer.
			while ((subsDone && inAppsDone).not() && timeout != 0)
			{
				delay(model.pollInterval)

				timeout--
			}

			// The same list comes back whether or not the queries answered, so on timeout its
			// prices may be unchanged.
			return productDetails
		}
	}

}
