/*
 * Replacement for tess-two's TessBaseAPI, whose native libraries load on Android alone: the members
 * the app calls, handing the recognition on to Tesseract through org.bytedeco:tesseract.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import org.bytedeco.javacpp.BytePointer;

import java.io.File;

public class TessBaseAPI
{
	private final org.bytedeco.tesseract.TessBaseAPI api = new org.bytedeco.tesseract.TessBaseAPI();

	/* datapath is the folder that holds tessdata/ */
	public boolean init(String datapath, String language) {
		// No check is made that the tessdata folder exists, unlike tess-two, which throws
		// IllegalArgumentException when it is missing.
		return api.Init(new File(datapath, "tessdata").getPath(), language) == 0;
	}

	public void setImage(Bitmap bitmap) {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] grey = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			grey[i] = (byte) (((pixels[i] >> 16 & 0xff) + (pixels[i] >> 8 & 0xff) + (pixels[i] & 0xff)) / 3);
		}
		api.SetImage(grey, width, height, 1, width);
	}

	public String getUTF8Text() {
		BytePointer text = api.GetUTF8Text();
		String result = text.getString();
		text.deallocate();
		return result;
	}

	public void end() {
		api.End();
		api.deallocate();
	}
}
