/*
 * String names of the three order types, also gathered in TYPES in the order limit, market,
 * follow; the private constructor blocks instances.
 */
package app.order;

public class OrderType {
    public static final String LIMIT = "limit";
    public static final String MARKET = "market";
    public static final String FOLLOW = "follow";

    public static final String TYPES[] = {LIMIT, MARKET, FOLLOW};

    private OrderType() {
    }
}
