/*
 * Holds the external-storage folders where Tesseract language data is expected, and copies a
 * bundled asset file out to disk so the engine can load it.
 */
package com.rallavio.ryrs;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class TessTwoUtils {
	public static final String DATAPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tesseract/";
	public static final String LANGUAGE_PATH = DATAPATH + "tessdata/";
	public static final String DEFAULT_LANGUAGE = "eng";
	public static final String DEFAULT_LANGUAGE_NAME = DEFAULT_LANGUAGE + ".traineddata";

	/*
	 * 把assets中的文件复制到dir目录
	 */
	public static void assets2SD(Context context, String dir, String fileName) throws IOException {
		new File(dir).mkdirs();
		try (InputStream in = context.getAssets().open(fileName)) {
			// Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException when the
			// target exists, so callers must check first.
			Files.copy(in, new File(dir, fileName).toPath());
		}
	}
}
