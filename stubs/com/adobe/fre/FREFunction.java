// Stand-in for the AIR runtime's Java API, which can't be had here; the real runtime brings its own.
package com.adobe.fre;

/** A native function that ActionScript calls by its key. */
public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
