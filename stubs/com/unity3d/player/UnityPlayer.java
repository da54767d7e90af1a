/*
 * Stand-in for Unity's UnityPlayer (the engine is not rebuilt here): a plain view group, and each
 * message sent to the scene is logged under the tag Unity, so that a run shows what reached it.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
