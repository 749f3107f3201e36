/*
 * Holds the bubble size limits and the drawable resource ids used for bubble images.
 */
package com.dravilix.wallpaper.notifier;

public class Constant {
	public static final int BITMAP_STANDARD_MAXSIZE = 256;
	public static final int BITMAP_STANDARD_MINSIZE = 100;
	/**
	 * Bubble width is a random percent in this range of the smaller screen side.
	 */
	public static final int MIN_BUBBLE_PERCENT = 26;
	public static final int MAX_BUBBLE_PERCENT = 45;
	public static int[] bubbleArray = { R.drawable.meh_red,
			R.drawable.cool_blue, R.drawable.good_green,
			R.drawable.awesome_yellow, R.drawable.meh_pink };
}
