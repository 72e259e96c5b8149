/* Stand-in for the analytics SDK's standard event names (see c_2). */
package c.a.b.t0;

public enum a_2 {
    PURCHASE,
    VIEW_ITEM,
    COMPLETE_REGISTRATION
}
