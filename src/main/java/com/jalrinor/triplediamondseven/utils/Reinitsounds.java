/*
 * Callback that Dialog runs whenever the watch-video dialog is dismissed, to reinitialise sounds.
 */
package com.jalrinor.triplediamondseven.utils;

public interface Reinitsounds {
	public void reinintialisesound();
}
