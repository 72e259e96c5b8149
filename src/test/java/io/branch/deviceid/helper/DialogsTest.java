/*
 * Tests the explanation and reset dialogs, opened three ways: from a card's info icon, from the
 * advertising card's reset action, and by calling ResetDialogs.showResetDialog directly for each
 * label. clickLatestDialog() reads the newest dialog's message and positive button. It then clicks
 * the button and idles the looper, returning both texts so they can be compared with the IdStrings
 * values.
 */
package io.branch.deviceid.helper;

import static io.branch.deviceid.Launch.card;
import static io.branch.deviceid.Launch.lastEvent;
import static io.branch.deviceid.Launch.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import io.branch.deviceid.MainActivity;
import io.branch.deviceid.R;
import io.branch.deviceid.viewholder.CardItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** The dialog last shown: its message, and its button, which is clicked. */
    private static String[] clickLatestDialog() {
        // The cast succeeds only if the newest dialog is an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        // Idling lets the click's dismissal, and any activity start it makes, take effect before
        // the callers check.
        shadowOf(Looper.getMainLooper()).idle();
        return new String[] {message, button.getText().toString()};
    }

    @Test
    public void infoExplainsTheCardAndLogsTheViewItemEvent() {
        MainActivity main = start(null, true);
        card(main, 1).findViewById(R.id.iv_info).performClick();
        // The content_item entry prints as the item's title followed by its product details.
        assertEquals("event VIEW_ITEM {description=View Android ID Info Modal, value=2.5, my_title=Android ID, "
                + "content_item={title=Android ID, price=2.5 USD, code=456}}", lastEvent());
        String[] shown = clickLatestDialog();
        assertEquals(IdStrings.androidIdExplanation, shown[0]);
        assertEquals("Got it!", shown[1]);
        // Clicking "Got it!" leaves the dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onlyTheAdvertisingCardResetsAndItOpensTheSettings() {
        MainActivity main = start(null, true);
        RecyclerView cards = main.findViewById(R.id.rv_card_items);
        // The holder bound at position 0, the advertising card, shows the reset row.
        CardItemViewHolder recycled = (CardItemViewHolder) cards.getChildViewHolder(card(main, 0));
        assertEquals(View.VISIBLE, recycled.resetLayout.getVisibility());
        // Binding that same holder at position 1 must hide the row again, so a recycled holder
        // does not keep another card's reset action.
        cards.getAdapter().onBindViewHolder(recycled, 1);
        assertEquals(View.GONE, recycled.resetLayout.getVisibility());

        card(main, 0).findViewById(R.id.ll_reset).performClick();
        String[] shown = clickLatestDialog();
        assertEquals(IdStrings.resetSteps, shown[0]);
        assertEquals("Go to settings!", shown[1]);
        // The "Go to settings!" button opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void eachLabelGetsItsMessageAndButton() {
        MainActivity main = start(null, true);
        String[][] cases = {
                {IdStrings.googleAdIdLabel, IdStrings.adIdExplanation, "Got it!"},
                {IdStrings.androidIdLabel, IdStrings.androidIdExplanation, "Got it!"},
                {IdStrings.ipAddressLabel, IdStrings.ipAddressExplanation, "Got it!"},
                {IdStrings.adIdSettingsLabel, IdStrings.resetSteps, "Go to settings!"},
                {"Unknown", "", "Got it!"}};
        for (String[] labelled : cases) {
            ResetDialogs.showResetDialog(labelled[0], new WeakReference<>(main), new WeakReference<>(main));
            String[] shown = clickLatestDialog();
            assertEquals(labelled[1], shown[0]);
            assertEquals(labelled[2], shown[1]);
        }
    }
}
