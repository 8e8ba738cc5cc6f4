/*
 * Lists the winning outcomes that Winnings.getGold reports, from three matching symbols to mixed
 * bar-and-diamond lines.
 */
package com.jalrinor.triplediamondseven.gold;

public enum GoldType {
	DIAMOND, SEVEN, TRIPLE_BAR, DOUBLE_BAR, SINGLE_BAR, CHERRY, DOUBLE_CHERRY, SINGLE_CHERRY, ANY_BAR, DOUBLEBAR2_DIAMOND1, DOUBLEBAR1_DIAMOND2,
	TRIPLEBAR2_DIAMOND1, TRIPLEBAR1_DIAMOND2,
	SINGLEBAR2_DIAMOND1, SINGLEBAR1_DIAMOND2,
	SEVEN1_DIAMOND2
}
