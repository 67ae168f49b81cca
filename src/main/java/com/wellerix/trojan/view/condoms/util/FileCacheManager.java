package com.wellerix.trojan.view.condoms.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles the file cache storage for the default image.
 */
public class FileCacheManager {
	/**
	 * Needed to reach resources and the app cache folders.
	 */
	private Context context;
	/**
	 * File and stream creation goes through this factory so it can be swapped in one place.
	 */
	private FileFactory factory;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The context is needed to access the resources.
	 */
	public FileCacheManager(Context context) {
		this.context = context;
		this.factory = new FileFactory();
	}

	/**
	 * Output the default image as a png to the cache folder.
	 * 
	 * @return The name of the cache file.
	 */
	@SuppressLint("NewApi")
	public String saveImage(int resourceId) {
		File cacheFolder = getCacheFolder();
		// The file name is fixed, so whichever resourceId is saved first stays cached. Later calls
		// return that same file, whatever id they pass.
		File f = createCacheFile(cacheFolder, "defaultImage.png");

		// Only save the file if it does not already exist.
		if (!f.exists()) {
			Bitmap b = BitmapFactory.decodeResource(context.getResources(),resourceId);

			ByteArrayOutputStream stream = factory.createByteArrayOutputStream();
			// PNG is lossless and ignores the quality value of 100.
			b.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] bytes = stream.toByteArray();
			// Write failures are only logged, so the returned path may point to a missing or
			// partial file.
			writeFile(bytes, f);
		}

		return f.getPath();
	}

	/**
	 * Returns the correct cache folder depending on whether there is an external card.
	 */
	private File getCacheFolder() {
		// External storage is used only while it is mounted; otherwise the internal cache folder
		// is used.
		String state = Environment.getExternalStorageState();
		File cacheFolder;
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			cacheFolder = context.getExternalCacheDir();
		} else
		{
			cacheFolder = context.getCacheDir();
		}

		return cacheFolder;
	}

	/**
	 * Creates a file in the filesystem.
	 * 
	 * @param cacheFolder
	 *            Folder to hold the given file.
	 * @param name
	 *            Name of the file.
	 * @return The new File.
	 */
	private File createCacheFile(File cacheFolder, String name) {
		return factory.createFile(cacheFolder.getPath() + File.separator + name);
	}

	/**
	 * Write the given image bytes to the given file.
	 * 
	 * @param image
	 *            The byte array of image data.
	 * @param f
	 *            The file used.
	 */
	private void writeFile(byte[] image, File f) {
		// Kept outside the try so the finally block can close it. Errors from close are swallowed.
		FileOutputStream fos = null;

		try {
			fos = factory.createFileOutputStream(f);
			fos.write(image);
		} catch (FileNotFoundException e) {
			Log.e("FileCacheManager", "Ignored in TUT", e);
		} catch (IOException e) {
			Log.e("FileCacheManager", "Ignored in TUT", e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Factory class for files.
	 */
	public class FileFactory {
		/**
		 * @param name
		 *            Name of the file.
		 * @return The new File.
		 */
		public File createFile(String name) {
			return new File(name);
		}

		/**
		 * @param f
		 *            The file to write to.
		 * @return The new FileOutputStream.
		 * @throws FileNotFoundException
		 */
		public FileOutputStream createFileOutputStream(File f) throws FileNotFoundException {
			return new FileOutputStream(f);
		}

		/**
		 * @return The new ByteArrayOutputStream.
		 */
		public ByteArrayOutputStream createByteArrayOutputStream() {
			return new ByteArrayOutputStream();
		}
	}
}
