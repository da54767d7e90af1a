/*
 * Lets Unity pick a file through the system picker, copy it into the cache folder and get the
 * copy's absolute path back. ChooseFile must come first: it stores the request id that
 * onActivityResult later sends to OnChooseFile as "id|path". Only one pick can be pending, since a
 * second call overwrites the id.
 */
package com.rallavio.ryrs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.rallavio.ryrs.common.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 选择文件，把它复制到缓存目录，并把路径回调给unity
 */
public class ChooseFileMethod {
	private final Activity activity;
	/**
	 * Held between ChooseFile and onActivityResult, so it belongs to the most recent pick.
	 */
	private long reqID;

	public ChooseFileMethod(Activity activity) {
		this.activity = activity;
	}

	public void ChooseFile(String filter, long reqID) {
		this.reqID = reqID;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(filter);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		activity.startActivityForResult(intent, MainNativeActivity.RequestCode_chooseFile);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != MainNativeActivity.RequestCode_chooseFile) {
			return;
		}
		String path = "";
		if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
			Uri uri = data.getData();
			// The copy is named after the URI's last path segment, so two picks ending in the same
			// segment overwrite each other.
			File file = new File(SystemUtils.GetCacheStoragePath(), uri.getLastPathSegment());
			try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				path = file.getAbsolutePath();
			} catch (IOException e) {
				Log.i(SystemUtils.TAG, "ChooseFile: " + e);
			}
		}
		// On cancel, missing data or a failed copy the path stays empty, so request 9 cancelled
		// sends "9|".
		SystemUtils.CallUnityFunc("OnChooseFile", reqID + "|" + path);
	}
}
