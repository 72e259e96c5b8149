/*
 * Shows a list of title and content cards in a RecyclerView, inflating one card_view_items row per
 * item and filling it from the matching CardItem. Each bind attaches new copy, share and info
 * listeners that capture that row's own title and content, so a recycled holder never keeps a
 * previous row's values. Only a row whose title equals the Google advertising ID label shows the
 * reset control, which opens the settings-steps dialog. The listeners read the weak context and
 * activity references only when they are clicked.
 */
package io.branch.deviceid.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.branch.deviceid.MainActivity;
import io.branch.deviceid.R;
import io.branch.deviceid.helper.EventLogger;
import io.branch.deviceid.helper.IdStrings;
import io.branch.deviceid.helper.ResetDialogs;
import io.branch.deviceid.viewholder.CardItem;
import io.branch.deviceid.viewholder.CardItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardItemViewHolder> {

    /**
     * The caller's list is stored as given; getItemCount and bindItem read it on every call, so
     * changes the caller makes to it show up in later binds.
     */
    private ArrayList<CardItem> cards;
    private WeakReference<Context> contextRef;
    private WeakReference<Activity> activityRef;

    public CardAdapter(WeakReference<Activity> activityRef, WeakReference<Context> contextRef, ArrayList<CardItem> cards) {
        this.cards = cards;
        this.contextRef = contextRef;
        this.activityRef = activityRef;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(CardItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public CardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_items, parent, false);
        return new CardItemViewHolder(v);
    }

    /**
     * Reads the title and content for the position, sets both texts, then replaces all click
     * listeners on the recycled holder with ones bound to this row.
     */
    private void bindItem(CardItemViewHolder holder, int position) {
        final String title = cards.get(position).getTitle();
        final String content = cards.get(position).getContent();

        holder.titleText.setText(title);
        holder.contentText.setText(content);
        holder.copyLayout.setOnClickListener(new CopyClickListener(title, content));
        holder.shareLayout.setOnClickListener(new ShareClickListener(title, content));
        holder.infoImage.setOnClickListener(new InfoClickListener(title));

        // Google AdID items get a "Reset AdID" button
        if (title.equals(IdStrings.googleAdIdLabel)) {
            // Visibility is set in both branches because holders are reused: a holder that last
            // showed the advertising ID row would otherwise keep its reset control visible for an
            // unrelated row.
            holder.resetLayout.setVisibility(View.VISIBLE);
            holder.resetLayout.setOnClickListener(this::onResetClicked);
        } else {
            holder.resetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The clicked view is ignored; the dialog always uses the settings label, so it shows the
     * reset steps with a button that opens system settings.
     */
    private void onResetClicked(View view) {
        ResetDialogs.showResetDialog(IdStrings.adIdSettingsLabel, contextRef, activityRef);
    }

    /**
     * Click listeners and related private classes for them
     */
    private class CopyClickListener implements View.OnClickListener {

        String label, text;

        public CopyClickListener(String label, String text) {
            this.label = label;
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            EventLogger.logCopy(contextRef, label);

            // The context is fetched from the weak reference at click time, not when the listener
            // was built.
            ClipboardManager clipboard = (ClipboardManager) contextRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
            // The card title becomes the clip's label and the ID value its text, so only the value
            // is pasted.
            ClipData clip = ClipData.newPlainText(label, text);
            clipboard.setPrimaryClip(clip);
            MainActivity.showCopiedSnackbar(view, label);
        }
    }

    private class ShareClickListener implements View.OnClickListener {

        String label, text;

        public ShareClickListener(String label, String text) {
            this.label = label;
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            EventLogger.logShare(contextRef, label);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, label + ": " + text);
            intent.setType("text/plain");
            // The send intent is started directly on the stored context, without wrapping it in a
            // chooser.
            contextRef.get().startActivity(intent);
        }
    }

    private class InfoClickListener implements View.OnClickListener {

        String text;

        public InfoClickListener(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View view) {
            // Despite the class name, this shows the explanation dialog chosen by the card title,
            // then logs that the item was viewed.
            ResetDialogs.showResetDialog(text, contextRef, activityRef);
            EventLogger.logViewItem(contextRef, text);
        }
    }
}
