/*
 * Declares a callback that receives any number of string values in one call.
 */
package com.netease.jiu.util;

public interface ValueCallback {
	void accept(String... string);
}
