/*
 * String constants grouped into nested holder classes: parameter keys, an event type, and button
 * event names. Every field is a public static final String, so each value is a compile-time
 * constant copied into any class that reads it, and a changed value takes effect only where that
 * class is recompiled. Each button event value repeats its constant name exactly, except the three
 * MULTI_LIMIT names noted below.
 */
package app.analytics;

public final class AnalyticsKeys {

    public static final class EventKeys {

        /**
         * Parameter keys are lowercase and drop the PARAM_ prefix, so PARAM_SYMBOL holds symbol,
         * unlike the uppercase button names below.
         */
        public static final class EventParamKeys {
            public static final String PARAM_ACTION = "action";
            public static final String PARAM_LABEL = "label";
            public static final String PARAM_SYMBOL = "symbol";
            public static final String PARAM_QUOTE = "quote";
            public static final String PARAM_METHOD = "method";
        }

        public static final class EventTypeKeys {
            /**
             * Only one type is defined, and its value is TAP, not the constant name TYPE_TAP.
             */
            public static final String TYPE_TAP = "TAP";
        }
    }

    /**
     * Event names for individual controls, grouped under the section comments; each value is
     * uppercase with underscores apart from the hyphenated MULTI-LIMIT ones.
     */
    public static final class ButtonEvents {
        //-- trade button event --//
        public static final String TRADE_BUY_BUTTON = "TRADE_BUY_BUTTON";
        /**
         * These two strings differ from BUTTON_TRADE_BUY and BUTTON_TRADE_SELL in the trade
         * section, so they are separate events even though the names look alike.
         */
        public static final String TRADE_SELL_BUTTON = "TRADE_SELL_BUTTON";

        //-- sign up event --//
        public static final String SIGN_UP = "SIGN_UP";

        //-- login sign in event --//
        public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
        public static final String LOGIN_SMS = "LOGIN_SMS";

        //-- community event --//
        public static final String SEARCH_FOX = "SEARCH_FOX";

        public static final String SEARCH_FOX_ADDCOIN = "SEARCH_FOX_ADDCOIN";

        //-- market event --//
        public static final String CLICK_BANNER = "CLICK_BANNER";
        public static final String MOVE_K = "MOVE_K";
        public static final String SWITCH_LANDSCAPE = "SWITCH_LANDSCAPE";
        public static final String SWITCH_K = "SWITCH_K";
        public static final String K_SETTING = "K_SETTING";

        //-- smart trade event --//
        public static final String BUTTON_SMARTTRADE_BUY_K = "BUTTON_SMARTTRADE_BUY_K";
        /**
         * Each side has a plain and a _K variant, which gives four distinct smart trade button
         * strings here and another four regular trade strings further down.
         */
        public static final String BUTTON_SMARTTRADE_SELL_K = "BUTTON_SMARTTRADE_SELL_K";
        public static final String BUTTON_SMARTTRADE_BUY = "BUTTON_SMARTTRADE_BUY";
        public static final String BUTTON_SMARTTRADE_SELL = "BUTTON_SMARTTRADE_SELL";
        public static final String TIME_ON_BUY_STRATEGY_INSTANT = "TIME_ON_BUY_STRATEGY_INSTANT";
        /**
         * The value spells MULTI-LIMIT with a hyphen while the constant name uses an underscore;
         * the sell variant and FILTER_STRATEGY_MULTI_LIMIT follow the same spelling.
         */
        public static final String TIME_ON_BUY_STRATEGY_MULTI_LIMIT = "TIME_ON_BUY_STRATEGY_MULTI-LIMIT";
        public static final String TIME_ON_BUY_STRATEGY_BESTPRICE = "TIME_ON_BUY_STRATEGY_BESTPRICE";
        public static final String TIME_ON_SELL_STRATEGY_INSTANT = "TIME_ON_SELL_STRATEGY_INSTANT";
        public static final String TIME_ON_SELL_STRATEGY_MULTI_LIMIT = "TIME_ON_SELL_STRATEGY_MULTI-LIMIT";
        public static final String TIME_ON_SELL_STRATEGY_BESTPRICE = "TIME_ON_SELL_STRATEGY_BESTPRICE";

        //smart trade set
        public static final String SMART_TRADE_SMART_BUY_BUTTON = "SMART_TRADE_SMART_BUY_BUTTON";
        /**
         * These are separate strings from the BUTTON_SMARTTRADE_ names above, although both sets
         * cover buy and sell.
         */
        public static final String SMART_TRADE_SMART_SELL_BUTTON = "SMART_TRADE_SMART_SELL_BUTTON";

        //-- invite friends event --//
        public static final String INVITE_FRIENDS_COPY_BUTTON = "INVITE_FRIENDS_COPY_BUTTON";
        public static final String INVITE_FRIENDS_SAVE_BUTTON = "INVITE_FRIENDS_SAVE_BUTTON";
        public static final String INVITE_FRIENDS_SHARE_SOCIAL_BUTTON = "INVITE_FRIENDS_SHARE_SOCIAL_BUTTON";

        //-- trade event --//
        public static final String BUTTON_TRADE_BUY_K = "BUTTON_TRADE_BUY_K";
        public static final String BUTTON_TRADE_SELL_K = "BUTTON_TRADE_SELL_K";
        public static final String BUTTON_TRADE_BUY = "BUTTON_TRADE_BUY";
        public static final String BUTTON_TRADE_SELL = "BUTTON_TRADE_SELL";
        public static final String TIME_ON_TRADE_BUY = "TIME_ON_TRADE_BUY";
        public static final String TIME_ON_TRADE_SELL = "TIME_ON_TRADE_SELL";
        /**
         * Side filters cover buy, sell and all; the strategy filters cover all plus the same three
         * strategies used in the TIME_ON_ smart trade names.
         */
        public static final String FILTER_SIDE_BUY = "FILTER_SIDE_BUY";
        public static final String FILTER_SIDE_SELL = "FILTER_SIDE_SELL";
        public static final String FILTER_SIDE_ALL = "FILTER_SIDE_ALL";
        public static final String FILTER_STRATEGY_ALL = "FILTER_STRATEGY_ALL";
        public static final String FILTER_STRATEGY_INSTANT = "FILTER_STRATEGY_INSTANT";
        public static final String FILTER_STRATEGY_MULTI_LIMIT = "FILTER_STRATEGY_MULTI-LIMIT";
        public static final String FILTER_STRATEGY_BESTPRICE = "FILTER_STRATEGY_BESTPRICE";
        public static final String FILTER_CANCELED = "FILTER_CANCELED";
        public static final String FILTER_DONE = "FILTER_DONE";
        public static final String VIEW_ORDER_HISTORY_TRADE = "VIEW_ORDER_HISTORY_TRADE";
        public static final String CANCEL_ORDER = "CANCEL_ORDER";

        //-- setting event --//
        public static final String LANGUAGE_NEWS = "LANGUAGE_NEWS";
        public static final String CONNECT_MIXIN = "CONNECT_MIXIN";
        public static final String DEPOSIT_MIXIN = "DEPOSIT_MIXIN";
        public static final String WITHDRAW_MIXIN = "WITHDRAW_MIXIN";

        //discuss event
        public static final String VIEW_DISCUSS = "VIEW_DISCUSS";
        public static final String DISCUSS_BUTTON = "DISCUSS_BUTTON";
    }
}
