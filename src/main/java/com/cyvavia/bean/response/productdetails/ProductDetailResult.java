package com.cyvavia.bean.response.productdetails;

/**
 * Holds the single product of a detail response; it is null until set.
 */
public class ProductDetailResult {

	private ProductDetailProductResponse product;

	/**
	 * @return the product
	 */
	public ProductDetailProductResponse getProduct() {
		return product;
	}

	/**
	 * @param product
	 *            the product to set
	 */
	public void setProduct(ProductDetailProductResponse product) {
		this.product = product;
	}

}
