/*
 * Keeps a Google Play Billing connection for the one in-app upgrade product and exposes whether it
 * is owned through productPurchased. Creating the view model builds the client and connects; a
 * successful setup caches the product details and scans existing purchases. upgrade launches the
 * purchase flow from the cached details, and Play returns the result to onPurchasesUpdated, which
 * passes each purchase to completePurchase for acknowledgement. The disconnected flag records a
 * failed setup or a lost service, and upgrade reconnects when it is set.
 */
package hu.dorraren.multido.presentation.billing

import android.app.Activity
import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import hu.dorraren.multido.R
import javax.inject.Inject

class BillingViewModel @Inject constructor(
	val app: Application,
) : AndroidViewModel(app), PurchasesUpdatedListener {

	/**
	 * Set only in queryProduct's callback, to the first details returned; while null, upgrade
	 * shows an error toast instead of launching a flow.
	 */
	private var productDetails: ProductDetails? = null

	/**
	 * Starts false and is only ever set to true, through postValue, which can be called from any
	 * thread.
	 */
	private val _productPurchased = MutableLiveData(false)

	val productPurchased: LiveData<Boolean> get() = _productPurchased

	val billingClient: BillingClient
	/**
	 * Set by a failed setup or a disconnect; no code here sets it back to false.
	 */
	var disconnected = false

	init {
		// Registering this object as the listener routes every purchase-flow result to
		// onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(app)
			.setListener(this)
			.enablePendingPurchases()
			.build()
		startConnection()
	}

	private fun startConnection() {
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
					queryProduct(PRODUCT_ID_UPGRADE_TO_FULL_VERSION)
					billingClient.queryPurchasesAsync(
						QueryPurchasesParams.newBuilder()
							.setProductType(BillingClient.ProductType.INAPP)
							.build()
					) { result, purchases ->
						if (result.responseCode == BillingClient.BillingResponseCode.OK) {
							// Any purchase in the PURCHASED state that contains the upgrade id
							// marks it owned, acknowledged or not; pending purchases leave the
							// flag false.
							purchases.forEach { purchase ->
								if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
									&& purchase.products.contains(PRODUCT_ID_UPGRADE_TO_FULL_VERSION)
								) {
									_productPurchased.postValue(true)
								}
							}
						}
					}
				} else {
					disconnected = true
				}
			}

			override fun onBillingServiceDisconnected() {
				disconnected = true
			}
		})

	}

	fun upgrade(activity: Activity) {
		// The query is asynchronous, so the null check below sees details stored by an earlier
		// query, such as the one run at setup.
		queryProduct(PRODUCT_ID_UPGRADE_TO_FULL_VERSION)
		if (productDetails != null) {
			// startConnection returns at once, so the flow below is launched without waiting for
			// the reconnect.
			if (disconnected) startConnection()
			val flowParams = BillingFlowParams.newBuilder()
				.setProductDetailsParamsList(
					listOf(
						BillingFlowParams.ProductDetailsParams.newBuilder()
							.setProductDetails(productDetails!!)
							.build()
					)
				)
				.build()
			billingClient.launchBillingFlow(activity, flowParams)
		} else {
			Toast.makeText(activity, app.getString(R.string.playstore_error), Toast.LENGTH_SHORT)
				.show()
		}
	}

	private fun completePurchase(purchase: Purchase) {
		// Only a completed, not yet acknowledged upgrade purchase gets acknowledged; pending or
		// already acknowledged purchases are skipped here.
		if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
			&& purchase.products.contains(PRODUCT_ID_UPGRADE_TO_FULL_VERSION)
			&& !purchase.isAcknowledged
		) {
			val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
				.setPurchaseToken(purchase.purchaseToken)
				.build()
			// The ownership flag and success toast come from the acknowledgement callback, not
			// from the purchase itself.
			billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
				_productPurchased.postValue(true)
				Toast.makeText(
					app,
					app.getString(R.string.multido_upgraded_to_full_version),
					Toast.LENGTH_SHORT
				).show()
			}
		}
	}

	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
		// An OK result with a null list fails this test and ends in the generic error toast, as
		// does any code other than USER_CANCELED.
		if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
			purchases.forEach { purchase ->
				completePurchase(purchase)
			}
		} else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
			Toast.makeText(app, app.getString(R.string.purchasing_upgrade_canceled), Toast.LENGTH_LONG)
				.show()
		} else {
			Toast.makeText(app, app.getString(R.string.error_purchasing_upgrade), Toast.LENGTH_LONG)
				.show()
		}
	}

	private fun queryProduct(productId: String) {
		val queryProductDetailsParams =
			QueryProductDetailsParams.newBuilder()
				.setProductList(
					listOf(
						QueryProductDetailsParams.Product.newBuilder()
							.setProductId(productId)
							.setProductType(BillingClient.ProductType.INAPP)
							.build()
					)
				)
				.build()

		// The result code is not checked; an empty list leaves productDetails at its previous
		// value.
		billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
			if (productDetailsList.isNotEmpty()) {
				productDetails = productDetailsList[0]
				Log.e("MULTIDO Billing", "Upgrade product AVAILABLE")
			} else {
				Log.e("MULTIDO Billing", "Upgrade product not available")
			}

		}
	}

	companion object {
		// Play Store product id of the full version upgrade
		private const val PRODUCT_ID_UPGRADE_TO_FULL_VERSION = "hu.dorraren.multido.product_upgrade"
	}

}
