/*
 * Shows three cards in a RecyclerView: advertising id, Android id and local IP address. onCreate
 * binds the views, then setupRecyclerView creates a DeviceIdFetcher and starts a fetch with this
 * activity as its IdCallback. Both callbacks hand their string to populateCards, so on error the
 * message fills the advertising id card. onStart shows the SDK version and, the first time, a
 * dialog for a deep_link_message extra. The click handlers log an event, then open a web page.
 */
package io.branch.deviceid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.b.b_2;

import com.google.android.material.snackbar.Snackbar;

import io.branch.deviceid.adapter.CardAdapter;
import io.branch.deviceid.callback.IdCallback;
import io.branch.deviceid.helper.DeviceIdFetcher;
import io.branch.deviceid.helper.EventLogger;
import io.branch.deviceid.helper.IdStrings;
import io.branch.deviceid.viewholder.CardItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Presents a user with a list of three card types; google advertising id,
 * android id, ip address.
 */
public class MainActivity extends AppCompatActivity implements IdCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_card_items)
    RecyclerView rvCardItems;

    private WeakReference<Context> activityRef;
    private DeviceIdFetcher presenter;
    private ArrayList<CardItem> cardItems;
    private CardAdapter adapter;

    //-------------------Private Methods-------------------//

    /** Create CardItems for each device id type we want to display. */
    private void populateCards(String googleAdId) {
        // Each call appends three items to the same list, so a second callback would leave six
        // cards.
        cardItems.add(new CardItem(IdStrings.googleAdIdLabel, googleAdId));
        cardItems.add(new CardItem(IdStrings.androidIdLabel, presenter.getAndroidId()));
        cardItems.add(new CardItem(IdStrings.ipAddressLabel, presenter.getLocalIpAddress()));

        // A fresh adapter is built on each call, holding weak references to this activity rather
        // than strong ones.
        adapter = new CardAdapter(new WeakReference<>(this), activityRef, cardItems);
        rvCardItems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /** Initiate RecyclerView. */
    private void setupRecyclerView() {
        // The fetch starts before the layout manager is set, so a callback can attach the adapter
        // first.
        initPresenter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvCardItems.setLayoutManager(layoutManager);
        // Tells the RecyclerView that item changes do not alter its own size.
        rvCardItems.setHasFixedSize(true);
    }

    private void initPresenter() {
        cardItems = new ArrayList<>();
        // This one weak reference is shared by the fetcher and the adapter.
        activityRef = new WeakReference<>(this);
        presenter = new DeviceIdFetcher(activityRef);
        presenter.fetch(this);
    }

    //-------------------Public Methods-------------------//

    /** Displays a "copied" Snackbar on the given {@link View}. */
    public static void showCopiedSnackbar(View parentView, String titleCopied) {
        // For a title "X", the message reads "X copied!".
        final Snackbar snackbar = Snackbar.make(parentView, titleCopied + " copied!", Snackbar.LENGTH_LONG);
        // The action has no listener, so tapping it only dismisses the snackbar.
        snackbar.setAction("Action", null);
        snackbar.show();
    }

    /** Present AlertDialog with desired message. */
    public void showDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        // The button just cancels the dialog.
        alertDialogBuilder.setPositiveButton("Great!", (dialog, id) -> dialog.cancel());

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onError(String message) {
        // The error text takes the place of the advertising id on its card.
        populateCards(message);
    }

    @Override
    public void onSuccess(String googleAdId) {
        populateCards(googleAdId);
    }

    //-------------------Lifecycle Methods-------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        setupRecyclerView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((TextView) findViewById(R.id.sdkVersion)).setText("v" + b_2.U());

        // The extra is removed after it is shown, so the dialog does not appear again when onStart
        // runs for the same intent.
        if (getIntent().hasExtra("deep_link_message")) {
            showDialog(getIntent().getStringExtra("deep_link_message"));
            getIntent().removeExtra("deep_link_message");
        }
    }

    //-------------------OnClick Methods-------------------//

    public void routeToBranch(View v) {
        // The event is logged before the browser opens.
        EventLogger.logLearnMore(new WeakReference<>(MainActivity.this));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://branch.io"));
        startActivity(intent);
    }

    public void routeToPrivacyPage(View v) {
        EventLogger.logPrivacy(new WeakReference<>(MainActivity.this));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://branch.io/policies/privacy-policy/"));
        startActivity(intent);
    }
}
