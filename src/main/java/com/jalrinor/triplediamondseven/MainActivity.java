/*
 * Runs the slot game screen. onCreate builds the helpers, hands this activity to Session as its ad
 * loader and progress closer, wires the spin and bet buttons, and fills the texts from Session. A
 * spin takes the bet, draws three random indices into Constants.items for the reels, asks Winnings
 * which win they make and pays it through Item, doubled while Session's add timer lies in the
 * future. A spin can also open the double-payout offer. The ad path runs onLoadAd, then the
 * Interstitial activity, then closeProgressBar, which starts the doubled period when the
 * watch-video flag is set.
 */
package com.jalrinor.triplediamondseven;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrinor.triplediamondseven.gold.Credits;
import com.jalrinor.triplediamondseven.gold.GoldType;
import com.jalrinor.triplediamondseven.gold.Item;
import com.jalrinor.triplediamondseven.gold.Winnings;
import com.jalrinor.triplediamondseven.utils.CloseProgressInterface;
import com.jalrinor.triplediamondseven.utils.Constants;
import com.jalrinor.triplediamondseven.utils.Dialog;
import com.jalrinor.triplediamondseven.utils.Interstitial;
import com.jalrinor.triplediamondseven.utils.OnPopulateuiCallListner;
import com.jalrinor.triplediamondseven.utils.OnclickShowInterstitialAds;
import com.jalrinor.triplediamondseven.utils.Reinitsounds;
import com.jalrinor.triplediamondseven.utils.Session;
import com.jalrinor.triplediamondseven.utils.Utils;
import com.jalrinor.triplediamondseven.utils.loadAds;

import java.util.Random;

/**
 * The game screen: spin, bet, free coins, the double-payout offer and the interstitial.
 */
