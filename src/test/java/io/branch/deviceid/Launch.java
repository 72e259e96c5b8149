package io.branch.deviceid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Random;

/**
 * Starts the app under Robolectric as a phone would and prints what its screen then shows:
 * mvn -q test -Dtest=Launch [-Dlink='deviceid://open?deep_link_message=Hello']
 * Its name keeps it out of the default test run; the tests start the app through start().
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Sets up the device (an Android ID as a device makes on first boot, and Play services where
     * asked), starts SplashActivity with the link or none, then the activity that it starts, and
     * waits for the advertising ID fetch to fill the cards.
     */
    public static MainActivity start(String link, boolean playServices) {
        Application app = RuntimeEnvironment.getApplication();
        // Each start writes a new random 64-bit Android ID in hex, so tests compare against the
        // value read back, not a fixed one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        if (playServices) {
            PackageInfo services = new PackageInfo();
            services.packageName = "com.google.android.gms";
            // Installing this package is what lets the advertising ID lookup succeed; without it
            // the lookup throws.
            shadowOf(app.getPackageManager()).installPackage(services);
        }
        SplashActivity splash = splash(link).get();
        // MainActivity is built from the intent the splash started, so any extras the splash put
        // there carry over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView cards = main.findViewById(R.id.rv_card_items);
        // Polls in 20 ms steps, at most 500 times (10 s of looper time), until the cards appear;
        // it returns anyway if they never do.
        for (int i = 0; i < 500 && cards.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return main;
    }

    /** Starts SplashActivity as a launcher (no link) or a link does. */
    static ActivityController<SplashActivity> splash(String link) {
        // ACTION_MAIN stands for a launcher start, ACTION_VIEW with data for an opened link.
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void run() {
        // Without -Dlink the property is null, which is the launcher case.
        MainActivity main = start(System.getProperty("link"), true);
        RecyclerView cards = main.findViewById(R.id.rv_card_items);
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println(text(card(main, i), R.id.tv_title) + ": " + text(card(main, i), R.id.tv_id));
        }
        System.out.println("Version: " + text(main.getWindow().getDecorView(), R.id.sdkVersion));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getMessage());
        }
    }

    public static View card(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.rv_card_items)).getChildAt(position);
    }

    public static String text(View parent, int id) {
        // Throws if there is no view with that id or if it is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The last event that the SDK stand-in logged. */
    public static String lastEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("DeepLinkSdk");
        // Throws if nothing has been logged under the tag yet.
        return events.get(events.size() - 1).msg;
    }
}
