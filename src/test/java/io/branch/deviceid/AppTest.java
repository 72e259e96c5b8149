/*
 * Runs the app end to end under Robolectric through Launch: start() and splash() begin at
 * SplashActivity with a launcher intent or a deep-link intent and then open MainActivity. The
 * tests check the dialog for a deep-link message, the three identifier cards, the copy, share and
 * web-link actions, and the events that lastEvent() reads back from the log. Robolectric shadows
 * record the activities started and the dialogs shown. The main looper is idled wherever a click
 * or a new intent posts work, so the assertions see its results.
 */
package io.branch.deviceid;

import static io.branch.deviceid.Launch.card;
import static io.branch.deviceid.Launch.lastEvent;
import static io.branch.deviceid.Launch.splash;
import static io.branch.deviceid.Launch.start;
import static io.branch.deviceid.Launch.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import c.a.b.b_2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.branch.deviceid.helper.DeviceIdFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launchOpensMainAndFinishesTheSplash() {
        SplashActivity splash = splash(null).get();
        // getNextStartedActivity gives the intent the splash screen fired, which must name
        // MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkMessageShowsOnceInADialog() {
        // The message comes from the link's deep_link_message query parameter.
        MainActivity main = start("deviceid://open?deep_link_message=Hello", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello", shadowOf(dialog).getMessage());
        Button great = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Great!", great.getText());
        great.performClick();
        // Idling runs the work that the button click posts, so the dialog is dismissed before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The extra is gone from the intent once the dialog is dealt with, which is what keeps the
        // message from showing a second time.
        assertFalse(main.getIntent().hasExtra("deep_link_message"));
    }

    @Test
    public void aLinkWithoutAMessageShowsNoDialog() {
        start("deviceid://open?other=1", true);
        // The link has no deep_link_message, so no dialog is shown in this test and the latest
        // alert dialog stays null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewLinkStartsTheSessionAgain() {
        ActivityController<SplashActivity> splash = splash(null);
        // A launcher start carries no message extra.
        assertFalse(shadowOf(splash.get()).getNextStartedActivity().hasExtra("deep_link_message"));
        // The new link reaches the splash screen while it is already running.
        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("deviceid://open?deep_link_message=Again")));
        // Idling runs the session callback that starting the session again posts to the main
        // looper; only then does the next started activity carry the new message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Again", shadowOf(splash.get()).getNextStartedActivity().getStringExtra("deep_link_message"));
    }

    @Test
    public void showsTheSdkVersion() {
        // The version label is the SDK's U() text with a "v" in front.
        assertEquals("v" + b_2.U(), text(start(null, true).getWindow().getDecorView(), R.id.sdkVersion));
    }

    @Test
    public void showsTheThreeCardsInOrderWithTheFetchedValues() throws Exception {
        MainActivity main = start(null, true);
        // The expected values come from the same sources the app reads. AdvertisingIdClient keeps
        // its UUID in SharedPreferences, so this second call returns the ID the app already
        // showed.
        String[][] expected = {
                {"Google Advertising ID", AdvertisingIdClient.getAdvertisingIdInfo(main).getId()},
                {"Android ID", Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID)},
                {"IP Address", new DeviceIdFetcher(new WeakReference<>(main)).getLocalIpAddress()}};
        // A count of three means all three cards were bound before start() returned.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_card_items)).getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], text(card(main, i), R.id.tv_title));
            assertEquals(expected[i][1], text(card(main, i), R.id.tv_id));
        }
    }

    @Test
    public void withoutPlayServicesTheAdvertisingCardSaysNoValueFound() {
        // With no Play services package installed, getAdvertisingIdInfo throws
        // NameNotFoundException, and the first card falls back to its no-value text.
        MainActivity main = start(null, false);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_card_items)).getChildCount());
        assertEquals("No value found!", text(card(main, 0), R.id.tv_id));
    }

    @Test
    public void copyPutsTheValueOnTheClipboardAndSaysSo() {
        MainActivity main = start(null, true);
        // Card 1 is the Android ID card.
        card(main, 1).findViewById(R.id.ll_copy).performClick();
        // Idling lets the click's posted work run, including showing the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        ClipData clip = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("Android ID", clip.getDescription().getLabel());
        assertEquals(text(card(main, 1), R.id.tv_id), clip.getItemAt(0).getText());
        assertEquals("Android ID copied!", text(main.getWindow().getDecorView(), R.id.snackbar_text));
        // The copy event is logged with no values set, so its value map prints as {}.
        assertEquals("event Copy Android ID {}", lastEvent());
    }

    @Test
    public void shareSendsTheLabelAndValueAsText() {
        MainActivity main = start(null, true);
        // Card 2 is the IP address card.
        card(main, 2).findViewById(R.id.ll_share).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("IP Address: " + text(card(main, 2), R.id.tv_id), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("event Share IP Address {}", lastEvent());
    }

    /** Taps the view and checks that it opened the page in a browser and logged the event. */
    private static void assertOpens(int viewId, String page, String event) {
        MainActivity main = start(null, true);
        main.findViewById(viewId).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getDataString());
        // The event is matched as a regular expression because its time value changes on each run.
        // The actual line is passed as the failure message.
        assertTrue(lastEvent(), lastEvent().matches(event));
    }

    @Test
    public void learnMoreOpensTheSiteAndLogsThePurchase() {
        // The key order follows the order in which the app sets the values, because the event
        // keeps them in a LinkedHashMap. The value prints as 10.0 because it is stored as a
        // double.
        assertOpens(R.id.learn_more, "https://branch.io",
                "event PURCHASE \\{id=OPEN_BRANCH, time=\\d+, description=Learn more about Branch.io, value=10.0, currency=USD}");
    }

    @Test
    public void privacyOpensThePolicyAndLogsTheRegistration() {
        assertOpens(R.id.privacy_policy, "https://branch.io/policies/privacy-policy/",
                "event COMPLETE_REGISTRATION \\{id=OPEN_PRIVACY, time=\\d+, description=Privacy Policy}");
    }
}
