/*
 * Reads the latest battery snapshot from the sticky battery-changed broadcast and returns its
 * fields to ActionScript as one String. The intent comes from the activity of the MoneContext that
 * the runtime passes in. Any exception in the block is swallowed, so a missing intent or a failed
 * FREObject creation both return null.
 */
package jp.pelbevik.ane.functions;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncGetBatteryStatus implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		// Stays null unless newObject succeeds, so every failure path ends in a null return.
		FREObject rtnObj = null;
		MoneContext _context = (MoneContext) freContext;

		// Comma-separated key:value pairs in this fixed order, from the sticky battery broadcast, for
		// example "level:42,scale:100,...,technology:Li-ion". Without that broadcast this returns null.
		try {
			// A null receiver registers nothing and only returns the current sticky intent, or
			// null when none was sent; getIntExtra on null then throws into the catch.
			Intent battery = _context.getActivity().registerReceiver(null,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			String status = "";
			// -1 is the fallback for a missing extra, so an intent without a level shows
			// "level:-1".
			status += "level:" + battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			status += ",scale:" + battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			status += ",status:" + battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			status += ",health:" + battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
			status += ",plugged:" + battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			status += ",voltage:" + battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
			status += ",temperature:" + battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
			// A missing technology extra gives null, which the concatenation turns into
			// "technology:null".
			status += ",technology:" + battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

			rtnObj = FREObject.newObject(status);
		} catch (Exception e) {}

		return rtnObj;
	}
}
