package com.dalvavio.support.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.dalvavio.support.utils.SharedPreferencesUtil;

/**
 * 定位服务：取系统最近一次的定位（GPS 优先，其次网络），把经纬度存入偏好设置
 * （"latitude"、"longitude"），然后结束。
 */
public class BDGpsService extends Service {
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location location = getLastLocation();
        if (location != null) {
            SharedPreferencesUtil.putString(KEY_LATITUDE, String.valueOf(location.getLatitude()));
            SharedPreferencesUtil.putString(KEY_LONGITUDE, String.valueOf(location.getLongitude()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private Location getLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException | IllegalArgumentException e) {
            // 没有定位权限或没有该定位方式
            return null;
        }
    }
}
