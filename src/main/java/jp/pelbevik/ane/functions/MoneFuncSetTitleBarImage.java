/*
 * When the mode argument is 1, copies an ActionScript bitmap into an Android bitmap and adds it as
 * an image view over the activity's content; other modes do nothing.
 */
package jp.pelbevik.ane.functions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.nio.ByteBuffer;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncSetTitleBarImage implements FREFunction
{
	/**
	 * Holds the most recent bitmap; each call with mode 1 replaces it.
	 */
	private Bitmap _iconBitmap;

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		MoneContext _context = (MoneContext) freContext;
		Activity _activity = _context.getActivity();

		try {
			int mode = args[0].getAsInt();
			if (mode == 1) {
				FREBitmapData bitmapData = (FREBitmapData) args[1] ;

				// The pixel buffer and size can only be read while the bitmap data is acquired, so
				// the pixels are copied into the Android bitmap before release, which the finally
				// block runs even if copying throws.
				bitmapData.acquire();
				try {
					ByteBuffer bitmapBytes = bitmapData.getBits();
					int width = bitmapData.getWidth();
					int height = bitmapData.getHeight();

					_iconBitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
					_iconBitmap.copyPixelsFromBuffer( bitmapBytes );
				} finally {
					bitmapData.release();
				}

				ImageView imageView = new ImageView(_activity.getApplicationContext());
				imageView.setImageBitmap(_iconBitmap);
				// Each call adds another view at its natural size; nothing here removes earlier
				// ones.
				_activity.addContentView(imageView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT) );
			}
		} catch (Exception e) {}

		return null;
	}
}
