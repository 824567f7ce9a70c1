// Stand-in for the AIR runtime's Java API, which can't be had here; the real runtime brings its own.
package com.adobe.fre;

/** Thrown when an FREObject is made off the thread that the runtime calls functions on. */
public class FREWrongThreadException extends Exception {
	private static final long serialVersionUID = 1L;
}
