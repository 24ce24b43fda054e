/*
 * String constants naming notification categories, each value being its constant's name in
 * lowercase.
 */
package app.notification.category;

public class NotificationCategory {
    public static final String EVENT = "event";
    public static final String SYSTEM = "system";
    public static final String TRADE = "trade";
    public static final String TICKER = "ticker";
    public static final String REWARD = "reward";
    public static final String TRANSACTION = "transaction";
}
