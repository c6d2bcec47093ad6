/*
 * Holds a product's alternate images and turns their stored paths into absolute URLs. Both
 * builders walk the same list in the same order, so the i-th full path and the i-th thumbnail path
 * come from the same image.
 */
package com.cyvavia.bean.response.productdetails;

import java.util.ArrayList;
import java.util.List;

public class ProductAltImagesList {

	private List<ProductAltImage> productAltImage = null;

	public ArrayList<String> getAllAltImagePath() {
		ArrayList<String> arrayIspu = new ArrayList<>();
		for (ProductAltImage altImage : getProductAltImage()) {
			if (altImage.getProductAltImageFullPath().startsWith("http://")
					|| altImage.getProductAltImageFullPath().startsWith("https://")) {
				arrayIspu.add(altImage.getProductAltImageFullPath());
			} else {
				arrayIspu.add("http://"
						+ altImage.getProductAltImageFullPath());
			}
		}
		return arrayIspu;
	}

	/**
	 * Applies the same scheme rule to each thumbnail path.
	 */
	public ArrayList<String> getAllAltThumbImagePath() {
		ArrayList<String> arrayIspu = new ArrayList<>();
		for (ProductAltImage altImage : getProductAltImage()) {
			if (altImage.getProductAltImageThumbnailPath().startsWith("http://")
					|| altImage.getProductAltImageThumbnailPath().startsWith("https://")) {
				arrayIspu.add(altImage.getProductAltImageThumbnailPath());
			} else {
				arrayIspu.add("http://"
						+ altImage.getProductAltImageThumbnailPath());
			}
		}
		return arrayIspu;
	}

	/**
	 * @return the productAltImage
	 */
	public List<ProductAltImage> getProductAltImage() {
		return productAltImage;
	}

	/**
	 * @param productAltImage
	 *            the productAltImage to set
	 */
	public void setProductAltImage(List<ProductAltImage> productAltImage) {
		this.productAltImage = productAltImage;
	}

}
