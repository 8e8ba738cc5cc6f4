/*
 * Holds the keys under which Session stores preferences, user-facing messages, a leaderboard
 * endpoint, and the array of slot symbol drawables. The symbol array is a mutable static.
 * shuffelItems permutes it in place, so every later reader of Constants.items sees the new order.
 * Session reads and writes the player's preferences under these keys. Renaming a key here makes
 * Session use the new name, and values saved under the old name are no longer read.
 */
package com.jalrinor.triplediamondseven.utils;

import com.jalrinor.triplediamondseven.R;

import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class Constants {

    public static final String AGAINSIGNIN = "AgainSignIn";

    public static final String SIGNIN = "isSignedIn";

	/** shared preferences */
	public static final String APP_COUNT = "count";
	public static final String MAX = "max";
	public static final String NAME = "name";
	public static final String ID = "id";
	public static final String BET = "bet";
	public static final String HIGHSCORE = "highScore";
	public static final String CREDITS = "credits";
	public static final String ADD_TIMER = "addTimer";
	public static final String ADD_TIMER_FOR_INTERSTITISLADS = "addTimerSecond";
	public static final String ADD_TIMER_FOR_INTERSTITISLADS_ON_BIG_WIN = "addTimerThird";
	public static final String WINNINGS = "winnings";

	public static final String Dont_Offer_Again = "DontOfferAgain";

	public static final String Not_NOW = "notNow";

	public static final CharSequence PLEASE_WAIT = "Please Wait...";

	public static int[] items = {R.drawable.slot_seven,
			R.drawable.slot_bar_double, R.drawable.slot_diamond,
			R.drawable.slot_bar_triple, R.drawable.slot_cherry,
			R.drawable.slot_bar };

	public final static String NUMBER_FORMAT = "#,##,###";

	public final static String URL_LEADERBOARD = "http://leaderboard.example:3006/api/players/";
	public static final String KEY_MSG = "message";
	public static final String KEY_ERROR = "error";

	public final static String RATE_APP = "Would you like to rate our app?";

    public final static String KEY_SPIN_COUNT = "spin_count";

    public final static String KEY_SESSION_COUNT = "session_count";


    public final static String INTERNET = "No Internet Connection Found";

	/**
	 * Each pass draws a random index, swaps that slot with the slot at the current set size, and
	 * records the index. A repeated draw still swaps but does not grow the set, so the loop ends
	 * only once every index from 0 to length-1 has been drawn. For example, with six items,
	 * drawing 4 and then 4 again first swaps items[4] with items[0] and then with items[1], and
	 * the set stays at {4}.
	 */
	public static void shuffelItems() {
		Random rnd = new Random();
		Set<Integer> set = new LinkedHashSet<Integer>();

		while (set.size() < items.length) {
			Integer next = rnd.nextInt(items.length);
			// As we're adding to a set, this will automatically do a
			// containment check
			int temp = items[next];
			items[next] = items[set.size()];
			items[set.size()] = temp;
			set.add(next);
		}
	}
}
