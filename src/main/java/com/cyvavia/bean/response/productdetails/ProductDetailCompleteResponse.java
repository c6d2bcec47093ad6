/*
 * Middle layer of the nested product-detail reply, holding one ProductDetailResult that
 * ProductDetailResponse reaches through getGetProductDetailResponse.
 */
package com.cyvavia.bean.response.productdetails;

public class ProductDetailCompleteResponse {

	private ProductDetailResult getProductDetailResult;

	/**
	 * @return the getProductDetailResult
	 */
	public ProductDetailResult getGetProductDetailResult() {
		return getProductDetailResult;
	}

	/**
	 * @param getProductDetailResult
	 *            the getProductDetailResult to set
	 */
	public void setGetProductDetailResult(
			ProductDetailResult getProductDetailResult) {
		this.getProductDetailResult = getProductDetailResult;
	}

}
