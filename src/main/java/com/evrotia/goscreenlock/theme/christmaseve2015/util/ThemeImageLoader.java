package com.evrotia.goscreenlock.theme.christmaseve2015.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Loads the gallery images, from a file or from the bundled drawables.
 */
public final class ThemeImageLoader {

	private static ThemeImageLoader instance;

	private ThemeImageLoader() {
	}

	public static synchronized ThemeImageLoader getInstance() {
		if (instance == null) {
			instance = new ThemeImageLoader();
		}
		return instance;
	}

	/**
	 * Null when the file is missing or is no image.
	 */
	public Bitmap loadFile(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public Bitmap loadResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}
}
