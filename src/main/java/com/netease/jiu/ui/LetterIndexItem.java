/*
 * Pairs an index letter with the position of that letter's entry in the activity's brandItems
 * list.
 */
package com.netease.jiu.ui;

class LetterIndexItem {
	
	final SearchBrandActivity activity;

	String letter;
	
	int position;
	
	public LetterIndexItem(SearchBrandActivity activity, String letter, int position) {
		this.activity = activity;
		this.letter = letter;
		this.position = position;
	}

}
