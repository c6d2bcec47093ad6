package com.cyvavia.bean.response.productdetails;

import com.cyvavia.bean.productdetails.ProductDetailsSKUModel;

import java.util.List;

/**
 * Wraps the SKU list. The sku field has package access and may be null or empty.
 */
public class ProductDetailSkuListResponse {

	List<ProductDetailsSKUModel> sku;

	/**
	 * @return the sku
	 */
	public List<ProductDetailsSKUModel> getSku() {
		return sku;
	}

	/**
	 * @param sku
	 *            the sku to set
	 */
	public void setSku(List<ProductDetailsSKUModel> sku) {
		this.sku = sku;
	}

}
