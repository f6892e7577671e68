package com.netease.ad.response;

/**
 * The city and province the address query found.
 */
public class GetCityResponse extends AdResponse {
	/**
	 * Either may be null or empty, and AdManager then keeps its previous value.
	 */
	private String city;
	private String province;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
