/*
 * Shows an Android alert dialog with a title, a message and up to three buttons taken from the
 * call arguments, and reports each button press back as an asynchronous status event. The
 * arguments are read in order: button count, title, message, then one label per button. The call
 * returns null at once, and the answer arrives later through the event.
 */
package jp.pelbevik.ane.functions;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncAlertDialog implements FREFunction
{
	/**
	 * Kept in a field so the click listeners, which run after call has returned, can dispatch
	 * events through the context.
	 */
	private MoneContext _thisContext;

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		MoneContext _context = (MoneContext) freContext;
		_thisContext = _context;
		int buttonCount = 0;
		String title = "";
		String message = "";
		String btnTitlePositive = "";
		String btnTitleNegative = "";
		String btnTitleNeutral = "";

		// If an argument is missing or of the wrong type, reading stops there and the rest keep
		// their empty defaults; the dialog is still built and shown with whatever was read.
		try {
			buttonCount = args[0].getAsInt();
			title = args[1].getAsString();
			message = args[2].getAsString();
			if (buttonCount >= 1) {
				btnTitlePositive = args[3].getAsString();
			}
			if (buttonCount >= 2) {
				btnTitleNegative = args[4].getAsString();
			}
			if (buttonCount >= 3) {
				btnTitleNeutral = args[5].getAsString();
			}

		} catch (Exception e) {}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_context.getActivity());

		// ダイアログの設定
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton(btnTitlePositive,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The event level is the Android button constant as text: "-1" for positive, "-2"
				// for negative and "-3" for neutral, so one event name serves all three buttons.
				_thisContext.dispatchStatusEventAsync(
						"ALERT_DIALOG_BTN_CLICKED",
						""+which);
			}
		});

		if (buttonCount >= 3) {
			alertDialogBuilder.setNeutralButton(btnTitleNeutral,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					_thisContext.dispatchStatusEventAsync(
							"ALERT_DIALOG_BTN_CLICKED",
							""+which);
				}
			});
		}

		if (buttonCount >= 2) {
			alertDialogBuilder.setNegativeButton(btnTitleNegative,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					_thisContext.dispatchStatusEventAsync(
							"ALERT_DIALOG_BTN_CLICKED",
							""+which);
				}
			});
		}

		// ダイアログの作成と表示
		alertDialogBuilder.create().show();

		return null;
	}
}
