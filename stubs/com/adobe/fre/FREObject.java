// Stand-in for the AIR runtime's Java API, which can't be had here; the real runtime brings its own.
package com.adobe.fre;

import android.os.Looper;

/** An ActionScript value: it holds what it was made from, and reads back only as that type. */
public class FREObject {
	private final Object value;

	protected FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return make(value);
	}

	/** Host side: an ActionScript int. */
	public static FREObject newObject(int value) throws FREWrongThreadException {
		return make(value);
	}

	private static FREObject make(Object value) throws FREWrongThreadException {
		if (Looper.myLooper() != Looper.getMainLooper()) throw new FREWrongThreadException();
		return new FREObject(value);
	}

	public int getAsInt() {
		if (!(value instanceof Integer)) throw new IllegalStateException("not an int: " + value);
		return (Integer) value;
	}

	public String getAsString() {
		if (!(value instanceof String)) throw new IllegalStateException("not a String: " + value);
		return (String) value;
	}
}
