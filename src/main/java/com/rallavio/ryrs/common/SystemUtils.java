/*
 * Works out a cache directory path, using external storage when it is mounted and the app's
 * internal cache otherwise, and creates that directory. Both path helpers reach the context
 * through MainNativeActivity.instance, so they need onCreate to have run first. CallUnityFunc
 * sends a string message to the Unity scene.
 */
package com.rallavio.ryrs.common;

import android.os.Environment;
import android.util.Log;

import com.rallavio.ryrs.MainNativeActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class SystemUtils {
	public static final String TAG = "ryrs";
	
	/*
	 * 获取缓存目录
	 */
	public static String GetCacheStoragePath(){
		String path = "";
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)){
			path = GetExternalCacheStoragePath();
		}else {
			path = GetInternalCacheStoragePath();
		}

		File f = new File(path);
		// Creates any missing parents; an existing directory is left as it is and the result is
		// not checked.
		f.mkdirs();
		return path;
	}

	/*
	 * 获取手机内部存储缓存目录：/data/data/%package-name%/cache/
	 */
	public static String GetInternalCacheStoragePath() {
		String path = "";
		try{
			path = MainNativeActivity.instance.getApplicationContext().getCacheDir().getAbsolutePath();
		}catch (Error e){
			Log.i(TAG, "GetInternalCacheStoragePath:  Error");
		}		
		Log.i(TAG, "GetInternalCacheStoragePath return " + path);
		return path;
	}
	
	/*
	 * 获取手机外部存储缓存目录：/sdcard/Android/data/%package-name%/cache/
	 */
	public static String GetExternalCacheStoragePath() {
		String path = "";
		try{
			String status = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(status)){
				path = Environment.getExternalStorageDirectory().getAbsolutePath();
				if(path.length() > 0){
					// For example, a root of /storage/emulated/0 gives
					// /storage/emulated/0/Android/data/<package>/cache/, which ends in a slash,
					// unlike the internal path.
					path += "/Android/data/" + MainNativeActivity.instance.getApplicationContext().getPackageName() + "/cache/";
				}
			}
		}catch (Error e){
			Log.i(TAG, "GetExternalCacheStoragePath Error");
		}
		Log.i(TAG, "GetExternalCacheStoragePath return " + path);
		return path;
	}
	
	/*
	 * 回调unity脚本
	 */
	public static void CallUnityFunc(String funcName, String param) {
		// Calls the method funcName on the GameObject named MainGame, passing param as its single
		// string argument.
		UnityPlayer.UnitySendMessage("MainGame", funcName, param);
	}
}
