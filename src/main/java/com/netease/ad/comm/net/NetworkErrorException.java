package com.netease.ad.comm.net;

/**
 * The ad server could not be reached or the connection broke.
 */
public class NetworkErrorException extends Exception {

	public NetworkErrorException(Throwable cause) {
		// Wraps the IOException HttpEngine caught, kept as the cause.
		super(cause);
	}
}
