// Stand-in for the AIR runtime's Java API, which can't be had here; the real runtime brings its own.
package com.adobe.fre;

/** The extension's initializer: the runtime creates it, initializes it and asks it for contexts. */
public interface FREExtension {
	FREContext createContext(String contextType);

	void initialize();

	void dispose();
}
