/*
 * Classifies a spin and animates its payout. getGold maps three reel indexes through
 * Constants.items to drawable IDs and returns a GoldType, or null for no win. It checks three of a
 * kind first, then the fixed seven/bar-with-diamond combinations, then two cherries, then all
 * bars, then any single cherry. playSound and updateCredits each start a background thread that
 * counts upward in 100 ms steps and posts each value to a Handler, which writes it into a TextView
 * on the thread that built the Handler. The win count stops at the Session winnings. The credit
 * count runs from the public oldCredits field to the Session balance, so oldCredits must hold the
 * starting figure before updateCredits is called.
 */
package com.jalrinor.triplediamondseven.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jalrinor.triplediamondseven.R;
import com.jalrinor.triplediamondseven.utils.Constants;
import com.jalrinor.triplediamondseven.utils.Session;

public class Winnings {

	/**
	 * Win counter state: the thread that sends the counts, its loop body, and the Handler that
	 * shows them; playSound replaces all three on every call.
	 */
	private Thread mWinThread;
	private Runnable mWinRunnable;
	private Handler mWinHandler;

	/**
	 * Credit counter state, set up the same way by updateCredits.
	 */
	private Thread mCreditThread;
	private Runnable mCreditRunnable;
	private Handler mCreditHandler;
	/**
	 * Start value for the credit count, 0 unless set. The credit thread reads it once, when its
	 * loop begins.
	 */
	public long oldCredits;

	/**
	 * Initialises Session from the activity before any winnings or credits are read.
	 */
	public Winnings(Activity act) {
		Session.init(act);
	}

	/**
	 * val1 to val3 are indexes into Constants.items, and an index outside that array throws.
	 */
	public GoldType getGold(int val1, int val2, int val3) {
		int f = Constants.items[val1];
		int s = Constants.items[val2];
		int t = Constants.items[val3];

		// Three equal symbols are decided by this switch alone. A triple of a drawable not listed
		// here falls through to null without trying the mixed rules.
		if (f == s && f == t) {
			switch (f) {
			case R.drawable.slot_seven:
				return GoldType.SEVEN;

			case R.drawable.slot_cherry:
				return GoldType.CHERRY;
			case R.drawable.slot_diamond:
				return GoldType.DIAMOND;
			case R.drawable.slot_bar_triple:
				return GoldType.TRIPLE_BAR;

			case R.drawable.slot_bar_double:
				return GoldType.DOUBLE_BAR;

			case R.drawable.slot_bar:
				return GoldType.SINGLE_BAR;

			}
		} else {

			// Mixed combinations are tried first. Among the later checks only the order of
			// doubleCherry and singleCherry matters, since two cherries also satisfy singleCherry:
			// cherry, cherry, bar gives DOUBLE_CHERRY, while cherry, seven, bar gives
			// SINGLE_CHERRY.
			GoldType type = newPayTable(f, s, t);
			if (type != null)
				return type;

			if (doubleCherry(f, s, t))
				return GoldType.DOUBLE_CHERRY;
			if (anyBar(f, s, t))
				return GoldType.ANY_BAR;
			if (singleCherry(f, s, t))
				return GoldType.SINGLE_CHERRY;
		}
		return null;
	}

	/**
	 * True when at least one reel shows a cherry, whatever the other reels show.
	 */
	private boolean singleCherry(int f, int s, int t) {
		if (f == R.drawable.slot_cherry || s == R.drawable.slot_cherry
				|| t == R.drawable.slot_cherry)
			return true;
		else
			return false;
	}

	/**
	 * True when at least two reels show cherries. Called from getGold only when the three differ,
	 * so that means exactly two.
	 */
	private boolean doubleCherry(int f, int s, int t) {
		if (f == s && f == R.drawable.slot_cherry)
			return true;
		if (f == t && f == R.drawable.slot_cherry)
			return true;
		if (s == t && s == R.drawable.slot_cherry)
			return true;

		return false;
	}

