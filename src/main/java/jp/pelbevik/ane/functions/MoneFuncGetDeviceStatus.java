/*
 * Returns build and OS version facts as one string of comma-separated key:value pairs, such as
 * "device:x,model:y,...,ver_sdk_int:8". It reads no arguments and returns null only if the result
 * object cannot be created.
 */
package jp.pelbevik.ane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MoneFuncGetDeviceStatus implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		FREObject rtnObj = null;
		String status = "";
		status += "device:" + android.os.Build.DEVICE;
		status += ",model:" + android.os.Build.MODEL;
		status += ",cpu_abi:" + android.os.Build.CPU_ABI;
		status += ",cpu_abi2:" + android.os.Build.CPU_ABI2;
		status += ",product:" + android.os.Build.PRODUCT;
		status += ",display:" + android.os.Build.DISPLAY;
		status += ",ver_codename:" + android.os.Build.VERSION.CODENAME;
		status += ",ver_incremental:" + android.os.Build.VERSION.INCREMENTAL;
		status += ",ver_release:" + android.os.Build.VERSION.RELEASE;
		// Both the string SDK field and the integer SDK_INT are sent, so the caller can read
		// either one.
		status += ",ver_sdk:" + android.os.Build.VERSION.SDK;
		status += ",ver_sdk_int:" + android.os.Build.VERSION.SDK_INT;

		try {
			rtnObj = FREObject.newObject(status);
		} catch (Exception e) {}

		return rtnObj;
	}
}
