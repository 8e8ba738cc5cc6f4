/*
 * Holds the pay tables for a winning spin, one public method per table. Each method reads the bet
 * and the credits from Session when it is called, so the bet has to be set before the payout is
 * made. Every table except setDiamond scales linearly with the bet, so bet 2 pays twice and bet 3
 * three times the bet-1 amount. Winnings are written before the credits in each method. A
 * multiplier of 0 records 0 winnings and leaves the balance unchanged.
 */
package com.jalrinor.triplediamondseven.gold;

import android.app.Activity;

import com.jalrinor.triplediamondseven.utils.Session;

/**
 * Pays out a win. Each method adds base × multiplier to the stored credits and records the same
 * amount as the last winnings.
 */
public class Item {

	/**
	 * Initialises Session from the activity before any pay method reads the bet or credits.
	 */
	public Item(Activity act) {
		Session.init(act);
	}

	/**
	 * Bet 1, 2 or 3 picks the base pay: 800, 2500 or 7500. With multiplier 2 and bet 3, 15000 is
	 * added. Any other bet leaves credits as they were and does not record winnings.
	 */
	public void setDiamond(int multiplier) {
		// Credits are read before the switch and saved after it even when the bet matches no case,
		// so in that case the same balance is written back.
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			// The product is int arithmetic, done before it is widened into the long credits. A
			// very large multiplier would overflow here first.
			creds += (800 * multiplier);
			Session.setWinnings((800 * multiplier));
			break;
		case 2:
			creds += (2500 * multiplier);
			Session.setWinnings((2500 * multiplier));
			break;
		case 3:
			creds += (7500 * multiplier);
			Session.setWinnings((7500 * multiplier));
			break;
		}

		Session.setCredits(creds);
	}

	/**
	 * Pays 80 per bet unit, the same table as setTripleBar2Diamond1; bet 2 with multiplier 3 adds
	 * 480.
	 */
	public void setSeven(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:

			creds += (80 * multiplier);
			Session.setWinnings(80 * multiplier);
			break;
		case 2:
			creds += (160 * multiplier);
			Session.setWinnings((160 * multiplier));
			break;
		case 3:
			creds += (240 * multiplier);
			Session.setWinnings((240 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 40 per bet unit, as setSingleBarCherry1Diamond2 does; bet 3 with multiplier 1 adds 120.
	 */
	public void setTripleBar(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (40 * multiplier);
			Session.setWinnings((40 * multiplier));
			break;
		case 2:

			creds += (80 * multiplier);
			Session.setWinnings((80 * multiplier));
			break;
		case 3:
			creds += (120 * multiplier);
			Session.setWinnings((120 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 25 per bet unit; bet 2 with multiplier 2 adds 100.
	 */
	public void setDoubleBar(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (25 * multiplier);
			Session.setWinnings((25 * multiplier));

			break;
		case 2:
			creds += (50 * multiplier);
			Session.setWinnings((50 * multiplier));
			break;
		case 3:
			creds += (75 * multiplier);
			Session.setWinnings((75 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 10 per bet unit, twice setBarCherry2; bet 3 with multiplier 2 adds 60.
	 */
	public void setBarCherry(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:

			creds += (10 * multiplier);
			Session.setWinnings((10 * multiplier));
			break;
		case 2:
			creds += (20 * multiplier);
			Session.setWinnings((20 * multiplier));
			break;
		case 3:
			creds += (30 * multiplier);
			Session.setWinnings((30 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * The smallest table at 2 per bet unit; bet 1 with multiplier 1 adds 2.
	 */
	public void setSingleCherry(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (2 * multiplier);
			Session.setWinnings((2 * multiplier));
			break;
		case 2:

			creds += (4 * multiplier);
			Session.setWinnings((4 * multiplier));
			break;
		case 3:
			creds += (6 * multiplier);
			Session.setWinnings((6 * multiplier));
			break;
		}

		Session.setCredits(creds);
	}

	/**
	 * Pays 5 per bet unit, half of setBarCherry; bet 3 with multiplier 4 adds 60.
	 */
	public void setBarCherry2(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (5 * multiplier);
			Session.setWinnings((5 * multiplier));
			break;
		case 2:
			creds += (10 * multiplier);
			Session.setWinnings((10 * multiplier));
			break;
		case 3:
			creds += (15 * multiplier);
			Session.setWinnings((15 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 50 per bet unit, half of setDoubleBar1Diamond2; bet 2 with multiplier 1 adds 100.
	 */
	public void setDoubleBar2Diamond1(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (50 * multiplier);
			Session.setWinnings((50 * multiplier));
			break;
		case 2:
			creds += (100 * multiplier);
			Session.setWinnings((100 * multiplier));
			break;
		case 3:
			creds += (150 * multiplier);
			Session.setWinnings((150 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 100 per bet unit; bet 3 with multiplier 2 adds 600.
	 */
	public void setDoubleBar1Diamond2(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (100 * multiplier);
			Session.setWinnings((100 * multiplier));
			break;
		case 2:
			creds += (200 * multiplier);
			Session.setWinnings((200 * multiplier));
			break;
		case 3:
			creds += (300 * multiplier);
			Session.setWinnings((300 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 80 per bet unit, the same as setSeven; bet 1 with multiplier 5 adds 400.
	 */
	public void setTripleBar2Diamond1(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (80 * multiplier);
			Session.setWinnings((80 * multiplier));
			break;
		case 2:
			creds += (160 * multiplier);
			Session.setWinnings((160 * multiplier));
			break;
		case 3:
			creds += (240 * multiplier);
			Session.setWinnings((240 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 160 per bet unit, double setTripleBar2Diamond1; bet 3 with multiplier 1 adds 480.
	 */
	public void setTripleBar1Seven2Diamond2(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (160 * multiplier);
			Session.setWinnings((160 * multiplier));
			break;
		case 2:
			creds += (320 * multiplier);
			Session.setWinnings((320 * multiplier));
			break;
		case 3:
			creds += (480 * multiplier);
			Session.setWinnings((480 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 20 per bet unit; bet 2 with multiplier 3 adds 120.
	 */
	public void setSingleBarCherry2Diamond1(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (20 * multiplier);
			Session.setWinnings((20 * multiplier));
			break;
		case 2:
			creds += (40 * multiplier);
			Session.setWinnings((40 * multiplier));
			break;
		case 3:
			creds += (60 * multiplier);
			Session.setWinnings((60 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * Pays 40 per bet unit, double setSingleBarCherry2Diamond1; bet 1 with multiplier 1 adds 40.
	 */
	public void setSingleBarCherry1Diamond2(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (40 * multiplier);
			Session.setWinnings((40 * multiplier));
			break;
		case 2:
			creds += (80 * multiplier);
			Session.setWinnings((80 * multiplier));
			break;
		case 3:
			creds += (120 * multiplier);
			Session.setWinnings((120 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

	/**
	 * This is the highest of the combination payouts, at 320 per bet unit. Bet 3 with multiplier
	 * 1 adds 960.
	 */
	public void setSeven1Diamond2(int multiplier) {
		long creds = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			creds += (320 * multiplier);
			Session.setWinnings((320 * multiplier));
			break;
		case 2:
			creds += (640 * multiplier);
			Session.setWinnings((640 * multiplier));
			break;
		case 3:
			creds += (960 * multiplier);
			Session.setWinnings((960 * multiplier));
			break;
		}
		Session.setCredits(creds);
	}

}
