/*
 * Runs as the session callback for one add-on row. Once checkSession begins it, it fetches the
 * product page for that row's part number and hands the result to ProductLookupCallback, while
 * exceptions go to CallbackErrors.
 */
package com.brabebex.androidapp2.adapter;

import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.cyvavia.service.GraphQL.GraphQueryBuilder;
import app.account.ProductService;

class AddOnsLoginLookup implements BeginCallback {
  final AddOnsAdapter adapter;
  final int position;

  AddOnsLoginLookup(AddOnsAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onBegin() {
    // The SKU is read by the position stored at tap time, straight from the adapter's list.
    String findProductInfo = new GraphQueryBuilder().findProductPageByPartNumber(this.adapter.skus.get(this.position).getPartNumber());
    ProductService.helper.fetchProductByPartNumber(findProductInfo, false, null, new ProductLookupCallback(this));
  }

  @Override
  public void onException(Exception ex) {
    CallbackErrors.reportError(this, ex);
  }
}
