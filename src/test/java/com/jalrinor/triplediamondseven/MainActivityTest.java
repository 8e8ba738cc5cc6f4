/*
 * Tests the game screen under Robolectric with a fresh MainActivity per test and the default bet
 * of 3. Spins are checked against a pay table by mapping each reel's drawable back to its index
 * and scoring it with Winnings. The tests also cover the bet buttons, the free-coin dialog when
 * credits fall below the bet, and the double-payout offer. For that offer they check the watch
 * path with its interstitial, the not-now path and the offline path. Preferences are set through a
 * Utils on the same activity, so MainActivity reads the test's offer counts.
 */
package com.jalrinor.triplediamondseven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrinor.triplediamondseven.gold.GoldType;
import com.jalrinor.triplediamondseven.gold.Winnings;
import com.jalrinor.triplediamondseven.utils.Constants;
import com.jalrinor.triplediamondseven.utils.Interstitial;
import com.jalrinor.triplediamondseven.utils.Session;
import com.jalrinor.triplediamondseven.utils.Utils;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** What each win pays at bet 3, from the pay table. */
    private static final Map<GoldType, Integer> PAYS_AT_BET_3 = new EnumMap<>(GoldType.class);

    static {
        // The pairs alternate win type and pay, so the loop below steps two at a time; example:
        // CHERRY at bet 3 pays 30, and doubled pays 60.
        Object[] table = {GoldType.DIAMOND, 7500, GoldType.SEVEN, 240, GoldType.TRIPLE_BAR, 120,
                GoldType.DOUBLE_BAR, 75, GoldType.SINGLE_BAR, 30, GoldType.CHERRY, 30, GoldType.ANY_BAR, 15,
                GoldType.DOUBLE_CHERRY, 15, GoldType.SINGLE_CHERRY, 6, GoldType.DOUBLEBAR2_DIAMOND1, 150,
                GoldType.DOUBLEBAR1_DIAMOND2, 300, GoldType.TRIPLEBAR2_DIAMOND1, 240,
                GoldType.TRIPLEBAR1_DIAMOND2, 480, GoldType.SINGLEBAR2_DIAMOND1, 60,
                GoldType.SINGLEBAR1_DIAMOND2, 120, GoldType.SEVEN1_DIAMOND2, 960};
        for (int i = 0; i < table.length; i += 2)
            PAYS_AT_BET_3.put((GoldType) table[i], (Integer) table[i + 1]);
    }

    private MainActivity game;
    private Utils utils;

    @Before
    public void startTheGame() {
        // MediaPlayer.create in onCreate needs media info for the win sound, or setup fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        utils = new Utils(game);
    }

    private TextView text(int id) {
        return game.findViewById(id);
    }

    private int reel(int id) {
        // Recovers the reel index from the drawable's resource id, so the test scores exactly what
        // the screen shows.
        return WinningsTest.index(shadowOf(((ImageView) game.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    /** Spins once and checks that the bet is taken and the shown reels are paid by the table. */
    private int spinAndCheckThePay(int multiplier) {
        long before = Session.getCredits();
        game.findViewById(R.id.btn_spin).performClick();
        GoldType gold = new Winnings(game).getGold(reel(R.id.reel1), reel(R.id.reel2), reel(R.id.reel3));
        // Example: from 100000 credits a spin that shows a cherry pays 30, so credits become
        // 100000 - 3 + 30 = 100027.
        int pay = gold == null ? 0 : PAYS_AT_BET_3.get(gold) * multiplier;
        assertEquals(pay, Session.getWinnings());
        assertEquals(before - 3 + pay, Session.getCredits());
        if (gold == null)
            assertEquals("0", text(R.id.txt_winnings).getText().toString());
        return pay;
    }

    private Interstitial runTheStartedInterstitial() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Interstitial.class.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("AdmobInterstitialid"));
        Interstitial ad = Robolectric.buildActivity(Interstitial.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return ad;
    }

    @Test
    public void spinTakesTheBetShowsTheReelsAndPaysTheTable() {
        // Pushes the first offer past 1000 spins, so no offer dialog comes up within the 200 spins
        // below.
        utils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 1000);
        Session.setCredits(100000);
        boolean won = false, lost = false;
        int spin = 0;
        // Stops as soon as both a win and a loss have been seen, within at most 200 spins.
        for (; spin < 200 && !(won && lost); spin++) {
            long afterBet = Session.getCredits() - 3;
            int pay = spinAndCheckThePay(1);
            won |= pay > 0;
            lost |= pay == 0;
            if (pay == 0)
                assertEquals(afterBet + "", text(R.id.txt_credits).getText().toString());
        }
        assertTrue(won && lost);
        // Each loop pass made one counted spin, so the count must match.
        assertEquals(spin, Session.getSpinCount());
    }

    @Test
    public void betButtonsCycleAndStepBetweenOneAndThree() {
        TextView bet = text(R.id.txt_bet);
        assertEquals("3", bet.getText().toString());
        game.findViewById(R.id.btn_bet).performClick();
        // The bet button cycles 3 to 1, while plus stops at 3 and minus at 1; from 1 the button
        // gives 2.
        assertEquals("1", bet.getText().toString());
        int[] steps = {R.id.btn_bet_plus, R.id.btn_bet_plus, R.id.btn_bet_plus, R.id.btn_bet_minus,
                R.id.btn_bet_minus, R.id.btn_bet_minus, R.id.btn_bet};
        String[] shown = {"2", "3", "3", "2", "1", "1", "2"};
        for (int i = 0; i < steps.length; i++) {
            game.findViewById(steps[i]).performClick();
            assertEquals(shown[i], bet.getText().toString());
            assertEquals(Integer.parseInt(shown[i]), Session.getBet());
        }
    }

    @Test
    public void creditsBelowTheBetOfferFreeCoinsInsteadOfASpin() {
        // 2 credits are below the bet of 3, so the spin opens the free-coin dialog instead.
        Session.setCredits(2);
        game.findViewById(R.id.btn_spin).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You won 50 Free Coins! Next time, win 75 Free Coins!",
                ((TextView) dialog.findViewById(R.id.txt_linkText)).getText().toString());
        // Nothing is taken or counted while the dialog is up.
        assertEquals(2, Session.getCredits());
        assertEquals(0, Session.getSpinCount());

        dialog.findViewById(R.id.txt_OK).performClick();
        // OK adds the 50 coins to the 2 credits and shows 50 as the winnings.
        assertEquals(52, Session.getCredits());
        assertEquals("52", text(R.id.txt_credits).getText().toString());
        assertEquals("50", text(R.id.txt_winnings).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void watchingTheOfferedVideoDoublesThePayoutForItsMinutes() {
        // With first 2 and every 3, the offer comes after spins 2, 5, 8 and so on, so spin 1 opens
        // no dialog.
        utils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 2);
        utils.setPreference("CountForOccurenceOfDoublePayoutVideoAfterSpinstriplediamondseven", 3);
        Session.setCredits(100000);
        spinAndCheckThePay(1);
        assertNull(ShadowDialog.getLatestDialog());
        spinAndCheckThePay(1);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Get Two Minutes Of", ((TextView) offer.findViewById(R.id.tv_dialogline)).getText().toString());

        offer.findViewById(R.id.watchvideo).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(offer.isShowing());
        // Pressing watch closes the offer and onLoadAd shows the progress dialog before the
        // interstitial starts.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Interstitial ad = runTheStartedInterstitial();
        // Running the interstitial finishes it, closes the progress dialog and clears the watch
        // flag, which starts the doubled period.
        assertTrue(ad.isFinishing());
        assertFalse(progress.isShowing());
        assertFalse(MainActivity.isWatchVideoButtonPressed);

        // doubled while the payout runs, and no offer comes in that time (spin 5 would be one)
        boolean won = false;
        for (int spin = 0; spin < 200 && !won; spin++)
            won = spinAndCheckThePay(2) > 0;
        assertTrue(won);
        // The progress dialog is still the latest dialog, so no offer opened during the doubled
        // spins.
        assertEquals(progress, ShadowDialog.getLatestDialog());

        long left = Session.getAddTimer() - System.currentTimeMillis();
        // The default of 2 minutes gives 120000 ms; the bound leaves room for time spent in the
        // spins.
        assertTrue(left > 100000 && left <= 120000);

        // Ends the doubled period, so pays return to single.
        Session.setAddTimer(System.currentTimeMillis() - 1);
        // Raised again because the count would now reach offer spins such as 5, and an offer
        // dialog would take the place of the checks.
        utils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 1000);
        won = false;
        for (int spin = 0; spin < 200 && !won; spin++)
            won = spinAndCheckThePay(1) > 0;
        assertTrue(won);
    }

    @Test
    public void notNowShowsAnInterstitialThatClosesWithoutADoublePayout() {
        // With first 1 and the default every 11, the first spin opens the offer.
        utils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 1);
        Session.setCredits(100);
        spinAndCheckThePay(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.not_now).performClick();
        Interstitial ad = runTheStartedInterstitial();
        assertTrue(ad.isFinishing());
        // Not now still shows an ad, but the add timer stays 0, so no doubled period starts.
        assertEquals(0, Session.getAddTimer());
    }

    @Test
    public void watchVideoOfflineToastsAndLoadsNoAd() {
        utils.setPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 1);
        Session.setCredits(100);
        spinAndCheckThePay(1);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without active network info Connectivity reports no connection, so pressing watch must
        // not load an ad.
        shadowOf(manager).setActiveNetworkInfo(null);
        offer.findViewById(R.id.watchvideo).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isShowing());
        // No activity was started, so no interstitial was opened.
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
