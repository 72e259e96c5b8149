/*
 * Stand-in for the outside deep-link and analytics SDK that the app reaches under this short name;
 * that SDK may not be used here. Written from the app's calls alone: I sets up one shared instance
 * per process, U gives a version text, and x0 builds a session that hands the link's query
 * parameters to a listener as the referring params.
 */
package c.a.b;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    private static b_2 instance;

    public static b_2 I(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static String U() {
        return "1.0.0-standin";
    }

    public static k x0(Activity activity) {
        if (instance == null) {
            throw new IllegalStateException("The SDK is not set up: call I(context) first");
        }
        return new k(activity);
    }

    /** Gets a session's referring params; they are never null. */
    public interface g {
        void a(JSONObject referringParams, e error);
    }

    /** Builds and starts a session for one activity. */
    public static class k {
        private final Activity activity;
        private g listener;
        private Uri link;

        k(Activity activity) {
            this.activity = activity;
        }

        public k d(g listener) {
            this.listener = listener;
            return this;
        }

        public k e(Uri link) {
            this.link = link;
            return this;
        }

        /** Starts the session: the listener gets the link's query parameters on the main thread. */
        public void a() {
            JSONObject params = new JSONObject();
            try {
                if (link != null && link.isHierarchical()) {
                    for (String name : link.getQueryParameterNames()) {
                        params.put(name, link.getQueryParameter(name));
                    }
                }
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.a(params, null));
        }

        /** Starts again for the activity's current intent, after onNewIntent. */
        public void c() {
            e(activity.getIntent().getData());
            a();
        }
    }
}
