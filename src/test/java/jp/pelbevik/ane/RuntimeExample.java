package jp.pelbevik.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the AIR runtime's part under Robolectric, which stands in for the Android device.
 * It runs each line of a calls file through the extension and prints each return value and status event.
 * Run: mvn -q test -Dtest=RuntimeExample [-Dcalls=FILE] (default example/calls.txt).
 * A line is key|arg|arg...: a whole number goes in as an int, a .png name (beside the calls file) as a
 * bitmap of its pixels, anything else as a String.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeExample {

	@Test
	public void run() throws Exception {
		File calls = new File(System.getProperty("calls", "example/calls.txt")).getAbsoluteFile();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		FREExtension extension = new MoneExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();

		for (String line : Files.readAllLines(calls.toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty()) continue;
			String[] parts = line.split("\\|", -1);
			FREObject[] args = new FREObject[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				args[i - 1] = argument(parts[i], calls.getParentFile());
			}
			List<String[]> events = context.getStatusEvents();
			int seen = events.size();
			FREObject result = functions.get(parts[0]).call(context, args);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(parts[0] + " -> " + (result == null ? "null" : result.getAsString()));
			for (String[] event : events.subList(seen, events.size())) {
				System.out.println("  status event: " + event[0] + " " + event[1]);
			}
		}

		context.dispose();
		extension.dispose();
	}

	private static FREObject argument(String text, File dir) throws Exception {
		if (text.matches("-?\\d+")) return FREObject.newObject(Integer.parseInt(text));
		if (!text.endsWith(".png")) return FREObject.newObject(text);
		BufferedImage image = ImageIO.read(new File(dir, text));
		int width = image.getWidth();
		int height = image.getHeight();
		byte[] bits = new byte[width * height * 4];
		for (int i = 0; i < width * height; i++) {
			int argb = image.getRGB(i % width, i / width);
			// R, G, B, A in memory: the order a device's Bitmap.copyPixelsFromBuffer reads for ARGB_8888.
			bits[4 * i] = (byte) (argb >> 16);
			bits[4 * i + 1] = (byte) (argb >> 8);
			bits[4 * i + 2] = (byte) argb;
			bits[4 * i + 3] = (byte) (argb >> 24);
		}
		return new FREBitmapData(width, height, bits);
	}
}
