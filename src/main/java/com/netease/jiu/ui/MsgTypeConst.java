package com.netease.jiu.ui;

/**
 * Message codes the list screens' handlers switch on.
 */
public class MsgTypeConst {
	/**
	 * Values need only differ from other codes the same handler receives.
	 */
	public static final int MTYPE_LOAD_LETTERS_LIST = 1;
	public static final int MTYPE_LOAD_FAVOR_LIST = 2;
	public static final int MTYPE_LOAD_MONEY = 3;
}
