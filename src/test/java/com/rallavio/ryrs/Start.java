/*
 * Interactive harness: main runs this class through JUnitCore and exits 0 or 1 depending on
 * success. The single test builds one activity and then loops over standard input. Each line
 * becomes a reflective call or a pick or screenshot command, and results, errors and new toasts go
 * to standard output. ShadowLog is sent to stdout, so Unity messages show as they happen.
 */
package com.rallavio.ryrs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.rallavio.ryrs.common.SystemUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Random;

/**
 * The start: plays Unity's part, calling MainNativeActivity's public methods (then SystemUtils' static
 * ones) by name, one call a line: "name arg1 rest of line". Also "pick [FILE]", "shot FILE" and "quit".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		MainNativeActivity activity = Robolectric.buildActivity(MainNativeActivity.class).setup().get();
		// A random ANDROID_ID per run, so GetDeviceId returns a different value each time.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
		ShadowLog.stream = System.out;
		Toast shown = null;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Stops at end of input or at the line "quit".
		for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
			String[] words = line.trim().split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			try {
				if (words[0].equals("pick")) {
					// Needs an earlier ChooseFile. An empty rest answers RESULT_CANCELED with no
					// data; a path answers RESULT_OK with that file's URI.
					Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
					shadowOf(activity).receiveResult(picker, rest.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
							rest.isEmpty() ? null : new Intent().setData(Uri.fromFile(new File(rest))));
				} else if (words[0].equals("shot")) {
					View screen = activity.getWindow().getDecorView();
					Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
					screen.draw(new Canvas(bitmap));
					try (FileOutputStream out = new FileOutputStream(rest)) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				} else {
					call(activity, words[0], rest);
				}
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			// Runs queued main-looper work before checking toasts, so toasts posted by the call
			// are seen.
			shadowOf(Looper.getMainLooper()).idle();
			// Compared by identity, so each new toast is printed once even when its text repeats.
			if (ShadowToast.getLatestToast() != shown) {
				shown = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	private static void call(MainNativeActivity activity, String name, String rest) throws Exception {
		// Activity methods are searched before SystemUtils ones, and the first method with a
		// matching name wins whatever its parameters. The null target is used to invoke the static
		// methods.
		for (Object target : new Object[] {activity, null}) {
			for (Method method : target == null ? SystemUtils.class.getMethods() : MainNativeActivity.class.getMethods()) {
				if (method.getName().equals(name)) {
					Class<?>[] types = method.getParameterTypes();
					// The last parameter takes the rest of the line, spaces included. Math.max
					// keeps the limit at least 1 for methods without parameters. Only long
					// parameters are parsed, and every other parameter gets its word as a String.
					// Too few words throws here, and run prints the error.
					String[] words = rest.split(" ", Math.max(types.length, 1));
					Object[] args = new Object[types.length];
					for (int i = 0; i < types.length; i++) {
						args[i] = types[i] == long.class ? Long.valueOf(words[i]) : words[i];
					}
					// Void methods print "-> null".
					System.out.println("-> " + method.invoke(target, args));
					return;
				}
			}
		}
		System.out.println("no method " + name);
	}
}
