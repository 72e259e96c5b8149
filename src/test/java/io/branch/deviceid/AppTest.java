package io.branch.deviceid;

import static io.branch.deviceid.Launch.start;
import static io.branch.deviceid.Launch.text;
import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.branch.deviceid.helper.DeviceIdFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static View card(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.rv_card_items)).getChildAt(position);
    }

    @Test
    public void showsTheThreeCardsInOrderWithTheFetchedValues() throws Exception {
        MainActivity main = start(null, true);
        String[][] expected = {
                {"Google Advertising ID", AdvertisingIdClient.getAdvertisingIdInfo(main).getId()},
                {"Android ID", Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID)},
                {"IP Address", new DeviceIdFetcher(new WeakReference<>(main)).getLocalIpAddress()}};
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_card_items)).getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], text(card(main, i), R.id.tv_title));
            assertEquals(expected[i][1], text(card(main, i), R.id.tv_id));
        }
    }
}
