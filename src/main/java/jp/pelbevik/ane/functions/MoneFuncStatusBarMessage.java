/*
 * Posts a status bar notification showing the message from the first argument with the icon
 * resource ID from the second, using the older Notification constructor and setLatestEventInfo.
 */
package jp.pelbevik.ane.functions;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import jp.pelbevik.ane.MoneContext;

public class MoneFuncStatusBarMessage implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {

		final int notification_ID = 123;
		MoneContext _context = (MoneContext) freContext;
		// These defaults are used when the arguments cannot be read; if only the icon read fails,
		// the given message is kept with the help icon.
		String message = "Mone";
		int icon = android.R.drawable.ic_menu_help;

		try {
			message = args[0].getAsString();
			icon = args[1].getAsInt();
		} catch (Exception e) {}

		NotificationManager notificationManager =
			(NotificationManager) _context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(icon, message, System.currentTimeMillis());

		// Tapping the notification fires a view intent with no data, wrapped with request code 0
		// and no flags.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		PendingIntent pendingIntent =
				PendingIntent.getActivity(_context.getActivity(), 0, intent, 0);

		// The expanded title is always the literal "title", and the message becomes the body text.
		notification.setLatestEventInfo(_context.getActivity().getApplicationContext(), "title", message, pendingIntent);
		// The fixed ID 123 makes each call replace the last one.
		notificationManager.notify(notification_ID, notification);

		return null;
	}
}
