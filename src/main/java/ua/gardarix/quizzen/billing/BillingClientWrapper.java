/*
 * Connects to the store, asks it for the ad-free product and keeps its details by product id once
 * the store answers. A completed purchase of the ad-free product is remembered through Ads.
 */
package ua.gardarix.quizzen.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ua.gardarix.quizzen.Ads;

/**
 * Acts as its own purchase listener, so results of flows started by launchBillingFlow come back to
 * onPurchasesUpdated.
 */
public class BillingClientWrapper implements PurchasesUpdatedListener {
    private final Context context;
    private final BillingClient billingClient;
    /**
     * Stays null until the store answers a product query; observers then get a map from product id
     * to details.
     */
    private final MutableLiveData<Map<String, ProductDetails>> productWithProductDetails = new MutableLiveData<>();

    public BillingClientWrapper(Context context) {
        // The application context is kept so the wrapper, created by an activity in onPostCreate,
        // does not hold on to that activity.
        this.context = context.getApplicationContext();
        // The billing library refuses to build a client without pending purchases enabled.
        billingClient = BillingClient.newBuilder(this.context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; on any other code nothing is
                // queried and the LiveData stays null.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryProductDetails() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Ads.SKU_AD_FREE)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        // postValue works from any thread, so the map reaches observers on the main thread
        // whatever thread the store's callback uses.
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
            // When the store returns no products, an empty map is still posted, which tells
            // "answered with nothing" apart from the null of "not answered yet".
            Map<String, ProductDetails> details = new HashMap<>();
            for (ProductDetails productDetails : productDetailsList) {
                details.put(productDetails.getProductId(), productDetails);
            }
            productWithProductDetails.postValue(details);
        });
    }

    /**
     * @return details of the store's products by product id; null until the store answers
     */
    public MutableLiveData<Map<String, ProductDetails>> getProductWithProductDetails() {
        return productWithProductDetails;
    }

    /**
     * The returned result covers only starting the flow; the purchase outcome arrives later in
     * onPurchasesUpdated.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed flows and a null list are ignored, so nothing is stored.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            // Pending purchases fail the PURCHASED check and are not remembered; a purchase counts
            // if any of its products is the ad-free one.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(Ads.SKU_AD_FREE)) {
                Ads.setGodMode(context);
            }
        }
    }
}
