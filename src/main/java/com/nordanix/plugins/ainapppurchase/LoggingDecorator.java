/*
 * Wraps another AInAppPurchase and forwards each call to it unchanged. Most methods log their
 * entry arguments before delegating. init logs a fixed version line instead, while isSupported and
 * getUserId pass straight through without logging.
 */
package com.nordanix.plugins.ainapppurchase;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.slf4j.ext.XLogger;

class LoggingDecorator implements AInAppPurchase {

  /**
   * All work is delegated to this object; the decorator keeps no state of its own.
   */
  private final AInAppPurchase _impl;
  private final XLogger _log;

  public LoggingDecorator(AInAppPurchase impl, XLogger log) {
    _impl = impl;
    _log = log;
  }

  @Override
  public void validateSkus(List<String> skus) {  
    _log.entry(skus);
    _impl.validateSkus(skus);
  }

  @Override
  public boolean isSupported(StoreCapability capability) {
    return _impl.isSupported(capability);
  }

  @Override
  public String getUserId() {
    return _impl.getUserId();
  }
  
  @Override
  public void init() {
    // The version is a fixed string here and is not read from the wrapped object.
    _log.info("AInAppPurchase Version: {}", "2.5.2");
    _impl.init();
  }

  @Override
  public void destroy() {
    _log.entry();
    _impl.destroy();
  }

  @Override
  public void queryStoreItems(List<String> skus) {
    _log.entry(skus);
    _impl.queryStoreItems(skus);
  }

  @Override
  public void requestPurchase(String sku, InAppPurchaseType type, String developerPayload) {
    _log.entry(sku, type, developerPayload);
    _impl.requestPurchase(sku, type, developerPayload);
  }

  @Override
  public void confirm(String receiptData, String signature, InAppPurchaseType type) {
    _log.entry(receiptData, signature, type);
    _impl.confirm(receiptData, signature, type);
  }

  @Override
  public void queryOwnedItems() {
    _log.entry();
    _impl.queryOwnedItems();
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    // Only the intent's action is logged. A null intent is logged as the text null instead of
    // being dereferenced.
    _log.entry(activity, requestCode, resultCode, (data == null) ? "null" : data.getAction());
    if (_impl != null) {
      _impl.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

}
