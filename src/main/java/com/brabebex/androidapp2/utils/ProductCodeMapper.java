/*
 * Maps three known codes to fixed result codes, ignoring case; any other non-null input gets the
 * same result as "1001", and null gives an empty string.
 */
package com.brabebex.androidapp2.utils;

public class ProductCodeMapper {
	
	@SuppressWarnings("SpellCheckingInspection")
	public String mapProductCode(String productCode){
		
		if(productCode == null)
			return "";
				
		String resultProductCode = "25052";  /* default value */
		
		if(productCode.equalsIgnoreCase("1001")){
			resultProductCode = "25052";
		}
		else if(productCode.equalsIgnoreCase("1009")){
			resultProductCode = "20054";
		}
		else if(productCode.equalsIgnoreCase("1010")){
			resultProductCode = "20551";
		}

		return resultProductCode;
	}

}
