/* Stand-in for the analytics SDK's product details of a content item: a price and a code. */
package c.a.b.t0;

public class d {
    private double price;
    private e currency;
    private String code;

    public void b(double price, e currency) {
        this.price = price;
        this.currency = currency;
    }

    public void c(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "price=" + price + " " + currency + ", code=" + code;
    }
}
