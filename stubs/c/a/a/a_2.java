/* Stand-in for the analytics SDK's content item: a title and its product details (c.a.b.t0.d). */
package c.a.a;

import c.a.b.t0.d;

public class a_2 {
    private String title;
    private d details;

    public void e(String title) {
        this.title = title;
    }

    public void d(d details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "{title=" + title + ", " + details + "}";
    }
}
