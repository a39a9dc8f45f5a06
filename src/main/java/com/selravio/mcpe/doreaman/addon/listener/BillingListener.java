/*
 * One-method callback interface; implementers are told through onAdsReady that ads are ready.
 */
package com.selravio.mcpe.doreaman.addon.listener;

public interface BillingListener {
    void onAdsReady();
}
