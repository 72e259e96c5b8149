/*
 * Stand-in for the advertising ID provider, an ad service that is not rebuilt here; DeviceIdFetcher
 * looks it up by name. Like the provider it answers only where Play services are installed, and
 * throws otherwise. The ID is a random UUID made once per app install, kept in SharedPreferences.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public class AdvertisingIdClient {

    /**
     * Unlike Play services, this stub allows calls on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        SharedPreferences preferences = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
