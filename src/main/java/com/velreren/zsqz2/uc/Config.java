package com.velreren.zsqz2.uc;

import android.content.Context;
import android.content.pm.PackageManager;

public class Config {

	/**
	 * The versionName of the manifest, or "" when the package can't be read.
	 */
	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
