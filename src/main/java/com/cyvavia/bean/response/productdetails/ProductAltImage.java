package com.cyvavia.bean.response.productdetails;

public class ProductAltImage {

	private String productAltImageFullPath;
	private String productAltImageName;
	private String productAltImageThumbnailPath;

	/**
	 * @return the productAltImageFullPath
	 */
	public String getProductAltImageFullPath() {
		return productAltImageFullPath;
	}

	/**
	 * @return the productAltImageName
	 */
	public String getProductAltImageName() {
		return productAltImageName;
	}

	/**
	 * @return the productAltImageThumbnailPath
	 */
	public String getProductAltImageThumbnailPath() {
		return productAltImageThumbnailPath;
	}

	/**
	 * @param productAltImageFullPath the productAltImageFullPath to set
	 */
	public void setProductAltImageFullPath(String productAltImageFullPath) {
		this.productAltImageFullPath = productAltImageFullPath;
	}

	/**
	 * @param productAltImageName the productAltImageName to set
	 */
	public void setProductAltImageName(String productAltImageName) {
		this.productAltImageName = productAltImageName;
	}

	/**
	 * @param productAltImageThumbnailPath the productAltImageThumbnailPath to
	 *            set
	 */
	public void setProductAltImageThumbnailPath(
			String productAltImageThumbnailPath) {
		this.productAltImageThumbnailPath = productAltImageThumbnailPath;
	}

}
