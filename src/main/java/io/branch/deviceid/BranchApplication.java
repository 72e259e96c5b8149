package io.branch.deviceid;

import android.app.Application;

/** Override {@link Application} so we can initialize a shared BranchIo instance. */
public class BranchApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        c.a.b.b_2.I(this);
    }
}
