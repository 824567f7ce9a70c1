/*
 * Gives the runtime the table that maps each function name the ActionScript side can call to the
 * native handler for it. Each handler casts the context it receives back to this class and uses
 * its activity to reach Android services and views. The constructor and dispose do nothing.
 */
package jp.pelbevik.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import jp.pelbevik.ane.functions.MoneFuncAlertDialog;
import jp.pelbevik.ane.functions.MoneFuncClipBoard;
import jp.pelbevik.ane.functions.MoneFuncGetBatteryStatus;
import jp.pelbevik.ane.functions.MoneFuncGetDeviceStatus;
import jp.pelbevik.ane.functions.MoneFuncGetDisplaySize;
import jp.pelbevik.ane.functions.MoneFuncListView;
import jp.pelbevik.ane.functions.MoneFuncProgressDialog;
import jp.pelbevik.ane.functions.MoneFuncSetTitleBarImage;
import jp.pelbevik.ane.functions.MoneFuncStatusBarMessage;
import jp.pelbevik.ane.functions.MoneFuncToast;

public class MoneContext extends FREContext {

	public MoneContext() {}

	@Override
	public void dispose() {}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// A new map and new handler instances are built on each call. Handlers that keep fields,
		// such as the list view, progress dialog and title bar image, keep that state only within
		// the instance they are called on.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// The keys are the names the caller passes; a name missing here cannot be called.
		functionMap.put("toast",				new MoneFuncToast());
		functionMap.put("get_display_size",		new MoneFuncGetDisplaySize());
		functionMap.put("alert_dialog",			new MoneFuncAlertDialog());
		functionMap.put("get_battery_status",	new MoneFuncGetBatteryStatus());
		functionMap.put("set_titlebar_image",	new MoneFuncSetTitleBarImage());
		functionMap.put("clip_board",			new MoneFuncClipBoard());
		functionMap.put("get_device_status",	new MoneFuncGetDeviceStatus());
		functionMap.put("progress_dialog",		new MoneFuncProgressDialog());
		functionMap.put("statusbar_message",	new MoneFuncStatusBarMessage());
		functionMap.put("list_view",			new MoneFuncListView());
		
		return functionMap;
	}
}
