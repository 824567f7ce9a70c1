/*
 * Shows, closes or updates one progress dialog kept in a field, chosen by the mode in the first
 * argument: 1 shows, 0 dismisses and 2 sets the progress value. The dialog cannot be cancelled by
 * the user, so it stays until mode 0 or a new show.
 */
package jp.pelbevik.ane.functions;

import android.app.ProgressDialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncProgressDialog implements FREFunction
{
	ProgressDialog progressDialog;

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		MoneContext _context = (MoneContext) freContext;

		// Any exception, including a missing argument, is swallowed; if it happens during a show,
		// the new dialog is left built but not displayed.
		try {
			int mode = args[0].getAsInt();
			if (mode == 1) {
				// Type 0 gives a spinner; any other type gives a horizontal bar that also needs
				// max, initial progress and secondary progress in arguments 4 to 6.
				int type = args[1].getAsInt();
				// A new show replaces the current dialog, which could not be closed otherwise.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = new ProgressDialog(_context.getActivity());
				progressDialog.setTitle(args[2].getAsString());
				progressDialog.setMessage(args[3].getAsString());
				progressDialog.setIndeterminate(false);
				if (type == 0) {
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				} else {
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setMax(args[4].getAsInt());
					progressDialog.incrementProgressBy(args[5].getAsInt());
					progressDialog.incrementSecondaryProgressBy(args[6].getAsInt());
				}
				progressDialog.setCancelable(false);
				progressDialog.show();
			} else if (mode == 0) {
				progressDialog.dismiss();
			} else if (mode == 2) {
				progressDialog.setProgress(args[1].getAsInt());
			}
		} catch (Exception e) {}

		return null;
	}
}
