/*
 * Reads device identifiers: the advertising ID in the background, and the Android ID and a local
 * IPv4 address synchronously on the calling thread. fetch stores its callback in a field and
 * starts a background task; that task's onPostExecute reports through the stored field. A second
 * fetch started before the first finishes replaces the field, so both results reach the newer
 * callback. The Play services advertising client is reached through reflection, so the code still
 * compiles and runs when that library is not on the classpath.
 */
package io.branch.deviceid.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;

import io.branch.deviceid.callback.IdCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class DeviceIdFetcher {

    private WeakReference<Context> contextRef;
    private IdCallback callback;

    public DeviceIdFetcher(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    /**
     * Only the advertising ID is delivered through the callback; the other two IDs are returned
     * directly by their own getters.
     */
    public void fetch(IdCallback callback) {
        this.callback = callback;
        new AdvertisingIdTask(contextRef).execute();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(contextRef.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Walks every network interface and skips loopback addresses. If an interface has any
     * non-loopback IPv4 address, its first one becomes the result, and a later interface can
     * replace it. Returns null when nothing matches or when any exception or error occurs during
     * the walk.
     */
    public String getLocalIpAddress() {
        String localIp = null;
        try {
            for (Iterator<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); en.hasNext(); ) {
                NetworkInterface intf = en.next();
                for (Iterator<InetAddress> enumIpAddr = Collections.list(intf.getInetAddresses()).iterator(); enumIpAddr.hasNext(); ) {
                    InetAddress inetAddress = enumIpAddr.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        boolean isIPv4 = ip.indexOf(':') < 0;
                        if (isIPv4) {
                            // Keep the first IPv4 address of each interface; later interfaces overwrite it
                            localIp = ip;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return localIp;
    }

    /**
     * Task for fetching the AdvertisingID. Only works when GooglePlayServices is available
     */
    private class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

        private WeakReference<Context> contextRef;

        public AdvertisingIdTask(WeakReference<Context> contextRef) {
            this.contextRef = contextRef;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Stays null on any failure: class missing, method missing, or an exception from the
            // call itself. onPostExecute turns null into the no-value error.
            String adid = null;

            // We use reflection so that the app won't crash when GPlay Services are missing.
            try {
                Class AdvertisingIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                Method getAdvertisingIdInfo = AdvertisingIdClient.getMethod("getAdvertisingIdInfo", Context.class);
                // The receiver is null because getAdvertisingIdInfo is invoked as a static method
                // that takes the context.
                Object advertisingInfo = getAdvertisingIdInfo.invoke(null, contextRef.get());
                Method getId = advertisingInfo.getClass().getMethod("getId");
                adid = (String) getId.invoke(advertisingInfo);
            } catch (Throwable ignored) {
            }
            return adid;
        }

        @Override
        protected void onPostExecute(String adId) {
            super.onPostExecute(adId);
            // This runs on the main thread after doInBackground, so callers may update views
            // directly in either callback.
            if (adId != null) {
                callback.onSuccess(adId);
            } else {
                callback.onError(IdStrings.noValueMessage);
            }
        }
    }
}
