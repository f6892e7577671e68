package com.netease.ad.comm.net;

/**
 * The ad server answered with an HTTP status other than 2xx.
 */
public class ServerErrorException extends Exception {

	public ServerErrorException(int httpCode) {
		// The message carries only the status, e.g. "http 404".
		super("http " + httpCode);
	}
}
