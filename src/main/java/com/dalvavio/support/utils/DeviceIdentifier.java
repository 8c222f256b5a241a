/*
 * Builds a small JSON string that identifies the device. It holds the MAC address read from a
 * network interface file, and a device_id taken from the telephony id, the MAC or the Android ID,
 * in that order of preference. hasPermission gates the telephony read, checking the runtime
 * permission through reflection on API 23 and up and through the PackageManager below that.
 */
package com.dalvavio.support.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeviceIdentifier {

    public static boolean hasPermission(Context ctx, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                // checkSelfPermission is looked up on Context by reflection; any reflection
                // failure counts as not granted.
                Class context = Class.forName("android.content.Context");
                Method method = context.getMethod("checkSelfPermission", String.class);
                int granted = (Integer)method.invoke(ctx, permission);
                if (granted == PackageManager.PERMISSION_GRANTED)
                    return true;
                return false;
            } catch (Exception e) {
                return false;
            }
        } else {
            // Below API 23 the package manager's answer for this app's own package is used.
            PackageManager pm = ctx.getPackageManager();
            if (pm.checkPermission(permission, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED)
                return true;
            return false;
        }
    }

    public static String getDeviceInfo(Context context) {
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            // Without READ_PHONE_STATE the telephony id stays null and the fallbacks below decide.
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            // wlan0 is tried first, then eth0; if eth0 is also missing, that FileNotFoundException
            // reaches the outer catch and the method returns null.
            try {
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }
            BufferedReader in = null;
            if (fstream != null) {
                try {
                    in = new BufferedReader(fstream, 1024);
                    // Only the first line of the file is read; a read error leaves mac null.
                    mac = in.readLine();
                } catch (IOException e) {
                } finally {
                    if (fstream != null) {
                        try {
                            fstream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // org.json drops a key whose value is null, so a null mac leaves "mac" out of the
            // output.
            json.put("mac", mac);

            // Fallback order is telephony id, then MAC, then ANDROID_ID; for example, no
            // permission and an empty MAC file give the Android ID.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
        }
        // null means the JSON could not be built, including when neither interface file exists.
        return null;
    }
}
