package com.netease.ad.comm.net;

/**
 * The ad server did not answer in time.
 */
public class NetworkTimeoutException extends Exception {

	public NetworkTimeoutException(Throwable cause) {
		// Wraps the SocketTimeoutException raised while connecting or reading.
		super(cause);
	}
}
