// Stand-in for the device's launcher, for stubs/start: on Robolectric (the host here) it starts the
// activity named by -Dactivity (default MainActivity, in com.elbebex.gameday.activity unless
// qualified), lets the app run until its screen has loaded, then writes the screen as
// target/screen.png and its text as target/screen.txt.
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher
{
	@Test
	public void start() throws Exception
	{
		String sName = System.getProperty("activity", "MainActivity");
		Class<? extends Activity> cls = Class.forName(sName.contains(".") ? sName : "com.elbebex.gameday.activity." + sName).asSubclass(Activity.class);
		Host host = new Host();
		host.start(cls, null);
		Activity activity = host.current();
		if (activity == null) {
			// It closed at once (the enable-Bluetooth screen with nothing to ask): no screen to show.
			Files.write(Paths.get("target/screen.txt"), (cls.getSimpleName() + " closed at once\n").getBytes(StandardCharsets.UTF_8));
			return;
		}
		View root = activity.getWindow().getDecorView();

		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		// As on a device, each view draws on a canvas of its own size (the app's drawables measure
		// the canvas they draw on), so each gets a layer of its own.
		giveLayers(root);
		root.draw(canvas);
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
		collectText(root, text);
		Files.write(Paths.get("target/screen.txt"), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void giveLayers(View view)
	{
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				giveLayers(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static void collectText(View view, StringBuilder text)
	{
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
