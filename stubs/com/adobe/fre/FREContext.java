// Stand-in for the AIR runtime's Java API, which can't be had here; the real runtime brings its own.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An extension context: its functions, the app's activity, and the status events it sends. */
public abstract class FREContext {
	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Kept in order, as {code, level}, for the host to turn into StatusEvents. */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] {code, level});
	}

	/** Host side: hands the context the AIR app's activity. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Host side: the status events dispatched so far, oldest first. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
