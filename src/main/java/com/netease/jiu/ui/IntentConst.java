package com.netease.jiu.ui;

/**
 * Names of intent extras passed between screens.
 */
public class IntentConst {
	/** the bean a detail screen shows */
	public static final String PARAM_MODEL = "model";
}
