/*
 * Reads device and system facts through Android's Locale, Build, Settings and TelephonyManager
 * APIs; each method catches failures and returns a fixed fallback value instead of throwing. The
 * methods are static, share no state and can be called in any order.
 */
package com.example.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

public class SysUtil {

	/**
	 * 获取语种
	 *
	 * @return String
	 */
	public static String getSystemLanguage() {
		try {
			// Gives only the language part, such as zh, while the fallback is the literal zh-CN.
			return Locale.getDefault().getLanguage();// 返回当前默认语言
		} catch (Exception e) {
			return "zh-CN";
		}
	}

	public static Locale[] getSystemLanguageList() {
		try {
			return Locale.getAvailableLocales();
		} catch (Exception e) {
			// Null, not an empty array, on failure, so callers must check.
			return null;
		}
	}

	/**
	 * 操作系统版本,如2.2
	 */
	public static String getSystemVersion() {
		try {
			return android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			return "Android -1";
		}
	}

	/**
	 * 获取手机机型
	 *
	 * @return 例：SPRD SC770X
	 */
	public static String getSystemModel() {
		try {
			return android.os.Build.MODEL;
		} catch (Exception e) {

			return "B00A";
		}
	}

	/*
	 * 设备品牌名
	 */
	public static String getDeviceBrand() {
		try {
			return Build.BRAND;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "GENERIC";
	}

	/**
	 * 获取系统SN
	 */
	public static String getSN() {
		// From API 26 getSerial is tried first; it can throw, for example without the needed
		// permission, and then the older Build.SERIAL field is returned.
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			try {
				return android.os.Build.getSerial();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return android.os.Build.SERIAL;
	}

	/**
	 * 获取IMEI
	 *
	 * @param context
	 * @return IMEI，获取失败返回"null"
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String tmDevice = "";
			// Without a telephony service the literal text null is returned, not a null reference;
			// getDeviceId itself may still return null.
			if (null != telephonyManager) {
				tmDevice = telephonyManager.getDeviceId();
			}else {
				tmDevice="null";
			}
			return tmDevice;
		} catch (Exception e) {
			e.printStackTrace();
			return "null";
		}
	}

	/**
	 * 获取UUID
	 *
	 * @param context
	 * @return ANDROID_ID
	 */
	public static String getUUID(Context context) {
		String androidID = null;
		try {
			// A successful lookup is returned even when it is null; BZ0001 comes back only when
			// the call throws.
			androidID = Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			return androidID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "BZ0001";
	}

	public static String getDevUUID(Context context) {
		// A new random value each call, so it is not stable per device.
		// 获取随机的UUID号
		return UUID.randomUUID().toString();
	}
}
