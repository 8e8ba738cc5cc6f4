/*
 * Static facade over the player's saved state. Every getter and setter forwards to one shared
 * Utils preference helper under a key from Constants. It also holds registered callbacks for
 * closing a progress bar, refreshing the UI and showing interstitials. init must run before any
 * preference accessor, because the helper field starts null and calling through it throws
 * NullPointerException; Dialog's constructor calls init. The three bet helpers keep the bet within
 * 1 to 3 and write getBet's normalised value to the label.
 */
package com.jalrinor.triplediamondseven.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {
	private static Utils mUtils;
	private static CloseProgressInterface mCloseProgressInterface;
	private static OnPopulateuiCallListner mOnPopulateuiCallListner;

	private static OnclickShowInterstitialAds mAds;

	public static OnclickShowInterstitialAds getmAds() {
		return mAds;
	}

	public static void setmAds(OnclickShowInterstitialAds mAds) {
		Session.mAds = mAds;
	}

	public static CloseProgressInterface getmCloseProgressInterface() {
		return mCloseProgressInterface;
	}

	/**
	 * A null argument is ignored, so an earlier registration stays in place and cannot be cleared
	 * here.
	 */
	public static void setmCloseProgressInterface(
			CloseProgressInterface mCloseProgressInterface) {

		if (mCloseProgressInterface != null) {
			Session.mCloseProgressInterface = mCloseProgressInterface;
		}
	}

	/**
	 * Replacing the helper binds all later reads and writes to the new activity's context.
	 */
	public static void init(Activity mActivity) {
		mUtils = new Utils(mActivity);
	}

	public static void setNotNow(boolean notNow) {
		mUtils.setbooleanPreference(Constants.Not_NOW, notNow);
	}

	public static boolean isNotNow() {
		return mUtils.getbooleanPreference(Constants.Not_NOW, false);
	}

	public static void setDontOfferAgain(boolean DontOfferAgain) {
		mUtils.setbooleanPreference(Constants.Dont_Offer_Again,
				DontOfferAgain);
	}

	public static boolean isDontOfferAgain() {
		return mUtils
				.getbooleanPreference(Constants.Dont_Offer_Again, false);
	}

	public static void setCredits(long mCoins) {
		mUtils.setlongPreference(Constants.CREDITS, mCoins);
	}

	/**
	 * Returns 0 until credits have been saved.
	 */
	public static long getCredits() {
		return mUtils.getlongPreference(Constants.CREDITS, 0);
	}

	/**
	 * The three ad timers use separate keys, so each can be set without disturbing the others.
	 * Each reads 0 until it has been set.
	 */
	public static void setAddTimer(long addTimer) {
		mUtils.setlongPreference(Constants.ADD_TIMER,
				addTimer);
	}

	public static long getAddTimer() {
		return mUtils.getlongPreference(
				Constants.ADD_TIMER, 0);
	}

	public static void setAddTimerSecond(long addTimer) {
		mUtils.setlongPreference(
				Constants.ADD_TIMER_FOR_INTERSTITISLADS, addTimer);
	}

	public static long getAddTimerSecond() {
		return mUtils.getlongPreference(
				Constants.ADD_TIMER_FOR_INTERSTITISLADS, 0);
	}

	public static void setAddTimerThird(long addTimer) {
		mUtils.setlongPreference(
				Constants.ADD_TIMER_FOR_INTERSTITISLADS_ON_BIG_WIN,
				addTimer);
	}

	public static long getAddTimerThird() {
		return mUtils.getlongPreference(
				Constants.ADD_TIMER_FOR_INTERSTITISLADS_ON_BIG_WIN, 0);
	}

	public static void setWinnings(int win) {
		mUtils.setPreference(Constants.WINNINGS, win);
	}

	public static int getWinnings() {
		return mUtils.getPreference(Constants.WINNINGS, 0);
	}

	public static void setBet(int bet) {
		mUtils.setPreference(Constants.BET, bet);
	}

	public static OnPopulateuiCallListner getmOnPopulateuiCallListner() {
		return mOnPopulateuiCallListner;
	}

	public static void setmOnPopulateuiCallListner(
			OnPopulateuiCallListner mOnPopulateuiCallListner) {
		Session.mOnPopulateuiCallListner = mOnPopulateuiCallListner;
	}

	/**
	 * A stored 0 reads as 1, and a missing value reads as 3. setBetMinus can store 0, which is why
	 * this bump is needed.
	 */
	public static int getBet() {
		int bet = mUtils.getPreference(Constants.BET, 3);
		if (bet == 0)
			bet++;
		return bet;
	}

	public static void setHighScore(int score) {
		mUtils.setPreference(Constants.HIGHSCORE, score);
	}

	/**
	 * A player with no saved high score starts from 250.
	 */
	public static int getHighScore() {
		return mUtils.getPreference(Constants.HIGHSCORE, 250);
	}

	public static void setMax(boolean max) {
		mUtils.setPreference(Constants.MAX, max);
	}

	public static boolean isMax() {
		return mUtils.getPreference(Constants.MAX, false);
	}

	public static int getAppCount() {
		return mUtils.getPreference(Constants.APP_COUNT, 1);
	}

	public static void setAppCount(int count) {
		mUtils.setPreference(Constants.APP_COUNT, count);
	}

	public static String getName() {
		return mUtils.getPreference(Constants.NAME, "");
	}

	public static void setName(String name) {
		mUtils.setPreference(Constants.NAME, name);
	}

	public static String getId() {
		return mUtils.getPreference(Constants.ID, "");
	}

	public static void setId(String id) {
		mUtils.setPreference(Constants.ID, id);
	}

	/**
	 * Cycles the bet 1, 2, 3 and back to 1. Any stored value of 3 or more resets to 1.
	 */
	public static void setBet(TextView tvBet) {
		int bet = getBet();
		if (bet >= 3) {
			setBet(1);
		} else {
			setBet(++bet);
		}
		tvBet.setText(getBet() + "");
	}

	/**
	 * Raises the bet by one, capped at 3. A stored value above 3 is left unchanged.
	 */
	public static void setBetPlus(TextView tvBet) {
		int bet = getBet();
		if (bet < 3) {
			setBet(++bet);
		}
		tvBet.setText(getBet() + "");
	}

	/**
	 * Lowers the bet by one for values 1 to 3. From 1 it stores 0, but getBet reads that back as
	 * 1, so the label stays at 1. Values above 3 are left unchanged.
	 */
	public static void setBetMinus(TextView tvBet) {
		int bet = getBet();
		if (bet <= 3 && bet > 0) {
			setBet(--bet);
		}
		tvBet.setText(getBet() + "");
	}

	public static void setAgainSignIn(boolean isAgainSignIn) {
		mUtils.setbooleanPreference(Constants.AGAINSIGNIN, isAgainSignIn);
	}

	/**
	 * Defaults to true, while the signed-in flag defaults to false.
	 */
	public static boolean getAgainSignIn() {
		return mUtils.getbooleanPreference(Constants.AGAINSIGNIN, true);
	}

	public static boolean getSignedIn() {
		return mUtils.getbooleanPreference(Constants.SIGNIN, false);
	}

	public static void setSignedIn(boolean isSignedIn) {
		mUtils.setbooleanPreference(Constants.SIGNIN, isSignedIn);
	}

	/**
	 * If SharedPreferences does not have key will return default (3)
	 */
	public static int getSessionCount() {
		return mUtils.getPreference(Constants.KEY_SESSION_COUNT, 3);
	}

	/**
	 * If SharedPreferences does not have key will return default (0)
	 */
	public static int getSpinCount() {
		return mUtils.getPreference(Constants.KEY_SPIN_COUNT, 0);
	}

	public static void setSessionCount(int count) {
		mUtils.setPreference(Constants.KEY_SESSION_COUNT, count);
	}

	public static void setSpinCount(int count) {
		mUtils.setPreference(Constants.KEY_SPIN_COUNT, count);
	}
}
