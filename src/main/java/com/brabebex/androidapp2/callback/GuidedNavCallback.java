/*
 * Receives a parsed ProductByCategoryGuidedNavResponse on success; on failure it receives the
 * ServiceException together with the raw response object instead.
 */
package com.brabebex.androidapp2.callback;

import com.cyvavia.bean.response.productbycategory.ProductByCategoryGuidedNavResponse;
import com.cyvavia.service.ServiceException;

public interface GuidedNavCallback {
    void onResponse(ProductByCategoryGuidedNavResponse response);
    void onError(ServiceException exception, Object response);
}
