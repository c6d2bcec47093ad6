/*
 * Outermost product-detail bean. The product is read as
 * getGetProductDetailResponse().getGetProductDetailResult().getProduct(), and any of these levels
 * is null if it was never set.
 */
package com.cyvavia.bean.response.productdetails;

public class ProductDetailResponse {

	private ProductDetailCompleteResponse getProductDetailResponse;

	/**
	 * @return the getProductDetailResponse
	 */
	public ProductDetailCompleteResponse getGetProductDetailResponse() {
		return getProductDetailResponse;
	}

	/**
	 * @param getProductDetailResponse
	 *            the getProductDetailResponse to set
	 */
	public void setGetProductDetailResponse(
			ProductDetailCompleteResponse getProductDetailResponse) {
		this.getProductDetailResponse = getProductDetailResponse;
	}

}
