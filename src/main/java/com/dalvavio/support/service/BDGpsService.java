/*
 * Reads the device's last known location when the service is started, trying GPS first and then
 * the network provider, and stores latitude and longitude as strings in shared preferences.
 * Reverse geocoding runs on a new thread, because Geocoder.getFromLocation blocks, and its result
 * is passed to MNJBaseApplication.setGpsInfo. The service stops itself as soon as that thread has
 * started, so the lookup continues after the service has stopped. When no location is available,
 * nothing is saved and no lookup runs.
 */
package com.dalvavio.support.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.bean.LocationRecord;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.List;

/**
 * 定位服务：取系统最近一次的定位（GPS 优先，其次网络），把经纬度存入偏好设置
 * （"latitude"、"longitude"），在后台由系统的地理编码查出地址、城市和区县交给应用（getGpsInfo），然后结束。
 */
public class BDGpsService extends Service {
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means the service cannot be bound; it works only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Location location = getLastLocation();
        if (location != null) {
            SharedPreferencesUtil.putString(KEY_LATITUDE, String.valueOf(location.getLatitude()));
            SharedPreferencesUtil.putString(KEY_LONGITUDE, String.valueOf(location.getLongitude()));
            final Geocoder geocoder = new Geocoder(getApplicationContext());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MNJBaseApplication.setGpsInfo(toRecord(geocoder, location));
                }
            }).start();
        }
        // stopSelf(startId) stops the service only if this is the latest start request, and
        // START_NOT_STICKY keeps the system from restarting it after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** 定位所在的地址、城市和区县；没有地理编码服务或查不到时这几项为空。 */
    private static LocationRecord toRecord(Geocoder geocoder, Location location) {
        LocationRecord record = new LocationRecord();
        try {
            // Asks for at most one address. When the list is empty or null, or the lookup throws
            // IOException, the record is still returned with its address, city and district left
            // unset.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                record.setAddress(address.getAddressLine(0));
                record.setCity(address.getLocality());
                record.setDistrict(address.getSubLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return record;
    }

    private Location getLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            // getLastKnownLocation returns a cached fix without requesting a new one, so the value
            // can be stale or null.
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
