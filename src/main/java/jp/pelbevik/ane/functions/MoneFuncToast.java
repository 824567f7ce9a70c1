/*
 * Shows a toast with the message and duration given as the first two arguments and returns null.
 */
package jp.pelbevik.ane.functions;

import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncToast implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		MoneContext thisContext = (MoneContext) freContext;
		String message;
		int length;

		try {
			message = args[0].getAsString();
			// The duration goes straight to Toast, where 0 is short and 1 is long; if either
			// argument fails to read, no toast is shown.
			length = args[1].getAsInt();

			Toast.makeText(
					thisContext.getActivity(),
					message,
					length).show();
		} catch (Exception e) {}

		return null;
	}

}
