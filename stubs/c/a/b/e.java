/* Stand-in for the deep-link SDK's session error (see b_2); the stand-in's sessions never fail. */
package c.a.b;

public class e {
}
