package com.cyvavia.bean.cms.findhomepage;

/**
 * The zip code field of the home page's gift finder. Nothing in the app reads its members, so it
 * declares none.
 */
public class DeliveryZipCode {
}
