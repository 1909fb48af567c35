/* Stand-in for Baidu location's LocationClient, a device: start() delivers, on the main thread, the place set by the
   system property doctors.location = "lat,lng,city,province,district,address", or a failed fix (167) when it is unset. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            String setting = System.getProperty("doctors.location");
            String[] p = setting == null ? null : setting.split(",", 6);
            BDLocation location = p != null && p.length == 6
                    ? new BDLocation(161, Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), p[2], p[3], p[5])
                    : new BDLocation(167, Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }
}
