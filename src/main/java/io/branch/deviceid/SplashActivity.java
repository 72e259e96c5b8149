package io.branch.deviceid;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.a.b.b_2;
import c.a.b.e;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts a Branch session for the launching Intent and opens MainActivity,
 * passing along the deep link message when one is present.
 */
public class SplashActivity extends AppCompatActivity {
    private b_2.g deepLinkCallback = new b_2.g() {
        @Override
        public void a(JSONObject referringParams, e error) {
            // Route to MainActivity, passing the deep link message (if available).
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            try {
                // JSONObject.get throws when the key is missing. That exception is caught, and
                // MainActivity then opens without the extra.
                intent.putExtra("deep_link_message", referringParams.get("deep_link_message").toString());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            startActivity(intent);
            // Finishing the splash keeps Back from returning to it.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new launch data.
        this.setIntent(intent);

        b_2.k instance = b_2.x0(this);
        instance.d(deepLinkCallback);
        instance.c();
    }

    @Override
    protected void onStart() {
        super.onStart();
        b_2.k instance = b_2.x0(this);
        instance.d(deepLinkCallback);
        instance.e(getIntent().getData());
        instance.a();
    }
}
