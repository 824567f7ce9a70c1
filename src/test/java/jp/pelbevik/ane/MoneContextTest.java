/*
 * Robolectric tests that call each function through the context's function map and then check what
 * reached Android: toasts, dialogs, views, the clipboard, notifications and status events. The
 * setup order matters: the activity is built first, then the context, and the activity is handed
 * to the context before any call, because functions such as the battery reader use getActivity.
 * The call helper wraps the arguments, runs the function and idles the main looper. That way, work
 * the function posted has run before the asserts, and lastEvent reads what the stub context
 * recorded.
 */
package jp.pelbevik.ane;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import air.com.pixelpartyboy.kittypunch.GetVersionCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the AIR runtime runs it: through MoneExtension's context and the function's key. */
@RunWith(RobolectricTestRunner.class)
public class MoneContextTest {

	private Activity activity;
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void setUp() {
		// setup() runs the activity through its lifecycle, so android.R.id.content exists for the
		// view tests.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = new MoneExtension().createContext("");
		context.setActivity(activity);
		// Keys used by call() and lastEvent's tests must match this map; an unknown key gives null
		// and call() throws NullPointerException.
		functions = context.getFunctions();
	}

	/** Runs a function with ints and Strings (or FREObjects) as its arguments, as the runtime hands them in. */
	private String call(String key, Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			Object a = args[i];
			// Integer becomes an ActionScript int and String a String; anything else must already
			// be an FREObject, such as FREBitmapData, or the cast throws.
			objects[i] = a instanceof Integer ? FREObject.newObject((Integer) a)
					: a instanceof String ? FREObject.newObject((String) a) : (FREObject) a;
		}
		FREObject result = functions.get(key).call(context, objects);
		// Runs what the function posted to the main looper, such as dialog shows or view changes,
		// before the result is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		// getAsString throws IllegalStateException if a function returns a non-String object.
		return result == null ? null : result.getAsString();
	}

	private String[] lastEvent() {
		List<String[]> events = context.getStatusEvents();
		// Throws IndexOutOfBoundsException when no event has been dispatched yet.
		return events.get(events.size() - 1);
	}

	private ViewGroup content() {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void toastShowsItsMessage() throws Exception {
		call("toast", "Hello", Toast.LENGTH_LONG);
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toastWithoutLengthShowsNone() throws Exception {
		call("toast", "Hello");
		// The length argument is required; with it missing, no toast reaches ShadowToast.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void displaySizeIsTheDefaultDisplaysPixels() throws Exception {
		// xhdpi scales density-independent pixels by 2, so 360x640 dp becomes 720x1280 pixels.
		assertEquals("720,1280", call("get_display_size"));
	}

	@Test
	public void alertDialogShowsThreeButtonsAndReportsEachTap() throws Exception {
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
				DialogInterface.BUTTON_NEUTRAL};
		String[] titles = {"Yes", "No", "Later"};
		// All three dialogs are open at once before any of them is tapped.
		AlertDialog[] dialogs = new AlertDialog[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			// Every call passes all three titles, so each dialog has all three buttons; the second
			// loop then taps a different button on each dialog.
			call("alert_dialog", 3, "Title", "Message", titles[0], titles[1], titles[2]);
			dialogs[i] = ShadowAlertDialog.getLatestAlertDialog();
		}
		for (int i = 0; i < buttons.length; i++) {
			AlertDialog dialog = dialogs[i];
			assertTrue(dialog.isShowing());
			assertEquals("Title", shadowOf(dialog).getTitle().toString());
			assertEquals("Message", shadowOf(dialog).getMessage().toString());
			assertEquals(titles[i], dialog.getButton(buttons[i]).getText().toString());

			dialog.getButton(buttons[i]).performClick();
			// The click handler's status event lands only after the looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
			// The level is the button constant as text, for example "-1" for BUTTON_POSITIVE.
			assertArrayEquals(new String[] {"ALERT_DIALOG_BTN_CLICKED", "" + buttons[i]}, lastEvent());
		}
	}

	@Test
	public void alertDialogWithMissingArgumentStillShowsWhatWasRead() throws Exception {
		// Only one of the expected strings is given; the dialog still shows with that title and an
		// empty message.
		call("alert_dialog", 1, "Only a title");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Only a title", shadowOf(dialog).getTitle().toString());
		assertEquals("", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void batteryStatusReadsTheStickyBroadcastInOrder() throws Exception {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, 2).putExtra(BatteryManager.EXTRA_HEALTH, 3)
				.putExtra(BatteryManager.EXTRA_PLUGGED, 1).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 250)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		// Sticky, so the function's registerReceiver(null, ...) gets this intent back with these
		// extras.
		activity.sendStickyBroadcast(battery);
		assertEquals("level:42,scale:100,status:2,health:3,plugged:1,voltage:4100,temperature:250,"
				+ "technology:Li-ion", call("get_battery_status"));
	}

	@Test
	public void batteryStatusWithoutBroadcastIsNull() throws Exception {
		// No sticky battery broadcast was sent here, so the function's intent is null and its
		// result stays null.
		assertNull(call("get_battery_status"));
	}

	@Test
	public void titleBarImageShowsTheBitmapsPixels() throws Exception {
		// Two pixels of 4 bytes; the device reads the bytes in its own channel order.
		byte[] bits = {(byte) 0xff, 0, 0, (byte) 0xff, 0, 0, (byte) 0xff, (byte) 0xff};
		int before = content().getChildCount();

		call("set_titlebar_image", 0, new FREBitmapData(2, 1, bits));
		// Mode 0 adds no view to the content frame.
		assertEquals(before, content().getChildCount());

		call("set_titlebar_image", 1, new FREBitmapData(2, 1, bits));
		// Mode 1 appends the ImageView after the existing children, at index before.
		ImageView image = (ImageView) content().getChildAt(before);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		Bitmap expected = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		// Building the expected bitmap from the same bytes makes the comparison independent of the
		// device's channel order.
		expected.copyPixelsFromBuffer(ByteBuffer.wrap(bits));
		assertTrue(expected.sameAs(shown));
	}

	@Test
	public void clipBoardCopiesReadsAndTellsWhetherItHasText() throws Exception {
		// Mode 2 answers "0" or "1" for whether the clipboard holds text; mode 0 copies and
		// returns ""; mode 1 reads it back.
		assertEquals("0", call("clip_board", 2));
		assertEquals("", call("clip_board", 0, "copied text"));
		assertEquals("copied text", call("clip_board", 1));
		assertEquals("1", call("clip_board", 2));
	}

	@Test
	public void deviceStatusListsBuildFacts() throws Exception {
		String status = call("get_device_status");
		// Only the first and last fields are fixed; the middle of the string is not checked.
		assertTrue(status, status.startsWith("device:" + Build.DEVICE + ",model:" + Build.MODEL + ","));
		assertTrue(status, status.endsWith(",ver_sdk_int:" + Build.VERSION.SDK_INT));
	}

	@Test
	public void progressDialogShowsMovesAndCloses() throws Exception {
		// Type 1 gives a horizontal bar, and 100, 10 and 20 become max, progress and secondary
		// progress.
		call("progress_dialog", 1, 1, "Loading", "Please wait", 100, 10, 20);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(ProgressDialog.STYLE_HORIZONTAL, shadowOf(dialog).getProgressStyle());
		assertEquals(100, dialog.getMax());
		assertEquals(10, dialog.getProgress());
		assertEquals(20, dialog.getSecondaryProgress());

		// Mode 2 moves the dialog that is already shown, and mode 0 then dismisses it.
		call("progress_dialog", 2, 50);
		assertEquals(50, dialog.getProgress());

		call("progress_dialog", 0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void progressDialogTypeZeroIsASpinnerAndAShowReplacesTheLastDialog() throws Exception {
		call("progress_dialog", 1, 0, "Loading", "Please wait");
		ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
		call("progress_dialog", 1, 0, "Loading", "Please wait");
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		// A second show closes the first dialog instead of stacking it.
		assertFalse(first.isShowing());
		assertTrue(dialog.isShowing());
		assertEquals(ProgressDialog.STYLE_SPINNER, shadowOf(dialog).getProgressStyle());
	}

	@Test
	public void statusBarMessageShowsTheMessageAndKeepsTheAppsOtherNotifications() throws Exception {
		NotificationManager manager =
				(NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification posted beforehand under id 1 must survive; the message itself goes under
		// id 123, giving two in total.
		manager.notify(1, new Notification());
		call("statusbar_message", "New message", android.R.drawable.ic_dialog_info);
		assertEquals(2, shadowOf(manager).size());
		Notification shown = shadowOf(manager).getNotification(123);
		assertEquals("New message", shown.tickerText.toString());
		assertEquals("New message", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void listViewShowsRowsReportsTapsAndGoes() throws Exception {
		// Dismissing before any show must not throw.
		call("list_view", 1);	// dismiss before any list was shown does nothing
		call("list_view", 0, 0, "a---,b---,c");
		// The list sits inside a FrameLayout added as the content's last child; the same frame is
		// reused by the later show.
		FrameLayout frame = (FrameLayout) content().getChildAt(content().getChildCount() - 1);
		ListView list = (ListView) frame.getChildAt(0);
		assertEquals(3, list.getAdapter().getCount());

		list.performItemClick(null, 1, list.getItemIdAtPosition(1));
		// The tapped row's text is reported as b, together with its position as itemID.
		assertArrayEquals(new String[] {"LIST_VIEW_TAPED", "item:b,itemID:1"}, lastEvent());

		call("list_view", 1);
		assertEquals(0, frame.getChildCount());
		// Dismissal empties the frame and hides it rather than removing it.
		assertEquals(View.GONE, frame.getVisibility());

		call("list_view", 0, 1, "d");	// another list type lays its row out too
		// A child count of 1 shows the single row was laid out.
		assertEquals(1, ((ListView) frame.getChildAt(0)).getChildCount());
	}

	@Test
	public void getVersionCodePrintsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			// Restored in finally, so a throwing main still gives later output back to the
			// console.
			System.setOut(out);
		}
		// println adds the platform line separator after the version.
		assertEquals("1.0.7" + System.lineSeparator(), printed.toString());
	}
}
