/*
 * Keeps one app-wide Play Billing client and tracks whether it is connected. createClient replaces
 * any previous client. The two BillingClientStateListener callbacks set and clear the connected
 * flag, which isReady checks together with the client's own state. Purchase updates only reach the
 * log.
 */
package com.ai.writingassistant.superrobot.utils.payUntils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Google Play 订阅：持有 BillingClient 并连接商店。没有商店（未装 Play 商店）时连接失败，
 * isReady() 为 false，查询购买得到错误码，即按未付费处理。
 */
public class GoogleBillingSubsManager implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "GoogleBillingSubs";
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final GoogleBillingSubsManager instance = new GoogleBillingSubsManager();

    private BillingClient billingClient;
    private String productType = BillingClient.ProductType.SUBS;
    private boolean connected;

    public static GoogleBillingSubsManager getInstance() {
        return instance;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * 客户端已连上商店
     */
    public boolean isReady() {
        return billingClient != null && connected && billingClient.isReady();
    }

    /**
     * 创建客户端并连接商店，productType 为 "subs" 或 "inapp"
     */
    public void createClient(Activity activity, String productType) {
        this.productType = productType;
        // The old client's connection is ended before the new client replaces it.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Cleared before the new connection starts, so isReady stays false until
        // onBillingSetupFinished reports OK.
        connected = false;
        // The application context keeps the client from holding on to the activity after it
        // closes.
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Any non-OK code, such as a missing store, leaves the client marked as not connected.
        connected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        Log.i(TAG, "setup " + productType + ": " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    @Override
    public void onBillingServiceDisconnected() {
        connected = false;
    }

    /**
     * 购买结果。购买只能经服务器校验（upSubVerify）后生效，这里不据此改变用户状态
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        Log.i(TAG, "purchases updated: " + billingResult.getResponseCode());
    }
}
