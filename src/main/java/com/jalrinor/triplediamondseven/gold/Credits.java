/*
 * Deducts the current bet from the credit balance stored in Session and returns the new balance as
 * text.
 */
package com.jalrinor.triplediamondseven.gold;

import android.app.Activity;

import com.jalrinor.triplediamondseven.utils.Session;

public class Credits {

	public Credits(Activity act) {
		Session.init(act);
	}

	public String reduceCredits() {
		int bet = Session.getBet();
		long creds = Session.getCredits();

		creds -= bet;
		Session.setCredits(creds);
		return Session.getCredits() + "";

	}

}
