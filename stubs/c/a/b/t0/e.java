/* Stand-in for the analytics SDK's currencies (see c_2). */
package c.a.b.t0;

public enum e {
    USD
}
