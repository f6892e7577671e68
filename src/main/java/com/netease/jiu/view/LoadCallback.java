/*
 * One-method callback interface; callers invoke onComplete to signal completion to the
 * implementer.
 */
package com.netease.jiu.view;

/**
 * 回调接口
 */
public interface LoadCallback {
	public abstract void onComplete();
}
