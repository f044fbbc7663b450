// Stand-in for the Play Store's in-app billing service that the Play Billing client binds to. It
// owns nothing and offers nothing: a product exists only after addProduct, a purchase only after
// addPurchase, both called by a test; a new client (a fresh app start) starts with an empty store.
package com.android.billingclient.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.billing.flow.e0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStoreService extends Binder {
    private static final PlayStoreService INSTANCE = new PlayStoreService();
    private final Map<String, ProductDetails> products = new LinkedHashMap<>();
    private final Map<String, Purchase> purchases = new LinkedHashMap<>();
    private a_2 client;
    private int tokens;
    /** The product of the last buy intent the store handed out, or null. */
    public String lastBuyRequest;

    public static PlayStoreService get() {
        return INSTANCE;
    }

    static void install(a_2 newClient) {
        INSTANCE.products.clear();
        INSTANCE.purchases.clear();
        INSTANCE.lastBuyRequest = null;
        INSTANCE.client = newClient;
    }

    /** Test hook: the store offers this one-time product. */
    public static void addProduct(String productId, String name, String formattedPrice) {
        INSTANCE.products.put(productId, new ProductDetails(productId, name, formattedPrice));
    }

    /**
     * Test hook: the user completed a purchase of productId. Like the store, this tells the client's
     * purchases-updated listener on the main looper.
     */
    public static Purchase addPurchase(String productId) {
        Purchase purchase = new Purchase(productId, "token-" + (++INSTANCE.tokens));
        INSTANCE.purchases.put(purchase.getPurchaseToken(), purchase);
        a_2 target = INSTANCE.client;
        if (target != null) {
            ArrayList<Purchase> list = new ArrayList<>();
            list.add(purchase);
            new Handler(Looper.getMainLooper()).post(() -> {
                e0 receiver = (e0) target.d.d;
                if (receiver.a != null) receiver.a.onPurchasesResponse(f_2.a(0, ""), list);
            });
        }
        return purchase;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putString("DEBUG_MESSAGE", "");
        return bundle;
    }

    /**
     * Always OK here, whatever version or type; the store's service can report billing
     * unavailable.
     */
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    public Bundle getProductDetails(String packageName, String productType, List<String> productIds) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (String id : productIds) {
            if (products.containsKey(id)) found.add(products.get(id));
        }
        Bundle bundle = response(0);
        bundle.putSerializable("DETAILS_LIST", found);
        return bundle;
    }

    public Bundle getPurchases(String packageName, String productType) {
        Bundle bundle = response(0);
        // Serialized objects under one key; the store's service sends parallel lists of purchase
        // JSON and signatures.
        bundle.putSerializable("INAPP_PURCHASE_LIST", new ArrayList<>(purchases.values()));
        return bundle;
    }

    /** OK when the product is offered (the store would now show its purchase sheet), else ITEM_UNAVAILABLE. */
    public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String productType, Bundle extraParams) {
        if (!products.containsKey(productId)) return response(4);
        // No buy intent goes in the bundle, so no sheet opens; a test completes the buy with
        // addPurchase.
        lastBuyRequest = productId;
        return response(0);
    }

    public Bundle getPurchaseHistory(String packageName, String productType, String continuationToken) {
        // Only owned purchases, so consumed ones vanish from history; the store's history keeps
        // them.
        return getPurchases(packageName, productType);
    }

    public Bundle acknowledgePurchase(String packageName, String purchaseToken, Bundle extraParams) {
        Purchase purchase = purchases.get(purchaseToken);
        if (purchase == null) return response(8);
        purchase.acknowledged = true;
        return response(0);
    }

    public int consumePurchase(String packageName, String purchaseToken) {
        return purchases.remove(purchaseToken) == null ? 8 : 0;
    }

    public Bundle consumePurchaseWithParams(String packageName, String purchaseToken, Bundle extraParams) {
        return response(consumePurchase(packageName, purchaseToken));
    }
}