public class MainActivity extends Activity implements OnPopulateuiCallListner, Reinitsounds,
        loadAds, OnclickShowInterstitialAds, CloseProgressInterface {

    private static final String AD_UNIT_ID = "/XXXXXXXX/XXXXXXXX";

    public static int updateRank;
    /**
     * Read and cleared in closeProgressBar; when it is true, the next progress close starts a
     * doubled-payout period.
     */
    public static boolean isWatchVideoButtonPressed;

    private ImageView mReel1, mReel2, mReel3;
    private TextView mTxtCredits, mTxtWinnings, mTxtBet;
    private Credits mCredits;
    private Winnings mWinnings;
    private Item mItem;
    private Utils mUtils;
    private MediaPlayer mWinSound;
    private ProgressDialog mProgressDialog;
    private Random mRandom = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUtils = new Utils(this);
        mCredits = new Credits(this);
        mWinnings = new Winnings(this);
        mItem = new Item(this);
        // Registers this activity with Session as the loadAds and CloseProgressInterface
        // implementation before any dialog can ask for an ad.
        Session.setmAds(this);
        Session.setmCloseProgressInterface(this);
        // Creates the win sound player before any spin can play it.
        reinintialisesound();

        mReel1 = findViewById(R.id.reel1);
        mReel2 = findViewById(R.id.reel2);
        mReel3 = findViewById(R.id.reel3);
        mTxtCredits = findViewById(R.id.txt_credits);
        mTxtWinnings = findViewById(R.id.txt_winnings);
        mTxtBet = findViewById(R.id.txt_bet);

        findViewById(R.id.btn_spin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
        findViewById(R.id.btn_bet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setBet(mTxtBet);
            }
        });
        findViewById(R.id.btn_bet_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setBetPlus(mTxtBet);
            }
        });
        findViewById(R.id.btn_bet_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.setBetMinus(mTxtBet);
            }
        });
        // Must run after the view lookups above, because it writes to the three text views.
        callPopulateUi();
    }

    private void spin() {
        // Example: 2 credits at bet 3 opens the free-coin dialog, whose coin count comes from
        // preferences with 25 as the default, and nothing is taken, spun or counted.
        if (Session.getCredits() < Session.getBet()) {
            new Dialog(this).showFreeCoinDialog(
                    mUtils.getPreference("FreeCoinsNumberIncrementedtriplediamondseven", 25), this);
            return;
        }
        mTxtCredits.setText(mCredits.reduceCredits());
        // Read after reduceCredits, so it holds the balance with the bet taken and no pay yet.
        mWinnings.oldCredits = Session.getCredits();

        Constants.shuffelItems();
        int first = mRandom.nextInt(Constants.items.length);
        int second = mRandom.nextInt(Constants.items.length);
        int third = mRandom.nextInt(Constants.items.length);
        mReel1.setImageResource(Constants.items[first]);
        mReel2.setImageResource(Constants.items[second]);
        mReel3.setImageResource(Constants.items[third]);

        // getGold scores the indices, not the images, so the reels and the score read the same
        // Constants.items order only because nothing reshuffles between drawing and scoring.
        GoldType gold = mWinnings.getGold(first, second, third);
        // No win: winnings become 0, and the credits keep the bet already taken.
        if (gold == null) {
            Session.setWinnings(0);
            mTxtWinnings.setText("0");
        } else {
            // The multiplier is 2 while a watched video's period runs; after paying, the win sound
            // plays and updateCredits refreshes the credits text.
            pay(gold, isDoublePayout() ? 2 : 1);
            mWinnings.playSound(mWinSound, mTxtWinnings);
            mWinnings.updateCredits(mTxtCredits);
        }

        // The count lives in Session and rises on every spin that got past the credit check,
        // whether it won or lost.
        int count = Session.getSpinCount() + 1;
        Session.setSpinCount(count);
        int firstTime = mUtils.getPreference("CountForOccurenceOfDoublePayoutVideoFirstTimetriplediamondseven", 6);
        int afterSpins = mUtils.getPreference("CountForOccurenceOfDoublePayoutVideoAfterSpinstriplediamondseven", 11);
        // Example: with the defaults 6 and 11 the offer comes on spins 6, 17, 28 and so on, and
        // never while a doubled period runs.
        if (!isDoublePayout() && count >= firstTime && (count - firstTime) % afterSpins == 0) {
            // A released MediaPlayer cannot play again, so reinintialisesound has to create a new
            // one before the next win sound.
            mWinSound.release();
            new Dialog(this).watchvideo(this, this);
        }
    }

    /**
     * The add timer holds the end of the doubled period in epoch milliseconds; zero or a past time
     * means single pay.
     */
    private boolean isDoublePayout() {
        return Session.getAddTimer() > System.currentTimeMillis();
    }

    /**
     * Maps each win type to the Item setter that pays it. SINGLE_BAR and CHERRY share one setter,
     * as do ANY_BAR and DOUBLE_CHERRY, matching their equal pays in the test table.
     */
    private void pay(GoldType gold, int multiplier) {
        switch (gold) {
            case DIAMOND: mItem.setDiamond(multiplier); break;
            case SEVEN: mItem.setSeven(multiplier); break;
            case TRIPLE_BAR: mItem.setTripleBar(multiplier); break;
            case DOUBLE_BAR: mItem.setDoubleBar(multiplier); break;
            case SINGLE_BAR:
            case CHERRY: mItem.setBarCherry(multiplier); break;
            case ANY_BAR:
            case DOUBLE_CHERRY: mItem.setBarCherry2(multiplier); break;
            case SINGLE_CHERRY: mItem.setSingleCherry(multiplier); break;
            case DOUBLEBAR2_DIAMOND1: mItem.setDoubleBar2Diamond1(multiplier); break;
            case DOUBLEBAR1_DIAMOND2: mItem.setDoubleBar1Diamond2(multiplier); break;
            case TRIPLEBAR2_DIAMOND1: mItem.setTripleBar2Diamond1(multiplier); break;
            case TRIPLEBAR1_DIAMOND2: mItem.setTripleBar1Seven2Diamond2(multiplier); break;
            case SINGLEBAR2_DIAMOND1: mItem.setSingleBarCherry2Diamond1(multiplier); break;
            case SINGLEBAR1_DIAMOND2: mItem.setSingleBarCherry1Diamond2(multiplier); break;
            case SEVEN1_DIAMOND2: mItem.setSeven1Diamond2(multiplier); break;
        }
    }

    @Override
    public void callPopulateUi() {
        mTxtCredits.setText(Session.getCredits() + "");
        mTxtWinnings.setText(Session.getWinnings() + "");
        mTxtBet.setText(Session.getBet() + "");
    }

    @Override
    public void reinintialisesound() {
        // Runs from onCreate and can run again through the Reinitsounds interface to replace a
        // released player.
        mWinSound = MediaPlayer.create(this, R.raw.win);
    }

    @Override
    public void onLoadAd() {
        // A new progress dialog is made on each call; closeProgressBar dismisses whichever one was
        // made last.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(Constants.PLEASE_WAIT);
        mProgressDialog.show();
        showInterstitislAds();
    }

    @Override
    public void showInterstitislAds() {
        startActivity(new Intent(this, Interstitial.class).putExtra("AdmobInterstitialid", AD_UNIT_ID));
    }

    @Override
    public void closeProgressBar() {
        // The null check covers a close that comes before any onLoadAd.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        if (isWatchVideoButtonPressed) {
            isWatchVideoButtonPressed = false;
            // Example: with the default of 2 minutes the period ends 120000 ms from now. The long
            // literal 60000L keeps minutes times 60000 in long arithmetic.
            Session.setAddTimer(System.currentTimeMillis()
                    + mUtils.getPreference("DoublePayoutDialogMinutestriplediamondseven", 2) * 60000L);
        }
    }
}
