/*
 * Static helpers for activities: they pick a writable cache directory, write a bitmap into it as
 * PNG, check whether mobile or Wi-Fi is connected, and show a one-button alert. saveImage builds
 * on getBaseDir, so an image goes to the external cache when external storage is mounted and to
 * the internal cache otherwise.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;

public class DivineCom {

	public static String getBaseDir(Context con) {

		// The external cache is used only when the storage state equals MEDIA_MOUNTED. File drops
		// the trailing slash added below, so the returned path has no trailing separator.
		String baseDir = android.os.Environment.getExternalStorageState().equals(
			android.os.Environment.MEDIA_MOUNTED) ? new File(
				con.getExternalCacheDir(), "").getPath() : con.getCacheDir()
			.getAbsolutePath();
		String path = baseDir + "/";

		File dir = new File(path);

		// Creates the directory and any missing parents when it is absent; the path is returned
		// either way.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	public static File saveImage(String path, Bitmap bitmap,
			Context context) {
		File imageFile = null;
		try {
			File filePath = new File(getBaseDir(context));
			if (!filePath.exists()) {
				filePath.mkdirs();
			}

			// The name is resolved inside the cache directory, so saving the same name again
			// reuses the file; createNewFile leaves an existing file alone and the stream then
			// truncates it.
			imageFile = new File(filePath, path);
			imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imageFile);
			// PNG is lossless, so Bitmap.compress ignores the quality value 90 here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.close();
		} catch (Exception e) {
			// Any failure, a null bitmap included, makes the method return null instead of
			// throwing.
			imageFile = null;
			e.printStackTrace();
		}
		return imageFile;
	}

	/**
	 * True only when the mobile or Wi-Fi network reports CONNECTED; connecting or other states
	 * count as unavailable, and so does a network that the device doesn't have.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
				|| (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
	}

	public static void showAlertDialog(final Activity activity, final String title, final String message,
			final boolean needToClose, final boolean isCancelable) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (needToClose) {
							activity.finish();
						}
					}
				}).create();

		// A null title or message leaves that part of the dialog unset.
		if (title != null) alertDialog.setTitle(title);
		if (message != null) alertDialog.setMessage(message);

		alertDialog.show();
		// Cancelability is applied after show(). With needToClose, only the OK button finishes the
		// activity; dismissing the dialog by back or by an outside touch does not.
		alertDialog.setCancelable(isCancelable);
	}

}