	/**
	 * Each pattern is listed once for every position of the odd symbol, and the branches are
	 * mutually exclusive, so their order doesn't change the result. For example, diamond, double
	 * bar, diamond gives DOUBLEBAR1_DIAMOND2. Two sevens with one diamond, in any order, also give
	 * TRIPLEBAR1_DIAMOND2.
	 */
	private GoldType newPayTable(int f, int s, int t) {
		if (f == R.drawable.slot_bar_double && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_diamond)
			return GoldType.DOUBLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_bar_double
				&& t == R.drawable.slot_diamond)
			return GoldType.DOUBLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_bar_double)
			return GoldType.DOUBLEBAR1_DIAMOND2;

		else if (f == R.drawable.slot_diamond
				&& s == R.drawable.slot_bar_double
				&& t == R.drawable.slot_bar_double)
			return GoldType.DOUBLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_bar_double
				&& s == R.drawable.slot_diamond
				&& t == R.drawable.slot_bar_double)
			return GoldType.DOUBLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_bar_double
				&& s == R.drawable.slot_bar_double
				&& t == R.drawable.slot_diamond)
			return GoldType.DOUBLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_diamond
				&& s == R.drawable.slot_bar_triple
				&& t == R.drawable.slot_bar_triple)
			return GoldType.TRIPLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_bar_triple
				&& s == R.drawable.slot_diamond
				&& t == R.drawable.slot_bar_triple)
			return GoldType.TRIPLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_bar_triple
				&& s == R.drawable.slot_bar_triple
				&& t == R.drawable.slot_diamond)
			return GoldType.TRIPLEBAR2_DIAMOND1;

		else if (f == R.drawable.slot_bar_triple
				&& s == R.drawable.slot_diamond
				&& t == R.drawable.slot_diamond)
			return GoldType.TRIPLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond
				&& s == R.drawable.slot_bar_triple
				&& t == R.drawable.slot_diamond)
			return GoldType.TRIPLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond
				&& s == R.drawable.slot_diamond
				&& t == R.drawable.slot_bar_triple)
			return GoldType.TRIPLEBAR1_DIAMOND2;

		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_bar
				&& t == R.drawable.slot_bar)
			return GoldType.SINGLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_bar && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_bar)
			return GoldType.SINGLEBAR2_DIAMOND1;
		else if (f == R.drawable.slot_bar && s == R.drawable.slot_bar
				&& t == R.drawable.slot_diamond)
			return GoldType.SINGLEBAR2_DIAMOND1;

		else if (f == R.drawable.slot_bar && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_diamond)
			return GoldType.SINGLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_bar
				&& t == R.drawable.slot_diamond)
			return GoldType.SINGLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_bar)
			return GoldType.SINGLEBAR1_DIAMOND2;

		else if (f == R.drawable.slot_seven && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_diamond)
			return GoldType.SEVEN1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_seven
				&& t == R.drawable.slot_diamond)
			return GoldType.SEVEN1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_seven)
			return GoldType.SEVEN1_DIAMOND2;

		else if (f == R.drawable.slot_seven && s == R.drawable.slot_seven
				&& t == R.drawable.slot_diamond)
			return GoldType.TRIPLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_diamond && s == R.drawable.slot_seven
				&& t == R.drawable.slot_seven)
			return GoldType.TRIPLEBAR1_DIAMOND2;
		else if (f == R.drawable.slot_seven && s == R.drawable.slot_diamond
				&& t == R.drawable.slot_seven)
			return GoldType.TRIPLEBAR1_DIAMOND2;

		return null;
	}

	/**
	 * True only when every reel shows some kind of bar, and mixed kinds count: bar, triple bar,
	 * double bar gives ANY_BAR.
	 */
	private boolean anyBar(int f, int s, int t) {

		boolean first = false, second = false, third = false;

		if (f == R.drawable.slot_bar || f == R.drawable.slot_bar_double
				|| f == R.drawable.slot_bar_triple)
			first = true;
		if (s == R.drawable.slot_bar || s == R.drawable.slot_bar_double
				|| s == R.drawable.slot_bar_triple)
			second = true;
		if (t == R.drawable.slot_bar || t == R.drawable.slot_bar_double
				|| t == R.drawable.slot_bar_triple)
			third = true;

		if (first && second && third)
			return true;
		else
			return false;
	}

	@SuppressLint("HandlerLeak")
	public void playSound(final MediaPlayer player, final TextView txtWinnings) {
		// The target is read once, so a later change to the Session winnings doesn't move where
		// counting stops.
		final int win = Session.getWinnings();

		player.start();
		// The no-argument Handler binds to the Looper of the calling thread, so this method must
		// be called on a thread with a Looper, such as the UI thread, where setText is allowed.
		mWinHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				try {

					int i = msg.getData().getInt("i");
					txtWinnings.setText(i + "");
					// stop the sound once the count reaches the winnings
					if (win == Integer.parseInt(txtWinnings.getText().toString()))
						player.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};

		mWinRunnable = new Runnable() {

			@Override
			public void run() {
				try {
					// Sends win + 1 values, 0 through win, each after a 100 ms sleep: a win of 30
					// sends 31 messages over about 3.1 seconds. Interrupting the thread ends the
					// loop through the catch.
					for (int i = 0; i <= win; i++) {
						Thread.sleep(100);
						Bundle bundle = new Bundle();
						bundle.putInt("i", i);
						Message msg = mWinHandler.obtainMessage();
						msg.setData(bundle);
						mWinHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		// The field is overwritten on each call, so only the latest thread stays reachable through
		// getWinThread.
		mWinThread = new Thread(mWinRunnable);
		mWinThread.start();

	}

	/**
	 * Returns the thread from the latest playSound call, or null if none has been started.
	 */
	public Thread getWinThread() {
		return mWinThread;
	}

	@SuppressLint("HandlerLeak")
	public void updateCredits(final TextView txtCredits) {

		// Bound to the calling thread's Looper like the win handler, and receives each credit
		// value as a long under the key "i".
		mCreditHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				try {

					long i = msg.getData().getLong("i");
					txtCredits.setText(i + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};

		mCreditRunnable = new Runnable() {

			@Override
			public void run() {
				// The upper bound Session.getCredits() is re-read on every pass, so a balance
				// change during counting moves the stop point. If oldCredits is above the balance,
				// no message is sent. With oldCredits 100 and a balance of 103, the text shows
				// 100, 101, 102 and 103 over about 400 ms.
				try {
					// count the shown credits up from oldCredits to the current balance
					for (long i = oldCredits; i <= Session.getCredits(); i++) {
						Thread.sleep(100);
						Bundle bundle = new Bundle();
						bundle.putLong("i", i);
						Message msg = mCreditHandler.obtainMessage();
						msg.setData(bundle);
						mCreditHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		mCreditThread = new Thread(mCreditRunnable);
		mCreditThread.start();

	}

	/**
	 * Returns the thread from the latest updateCredits call, or null before the first call.
	 */
	public Thread getCreditThread() {
		return mCreditThread;
	}

}
