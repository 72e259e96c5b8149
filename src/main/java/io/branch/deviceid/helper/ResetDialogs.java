/*
 * Shows a cancelable alert whose message and single button are chosen by comparing the label with
 * the IdStrings labels. Only the settings label gets a "Go to settings!" button that opens system
 * settings. Every other label gets "Got it!", which just closes the dialog.
 */
package io.branch.deviceid.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

public class ResetDialogs {

    private static String messageFor(String label) {
        if (label.equals(IdStrings.googleAdIdLabel)) {
            return IdStrings.adIdExplanation;
        } else if (label.equals(IdStrings.androidIdLabel)) {
            return IdStrings.androidIdExplanation;
        } else if (label.equals(IdStrings.ipAddressLabel)) {
            return IdStrings.ipAddressExplanation;
        } else if (label.equals(IdStrings.adIdSettingsLabel)) {
            return IdStrings.resetSteps;
        } else {
            // A label that matches none of the four known labels produces a dialog with an empty
            // message.
            return "";
        }
    }

    private static void onDialogButton(String label, WeakReference<Activity> activityRef, DialogInterface dialog) {
        if (label.equals(IdStrings.adIdSettingsLabel)) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // Opened through the activity reference with request code 0; the dialog itself is not
            // closed here.
            activityRef.get().startActivityForResult(intent, 0);
        } else {
            dialog.cancel();
        }
    }

    private static String buttonLabelFor(String label) {
        if (label.equals(IdStrings.adIdSettingsLabel)) {
            return "Go to settings!";
        } else {
            return "Got it!";
        }
    }

    public static void showResetDialog(String label, WeakReference<Context> contextRef, WeakReference<Activity> activityRef) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        builder.setMessage(messageFor(label));
        builder.setCancelable(true);
        builder.setPositiveButton(buttonLabelFor(label), (dialog, id) -> onDialogButton(label, activityRef, dialog));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
