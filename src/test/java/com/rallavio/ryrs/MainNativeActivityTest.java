package com.rallavio.ryrs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.rallavio.ryrs.common.SystemUtils;

import org.bytedeco.javacpp.Pointer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainNativeActivityTest {
	private final MainNativeActivity activity = Robolectric.buildActivity(MainNativeActivity.class).setup().get();

	/**
	 * Null when nothing was logged yet, which the cancel test relies on to prove an ignored
	 * request sent nothing.
	 */
	private String lastUnityMessage() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void splashCoversPlayerUntilHidden() throws Exception {
		// The player is the content frame's first child, and the splash is its only child, the one
		// with a background.
		ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, player.getChildCount());
		assertNotNull(player.getChildAt(0).getBackground());
		// HideSplash is called off the main thread, and the splash is expected gone only after
		// idle() runs the queued main-looper work.
		Thread caller = new Thread(activity::HideSplash);
		caller.start();
		caller.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, player.getChildCount());
	}

	@Test
	public void clipboard() {
		// An empty clipboard reads as "", not null.
		assertEquals("", activity.ReadClipboardText());
		activity.CopyTextToClipboard("hello world");
		assertEquals("复制成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("hello world", activity.ReadClipboardText());
	}

	@Test
	public void deviceId() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", activity.GetDeviceId());
	}

	@Test
	public void cacheFolderExistsWhetherStorageIsMountedOrNot() {
		assertTrue(new File(SystemUtils.GetCacheStoragePath()).isDirectory());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String external = SystemUtils.GetCacheStoragePath();
		assertTrue(external.startsWith(Environment.getExternalStorageDirectory().getPath()));
		assertTrue(new File(external).isDirectory());
	}

	@Test
	public void callUnityFuncReachesMainGame() {
		SystemUtils.CallUnityFunc("OnReady", "ok");
		assertEquals("MainGame.OnReady(ok)", lastUnityMessage());
	}

	@Test
	public void chosenFileReachesUnityWithItsContent() throws Exception {
		activity.ChooseFile("image/*", 7);
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("image/*", picker.getType());
		File picked = File.createTempFile("picked", ".png");
		Files.write(picked.toPath(), "content".getBytes());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// Splitting on '(', '|' and ')' turns "MainGame.OnChooseFile(7|/cache/x.png)" into the
		// name, "7" and the path.
		String[] message = lastUnityMessage().split("[(|)]");
		assertEquals("MainGame.OnChooseFile 7", message[0] + " " + message[1]);
		// Reads the copy named in the message, not the picked file, so it proves the bytes were
		// copied.
		assertEquals("content", new String(Files.readAllBytes(new File(message[2]).toPath())));
	}

	@Test
	public void cancelSendsEmptyPathAndOtherRequestsAreIgnored() {
		activity.ChooseFile("text/plain", 9);
		// A result for any other request code must send nothing at all.
		activity.onActivityResult(MainNativeActivity.RequestCode_chooseFile + 1, Activity.RESULT_CANCELED, null);
		assertNull(lastUnityMessage());
		activity.onActivityResult(MainNativeActivity.RequestCode_chooseFile, Activity.RESULT_CANCELED, null);
		assertEquals("MainGame.OnChooseFile(9|)", lastUnityMessage());
	}

	@Test
	public void recognisesImageTextAfterCopyingLanguageData() throws Exception {
		File image = new File(getClass().getResource("/hello.png").toURI());
		assertEquals("HELLO 2026", activity.Recognise(image.getPath()).trim());
		// Recognise is expected to have copied the language data into place before it ran.
		assertTrue(new File(TessTwoUtils.LANGUAGE_PATH, TessTwoUtils.DEFAULT_LANGUAGE_NAME).isFile());
		// No open descriptor may still point at the image, so Recognise must close it.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertNotEquals(image.getCanonicalPath(), fd.getCanonicalPath());
		}
		// The count of live native pointers must not change when recognition fails on a missing
		// file, so the engine is freed on that path too.
		long engines = Pointer.totalCount();
		assertTrue(activity.Recognise("/no/such.png").contains("FileNotFoundException"));
		assertEquals(engines, Pointer.totalCount());
	}
}
