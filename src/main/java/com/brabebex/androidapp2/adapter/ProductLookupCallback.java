/*
 * Handles the product-page lookup for an add-on. It writes the CommonUtils.lastDashSegment value
 * of the first SKU's part number, together with that SKU's backup SKU, into the adapter's shared
 * checkoutModel and selectedSku, then continues with addSkuToCart. On failure it hides both
 * loading views, marks the row unadded and logs the error code.
 */
package com.brabebex.androidapp2.adapter;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.AddOnsNewActivity;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.cyvavia.bean.response.productdetailsGraphQL.ProductResponse;
import com.cyvavia.service.ServiceCallback;
import com.cyvavia.service.ServiceException;
import app.core2.AppLog;
import app.core2.StringUtils2;
import com.brabebex.androidapp2.utils.CommonUtils;

class ProductLookupCallback implements ServiceCallback {
  final AddOnsLoginLookup lookup;

  ProductLookupCallback(AddOnsLoginLookup lookup) {
    this.lookup = lookup;
  }

  @Override
  public void handleOnSuccess(Object result) {
    ProductResponse productRes = (ProductResponse) result;
    Product product = productRes.getData().getFindProductPageByPartNumber().getProduct();

    try {
      // Goes on only when the product has a base code and at least one SKU; otherwise this
      // callback does nothing more.
      if (!StringUtils2.isEmpty(product.getBaseCode())) {
        try {
          if (product.getProductSkus().size() > 0) {
            this.lookup.adapter.checkoutModel.setProductSKU(CommonUtils.lastDashSegment(product.getProductSkus().get(0).getPartNumber()));
            this.lookup.adapter.selectedSku = CommonUtils.lastDashSegment(product.getProductSkus().get(0).getPartNumber());
            this.lookup.adapter.checkoutModel.setBackupSku(product.getProductSkus().get(0).getBackupSku());
            // This call must come after the backup SKU is set, because addSkuToCart branches on
            // it.
            this.lookup.adapter.addSkuToCart(productRes, this.lookup.position);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          AppLog.logException(ex);
        }
      }
    } catch (Exception ex) {
      AppLog.logException(ex);
    }
  }

  @Override
  public void handleOnFailure(ServiceException exception, Object result) {
    ((AddOnsNewActivity) this.lookup.adapter.context).hideLoading();
    ((BaseActivity) this.lookup.adapter.context).hideProgressBar();
    this.lookup.adapter.skus.get(this.lookup.position).setAdded(false);
    AppLog.logDebugWithTag("error_code", "error_code---" + exception.getErrorCode());
  }
}
