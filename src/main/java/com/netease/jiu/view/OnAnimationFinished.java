/*
 * Callback with no arguments, run when a transition animation ends.
 */
package com.netease.jiu.view;

/**
 * 过场动画完毕的回调接口
 */
public interface OnAnimationFinished {
	public void onFinished();
}
