/*
 * Copies text to, reads text from, or tests the system clipboard through the older text-only
 * clipboard manager, chosen by the mode in the first argument. Mode 0 stores the second argument,
 * mode 1 returns the current text and mode 2 returns "1" or "0" for whether text is present.
 */
package jp.pelbevik.ane.functions;

import android.content.Context;
import android.text.ClipboardManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncClipBoard implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		MoneContext _context = (MoneContext) freContext;
		FREObject rtnObj = null;

		ClipboardManager clipboard =
				(ClipboardManager) _context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

		try {
			int mode = args[0].getAsInt();
			// Mode 0 and unknown modes return this empty string; if reading an argument or the
			// clipboard throws, null is returned instead.
			String rtnStr = "";
			if (mode == 0) {
				// 文字列のコピー
				clipboard.setText(args[1].getAsString());
			} else if (mode == 1) {
				// 貼り付け文字列の取得
				if (clipboard.hasText()) rtnStr = clipboard.getText().toString();
			} else if (mode == 2) {
				// 貼り付け可否の取得
				if (clipboard.hasText()) {
					rtnStr = "1";
				} else {
					rtnStr = "0";
				}
			}
			rtnObj = FREObject.newObject(rtnStr);
		} catch (Exception e) {}

		return rtnObj;
	}
}
