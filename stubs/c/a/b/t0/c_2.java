/*
 * Stand-in for the analytics SDK's event: it keeps the values the app sets, and j(context) sends
 * the event by writing its name and every value set as one line to the Android log (tag DeepLinkSdk).
 */
package c.a.b.t0;

import android.content.Context;
import android.util.Log;

import c.a.a.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    private final String name;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public c_2(String name) {
        this.name = name;
    }

    public c_2(c.a.b.t0.a_2 standardEvent) {
        this(standardEvent.name());
    }

    public void f(a_2 contentItem) {
        values.put("content_item", contentItem);
    }

    public void g(String key, String value) {
        values.put(key, value);
    }

    public void k(e currency) {
        values.put("currency", currency);
    }

    public void l(String id) {
        values.put("id", id);
    }

    public void m(String description) {
        values.put("description", description);
    }

    public void n(double value) {
        values.put("value", value);
    }

    public void o(String time) {
        values.put("time", time);
    }

    public void j(Context context) {
        Log.i("DeepLinkSdk", "event " + name + " " + values);
    }
}
