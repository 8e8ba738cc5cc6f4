package com.jalrinor.triplediamondseven.utils;

/**
 * Single-method callback an implementer runs to start its counter after a big win.
 */
public interface onClickStartInterstialCounterAfterBigWin {
	public void startFiveMinuteCounterAfterBigWin();
}
