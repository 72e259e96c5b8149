/*
 * Holds the card labels and dialog texts. The public labels serve both as visible card titles and
 * as keys that CardAdapter and ResetDialogs compare with equals, so editing a label's text also
 * changes which message, button and reset control that card gets.
 */
package io.branch.deviceid.helper;

public class IdStrings {
    public static String googleAdIdLabel = "Google Advertising ID";
    public static String androidIdLabel = "Android ID";
    public static String ipAddressLabel = "IP Address";
    public static String adIdSettingsLabel = "Advertising ID Settings";

    /**
     * Package-private, so only helper classes can read it; DeviceIdFetcher sends it as the error
     * text.
     */
    static String noValueMessage = "No value found!";

    static String adIdExplanation = "The advertising ID is a unique, user-resettable ID for advertising, provided by Google Play services. It gives users better controls and provides developers with a simple, standard system to continue to monetize their apps. It enables users to reset their identifier or opt out of personalized ads within Google Play apps.";
    static String androidIdExplanation = "This is a 64-bit quantity that is generated and stored when the device first boots. It is reset when the device is wiped. ";
    static String ipAddressExplanation = "This is your local IP Address";
    /**
     * The double newline leaves a blank line between the heading and the numbered steps in the
     * dialog.
     */
    static String resetSteps = "Steps to reset advertising ID: \n\n1. Goto the Settings \n2. Select Google -> Click on the Ads option \n3. Click \"Reset advertising ID\"";
}
