package com.netease.ad.response;

/**
 * Result of one ad server request. iResult is 0 on success; a failed request keeps its
 * exception.
 */
public class AdResponse {
	/**
	 * -1 until set, so a response left at the default counts as failed.
	 */
	public int iResult = -1;
	private Exception exception;

	public AdResponse() {
	}

	public AdResponse(int iResult) {
		this.iResult = iResult;
	}

	public AdResponse(Exception e) {
		this.exception = e;
	}

	public void setException(Exception e) {
		this.exception = e;
	}

	public boolean isSuccess() {
		return iResult == 0;
	}
}
