/*
 * Checks whether the app may use the network by testing INTERNET and ACCESS_NETWORK_STATE. On
 * Android 6.0 or later, on the one manufacturer matched by Build.MANUFACTURER, a permission counts
 * only if noteOp allows its app op and the runtime permission is granted. Elsewhere only the
 * runtime grant is checked, and a RuntimeException counts as denied.
 */
package com.duapps.ad;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import android.support.v4.util.ArrayMap;
import android.support.v4.content.ContextCompat;
import unnamed.PermissionUtils;

public final class PermissionChecker {
	private static final int MIN_SDK_VERSION_M = 23;
	private static final int MIN_SDK_VERSION_KITKAT = 19;
	private static final ArrayMap<String, Integer> cache = new ArrayMap<>(8);
	private static volatile int cachedState = -1;
	public static boolean hasNetworkPermissions(Context context) {
		// INTERNET goes through the SDK-version filter in hasPermissions, while
		// ACCESS_NETWORK_STATE is checked directly.
		return hasPermissions(context, "android.permission.INTERNET")
				&& checkPermission(context, "android.permission.ACCESS_NETWORK_STATE");
	}

	/**
	 * 检测权限是否打开对应的OP
	 */
	private static boolean checkPermission(Context context, String perm) {
		boolean build_v = false;
		if (Build.VERSION.SDK_INT >= PermissionChecker.MIN_SDK_VERSION_M
				&& "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			String op = PermissionUtils.toAppOp(perm);
			// A permission with no matching app op is treated as granted.
			if (op == null)
				build_v = true;
			else {
				int uid = android.os.Process.myUid();
				String pkg = context.getPackageName();
				int mode;
				if (Build.VERSION.SDK_INT >= PermissionChecker.MIN_SDK_VERSION_KITKAT) {
					AppOpsManager am = (AppOpsManager) context
							.getSystemService(Context.APP_OPS_SERVICE);
					// noteOp also records the access, and any mode other than MODE_ALLOWED means
					// denied.
					mode = am.noteOp(op, uid, pkg);
				} else {
					mode = 1;
				}
				if (mode != AppOpsManager.MODE_ALLOWED) {
					return build_v;
				}
				mode = ContextCompat.checkSelfPermission(context, perm);
				if (mode != PackageManager.PERMISSION_GRANTED)
					return build_v;
				return true;
			}
		} else {
			try {
				if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
					return build_v;
				return true;
			} catch (RuntimeException e1) {
				return build_v;
			}
		}
		return build_v;
	}

	public static boolean hasPermissions(Context context, String... permissions) {
		int i = 0;
		int l = permissions.length;
		while (i < l) {
			String perm = permissions[i];
			Integer since = cache.get(perm);
			// a permission only applies from its minimum SDK version on
			boolean applies = since == null || Build.VERSION.SDK_INT >= since.intValue();
			if (applies && !checkPermission(context, perm)) {
				// Stops at the first denied permission; an empty list returns true.
				return false;
			}
			i++;
		}
		return true;
	}
}
