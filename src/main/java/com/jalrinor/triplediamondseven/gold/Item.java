package com.jalrinor.triplediamondseven.gold;

import android.app.Activity;

import com.jalrinor.triplediamondseven.utils.Session;

/**
 * Pays out a win. Each method adds base × multiplayer to the stored credits and records the same
 * amount as the last winnings.
 */
public class Item {

	public Item(Activity act) {
		Session.init(act);
	}

	/**
	 * Bet 1, 2 or 3 picks the base pay: 800, 2500 or 7500. With multiplayer 2 and bet 3, 15000 is
	 * added. Any other bet leaves credits as they were and does not record winnings.
	 */
	public void setDiamond(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			// The product is int arithmetic, done before it is widened into the long credits. A
			// very large multiplayer would overflow here first.
			creds += (800 * multiplayer);
			Session.setWinnings((800 * multiplayer));
			break;
		case 2:
			creds += (2500 * multiplayer);
			Session.setWinnings((2500 * multiplayer));
			break;
		case 3:
			creds += (7500 * multiplayer);
			Session.setWinnings((7500 * multiplayer));
			break;
		}

		// This write-back also runs for an unmatched bet. It then just stores the value that was
		// read.
		Session.setCredits(creds);
	}

	/**
	 * Base pay by bet: 80, 160 or 240, so it scales linearly with the bet. Other bets change
	 * nothing.
	 */
	public void setSeven(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:

			creds += (80 * multiplayer);
			Session.setWinnings(80 * multiplayer);
			break;
		case 2:
			creds += (160 * multiplayer);
			Session.setWinnings((160 * multiplayer));
			break;
		case 3:
			creds += (240 * multiplayer);
			Session.setWinnings((240 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setTripleBar(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (40 * multiplayer);
			Session.setWinnings((40 * multiplayer));
			break;
		case 2:

			creds += (80 * multiplayer);
			Session.setWinnings((80 * multiplayer));
			break;
		case 3:
			creds += (120 * multiplayer);
			Session.setWinnings((120 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setDoubleBar(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (25 * multiplayer);
			Session.setWinnings((25 * multiplayer));

			break;
		case 2:
			creds += (50 * multiplayer);
			Session.setWinnings((50 * multiplayer));
			break;
		case 3:
			creds += (75 * multiplayer);
			Session.setWinnings((75 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Base pay of 10, 20 or 30. setBarCherry2 uses half these values, and setSingleCherry uses 2,
	 * 4 or 6.
	 */
	public void setBarCherry(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:

			creds += (10 * multiplayer);
			Session.setWinnings((10 * multiplayer));
			break;
		case 2:
			creds += (20 * multiplayer);
			Session.setWinnings((20 * multiplayer));
			break;
		case 3:
			creds += (30 * multiplayer);
			Session.setWinnings((30 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setSingleCherry(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (2 * multiplayer);
			Session.setWinnings((2 * multiplayer));
			break;
		case 2:

			creds += (4 * multiplayer);
			Session.setWinnings((4 * multiplayer));
			break;
		case 3:
			creds += (6 * multiplayer);
			Session.setWinnings((6 * multiplayer));
			break;
		}

		Session.setCredits(creds);
	}

	public void setBarCherry2(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (5 * multiplayer);
			Session.setWinnings((5 * multiplayer));
			break;
		case 2:
			creds += (10 * multiplayer);
			Session.setWinnings((10 * multiplayer));
			break;
		case 3:
			creds += (15 * multiplayer);
			Session.setWinnings((15 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Every multi-symbol payout below follows the same scheme. Bet 2 and bet 3 pay exactly 2× and
	 * 3× the bet-1 base, e.g. 50, 100, 150.
	 */
	public void setDoubleBar2Diamond1(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (50 * multiplayer);
			Session.setWinnings((50 * multiplayer));
			break;
		case 2:
			creds += (100 * multiplayer);
			Session.setWinnings((100 * multiplayer));
			break;
		case 3:
			creds += (150 * multiplayer);
			Session.setWinnings((150 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setDoubleBar1Diamond2(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (100 * multiplayer);
			Session.setWinnings((100 * multiplayer));
			break;
		case 2:
			creds += (200 * multiplayer);
			Session.setWinnings((200 * multiplayer));
			break;
		case 3:
			creds += (300 * multiplayer);
			Session.setWinnings((300 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setTripleBar2Diamond1(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (80 * multiplayer);
			Session.setWinnings((80 * multiplayer));
			break;
		case 2:
			creds += (160 * multiplayer);
			Session.setWinnings((160 * multiplayer));
			break;
		case 3:
			creds += (240 * multiplayer);
			Session.setWinnings((240 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setTripleBar1Seven2Diamond2(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (160 * multiplayer);
			Session.setWinnings((160 * multiplayer));
			break;
		case 2:
			creds += (320 * multiplayer);
			Session.setWinnings((320 * multiplayer));
			break;
		case 3:
			creds += (480 * multiplayer);
			Session.setWinnings((480 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setSingleBarCherry2Diamond1(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (20 * multiplayer);
			Session.setWinnings((20 * multiplayer));
			break;
		case 2:
			creds += (40 * multiplayer);
			Session.setWinnings((40 * multiplayer));
			break;
		case 3:
			creds += (60 * multiplayer);
			Session.setWinnings((60 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	public void setSingleBarCherry1Diamond2(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (40 * multiplayer);
			Session.setWinnings((40 * multiplayer));
			break;
		case 2:
			creds += (80 * multiplayer);
			Session.setWinnings((80 * multiplayer));
			break;
		case 3:
			creds += (120 * multiplayer);
			Session.setWinnings((120 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * This is the highest of the combination payouts, at 320 per bet unit. Bet 3 with multiplayer
	 * 1 adds 960.
	 */
	public void setSeven1Diamond2(int multiplayer) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (320 * multiplayer);
			Session.setWinnings((320 * multiplayer));
			break;
		case 2:
			creds += (640 * multiplayer);
			Session.setWinnings((640 * multiplayer));
			break;
		case 3:
			creds += (960 * multiplayer);
			Session.setWinnings((960 * multiplayer));
			break;
		}
		Session.setCredits(creds);
	}

}
