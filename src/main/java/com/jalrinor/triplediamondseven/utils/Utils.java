/*
 * Reads and writes typed values in one private preferences file named after the package, so every
 * instance on the app sees the same values. Each setter opens an editor and calls apply, which
 * changes memory at once and writes to disk in the background, so a read right after a write
 * already sees the new value. The boolean overloads route to the named boolean methods; long
 * values have only named methods.
 */
package com.jalrinor.triplediamondseven.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences store for the app's settings and game state.
 */
public class Utils {
	private SharedPreferences mPreferences;

	public Utils(Context context) {
		mPreferences = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
	}

	public void setPreference(String key, int value) {
		mPreferences.edit().putInt(key, value).apply();
	}

	/**
	 * The default is returned only when the key is absent; a key stored with another type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public int getPreference(String key, int defValue) {
		return mPreferences.getInt(key, defValue);
	}

	public void setPreference(String key, String value) {
		mPreferences.edit().putString(key, value).apply();
	}

	public String getPreference(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public void setPreference(String key, boolean value) {
		setbooleanPreference(key, value);
	}

	public boolean getPreference(String key, boolean defValue) {
		return getbooleanPreference(key, defValue);
	}

	public void setbooleanPreference(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}

	public boolean getbooleanPreference(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}

	public void setlongPreference(String key, long value) {
		mPreferences.edit().putLong(key, value).apply();
	}

	public long getlongPreference(String key, long defValue) {
		return mPreferences.getLong(key, defValue);
	}
}
