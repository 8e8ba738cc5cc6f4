/*
 * Tests Winnings.getGold, which maps three reel positions, given as indexes into Constants.items,
 * to a payout type or null for no win. Each case is checked with the odd symbol on every reel in
 * turn, so no result may depend on position.
 */
package com.jalrinor.triplediamondseven;

import static org.junit.Assert.assertEquals;

import com.jalrinor.triplediamondseven.R.drawable;
import com.jalrinor.triplediamondseven.gold.GoldType;
import com.jalrinor.triplediamondseven.gold.Winnings;
import com.jalrinor.triplediamondseven.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinningsTest {
    /**
     * Symbols are named by their drawable ids and turned into indexes with index().
     */
    private static final int SEVEN = drawable.slot_seven, BAR = drawable.slot_bar,
            BAR2 = drawable.slot_bar_double, BAR3 = drawable.slot_bar_triple,
            DIAMOND = drawable.slot_diamond, CHERRY = drawable.slot_cherry;

    /**
     * buildActivity().get() only constructs MainActivity; no lifecycle step runs.
     */
    private final Winnings winnings = new Winnings(Robolectric.buildActivity(MainActivity.class).get());

    /** The index in Constants.items of a slot symbol, as getGold takes it. */
    static int index(int symbol) {
        // A linear search over the current array, so the lookup follows any reordering by
        // shuffelItems; a symbol not in the array throws, which fails the test instead of passing
        // a bad index.
        for (int i = 0; i < Constants.items.length; i++)
            if (Constants.items[i] == symbol)
                return i;
        throw new AssertionError();
    }

    /** Checks the symbols in each of their three arrangements, the odd one in every position. */
    private void check(GoldType expected, int odd, int pair) {
        // For three of a kind the same symbol is passed as both odd and pair, so all three calls
        // are the same.
        assertEquals(expected, winnings.getGold(index(odd), index(pair), index(pair)));
        assertEquals(expected, winnings.getGold(index(pair), index(odd), index(pair)));
        assertEquals(expected, winnings.getGold(index(pair), index(pair), index(odd)));
    }

    @Test
    public void threeOfAKind() {
        // Shuffling first shows that results follow the symbols, not their places in the array,
        // since index() looks them up after the shuffle.
        Constants.shuffelItems();
        check(GoldType.SEVEN, SEVEN, SEVEN);
        check(GoldType.DIAMOND, DIAMOND, DIAMOND);
        check(GoldType.TRIPLE_BAR, BAR3, BAR3);
        check(GoldType.DOUBLE_BAR, BAR2, BAR2);
        check(GoldType.SINGLE_BAR, BAR, BAR);
        check(GoldType.CHERRY, CHERRY, CHERRY);
    }

    @Test
    public void diamondCombinationsInEachPosition() {
        check(GoldType.DOUBLEBAR1_DIAMOND2, BAR2, DIAMOND);
        check(GoldType.DOUBLEBAR2_DIAMOND1, DIAMOND, BAR2);
        check(GoldType.TRIPLEBAR1_DIAMOND2, BAR3, DIAMOND);
        check(GoldType.TRIPLEBAR2_DIAMOND1, DIAMOND, BAR3);
        check(GoldType.SINGLEBAR1_DIAMOND2, BAR, DIAMOND);
        check(GoldType.SINGLEBAR2_DIAMOND1, DIAMOND, BAR);
        check(GoldType.SEVEN1_DIAMOND2, SEVEN, DIAMOND);
        check(GoldType.TRIPLEBAR1_DIAMOND2, DIAMOND, SEVEN);
    }

    @Test
    public void cherriesBarsAndNoWin() {
        check(GoldType.DOUBLE_CHERRY, DIAMOND, CHERRY);
        check(GoldType.DOUBLE_CHERRY, BAR, CHERRY);
        check(GoldType.SINGLE_CHERRY, CHERRY, SEVEN);
        check(GoldType.SINGLE_CHERRY, CHERRY, BAR);
        check(GoldType.ANY_BAR, BAR, BAR3);
        check(GoldType.ANY_BAR, BAR2, BAR);
        // null stands for no win; the last line tries three different symbols.
        check(null, SEVEN, BAR);
        assertEquals(null, winnings.getGold(index(SEVEN), index(DIAMOND), index(BAR)));
    }
}
