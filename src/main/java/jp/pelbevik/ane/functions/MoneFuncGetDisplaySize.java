/*
 * Returns the default display's size in pixels as the string "width,height", for example
 * "720,1280", read through the activity's window manager.
 */
package jp.pelbevik.ane.functions;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncGetDisplaySize implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		FREObject rtnObj = null;

		MoneContext _context = (MoneContext) freContext;

		Activity _activity = _context.getActivity();

		WindowManager wm = (WindowManager) _activity.getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();

		String rtnSize = "" + disp.getWidth() + "," + disp.getHeight();

		// Only the wrong-thread error is caught here, in which case null is returned; other
		// failures are not caught.
		try {
			rtnObj = FREObject.newObject(rtnSize);
		} catch (FREWrongThreadException e) {}

		return rtnObj;
	}
}
