/*
 * Runs the Unity player activity with extra native services on top of it. onCreate stores the
 * activity in the static instance and lays a splash image over the Unity view, which stays until
 * HideSplash removes it. File choosing is handed to a ChooseFileMethod, and every activity result
 * is forwarded to it. The other methods read and write the clipboard, return the device's Android
 * ID, and read text from an image file with Tesseract.
 */
package com.rallavio.ryrs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.Toast;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileInputStream;

/**
 * 主要入口
 *
 */
public class MainNativeActivity extends UnityPlayerActivity
{	
	public static final int		RequestCode_chooseFile	= 1;
	/**
	 * Set in onCreate and null before then; SystemUtils dereferences it to reach the application
	 * context.
	 */
	public static MainNativeActivity	instance;
	private ChooseFileMethod	chooseFileMethod		= new ChooseFileMethod(this);
	private ImageView bgView = null;
	
	public void ChooseFile(String filter, long reqID) {
		this.chooseFileMethod.ChooseFile(filter, reqID);
	}
	
	public void HideSplash(){
		// Posts to the main looper so the view is removed on the UI thread, whatever thread
		// HideSplash is called from.
		final Handler handler = new Handler(Looper.getMainLooper()); 
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				mUnityPlayer.removeView(bgView);
				bgView = null;
			}
		});
	}

	
	public void CopyTextToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData textCd = ClipData.newPlainText("data", text);
		clipboard.setPrimaryClip(textCd);
		Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
	}
	
	public String ReadClipboardText() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = clipboard.getPrimaryClip();
		// An empty string is returned when there is no clip or it has no items; only the first
		// item is read.
		if (clipData != null) {
			int count = clipData.getItemCount();
			if (count > 0) {
				CharSequence text = clipData.getItemAt(0).getText();
				// items without text (e.g. a URI) yield an empty result
				if (text == null) {
					return "";
				}
				return text.toString();
			}
		}
		
		return "";
	}
	
	public String GetDeviceId() {
		return Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public String Recognise(String filePath) {
		String recognitionResult = "";
		try {
			// Only whether the directory exists decides if the language data is copied out of the
			// assets.
			File dir = new File(TessTwoUtils.LANGUAGE_PATH);
			if (!dir.exists()) {
				TessTwoUtils.assets2SD(getApplicationContext(), TessTwoUtils.LANGUAGE_PATH, TessTwoUtils.DEFAULT_LANGUAGE_NAME);
			}
			
			// A new engine is created on every call, and end() in the finally block releases it
			// even when reading or decoding fails.
			TessBaseAPI baseApi = new TessBaseAPI();
			baseApi.init(TessTwoUtils.DATAPATH, TessTwoUtils.DEFAULT_LANGUAGE);
			
			try (FileInputStream fis = new FileInputStream(filePath)) {
				Bitmap bitmap = BitmapFactory.decodeStream(fis);
				baseApi.setImage(bitmap);
				recognitionResult = baseApi.getUTF8Text();
			} finally {
				baseApi.end();
			}
		} catch (Throwable e) {
			// Any failure, including an Error, is returned as the exception's text rather than
			// thrown.
			recognitionResult = e.toString();
		}
		
		return recognitionResult;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded whatever the request code is; super is not called.
		chooseFileMethod.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		instance = this;
		
		bgView = new ImageView(this);
		// The drawable is looked up by name at runtime rather than through a generated R constant.
		int splash_bg = this.getResources().getIdentifier("splash_bg", "drawable", getPackageName());
		bgView.setBackgroundResource(splash_bg);
		mUnityPlayer.addView(bgView);
	}
	
}
