/*
 * Builds records for user actions and submits them. Each static method creates a c_2 from either a
 * text name or an a_2 constant, sets further values on it, and then passes the context from the
 * weak reference to j.
 */
package io.branch.deviceid.helper;

import android.content.Context;

import c.a.b.t0.a_2;
import c.a.b.t0.c_2;
import c.a.b.t0.d;
import c.a.b.t0.e;

import java.lang.ref.WeakReference;

public class EventLogger {

    public static void logCopy(WeakReference<Context> contextRef, String label) {
        // The name is built from the card title, for example "Copy IP Address".
        c_2 event = new c_2("Copy " + label);
        event.j(contextRef.get());
    }

    public static void logLearnMore(WeakReference<Context> contextRef) {
        c_2 event = new c_2(a_2.PURCHASE);
        event.l("OPEN_BRANCH");
        // Milliseconds are divided down to whole seconds and then cast to int, so 1234567890123 ms
        // becomes "1234567890".
        event.o(String.valueOf((int) (System.currentTimeMillis() / 1000L)));
        event.m("Learn more about Branch.io");
        event.n(10.00);
        event.k(e.USD);
        event.j(contextRef.get());
    }

    public static void logShare(WeakReference<Context> contextRef, String label) {
        c_2 event = new c_2("Share " + label);
        event.j(contextRef.get());
    }

    public static void logViewItem(WeakReference<Context> contextRef, String cardTitle) {

        // The fully qualified name is needed because the simple name a_2 already refers to the
        // imported c.a.b.t0.a_2.
        c.a.a.a_2 item = new c.a.a.a_2();
        item.e(cardTitle);

        d product = new d();
        product.b(2.50, e.USD);
        product.c("456");
        item.d(product);

        c_2 event = new c_2(a_2.VIEW_ITEM);
        event.m("View " + cardTitle + " Info Modal");
        event.n(2.50);

        event.g("my_title", cardTitle);

        event.f(item);

        event.j(contextRef.get());
    }

    public static void logPrivacy(WeakReference<Context> contextRef) {
        c_2 event = new c_2(a_2.COMPLETE_REGISTRATION);
        event.l("OPEN_PRIVACY");
        event.o(String.valueOf((int) (System.currentTimeMillis() / 1000L)));
        event.m("Privacy Policy");
        event.j(contextRef.get());
    }
}
