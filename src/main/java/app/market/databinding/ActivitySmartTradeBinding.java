/*
 * Gives typed, non-null references to the views of the activity_smart_trade layout, whose root is
 * a LinearLayout. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated root to bind. Both routes end in bind, which looks up all forty-six child views
 * by id and hands them to the private constructor. Construction happens only after every lookup
 * succeeds, so a binding object never holds a null view. A layout missing any of the ids produces
 * a NullPointerException naming that id, and the binding keeps no other state and does no work
 * after construction.
 */
package app.market.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.market.R;

/**
 * Final, with a private constructor, so instances come only from bind, called directly or through
 * inflate. It implements ViewBinding so generic code can reach the root through getRoot.
 */
public final class ActivitySmartTradeBinding implements ViewBinding {
    /**
     * Holds the layout root, which is the very view bind received, cast to LinearLayout. Binding a
     * tree whose root is another type therefore fails with ClassCastException at construction
     * time.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final com.valroto.one.component.widget.BackActionBar actionBar;
    /**
     * amount and priceInput are the only EditText fields; the binding attaches no listeners or
     * text handling to them, so reading and validating their input is up to the caller.
     */
    @NonNull
    public final android.widget.EditText amount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView amountBubble;
    @NonNull
    public final android.view.View amountDivider;
    @NonNull
    public final android.widget.TextView amountHint;
    @NonNull
    public final android.widget.RelativeLayout amountInputPanel;
    @NonNull
    public final android.widget.TextView amountSymbol;
    /**
     * Custom widget types are bound the same way as platform views. The view with this id must be
     * an instance of the declared class, or bind fails with ClassCastException where the lookup
     * result is assigned.
     */
    @NonNull
    public final com.valroto.one.widget.CoinPairWithPriceView coinPairItem;
    @NonNull
    public final android.widget.Button createOrderButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView estimatedGet;
    @NonNull
    public final android.widget.TextView estimatedGetHint;
    @NonNull
    public final android.widget.RelativeLayout estimatedGetPanel;
    @NonNull
    public final android.widget.TextView estimatedGetSymbol;
    @NonNull
    public final android.widget.TextView leftBigTitle;
    /**
     * The ask rows are bound from ids order_book_ask_1 to order_book_ask_4. They are exposed as
     * four separate fields rather than a collection, so any loop over them must list the fields
     * itself.
     */
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookAsk1;
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookAsk2;
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookAsk3;
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookAsk4;
    /**
     * The bid rows mirror the ask rows, bound from ids order_book_bid_1 to order_book_bid_4.
     */
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookBid1;
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookBid2;
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookBid3;
    @NonNull
    public final com.valroto.one.widget.OrderBookItem orderBookBid4;
    /**
     * orderIndicator and strategyIndicator share the MagicIndicator type, so the compiler would
     * not catch the two being swapped in the constructor arguments.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator orderIndicator;
    /**
     * The four percent views sort as percent100, percent25, percent50, percent75 because names are
     * compared character by character and '1' comes before '2'. This order says nothing about
     * where they sit on screen.
     */
    @NonNull
    public final android.widget.TextView percent100;
    @NonNull
    public final android.widget.TextView percent25;
    @NonNull
    public final android.widget.TextView percent50;
    @NonNull
    public final android.widget.TextView percent75;
    /**
     * Filled from the layout id percentDevider, so searching the layout for this field's name will
     * not find the view.
     */
    @NonNull
    public final android.view.View percentDivider;
    @NonNull
    public final android.widget.LinearLayout percentPanel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceBubble;
    @NonNull
    public final android.view.View priceDivider;
    @NonNull
    public final android.widget.TextView priceHint;
    @NonNull
    public final android.widget.EditText priceInput;
    @NonNull
    public final android.widget.RelativeLayout pricePanel;
    @NonNull
    public final android.widget.TextView priceSymbol;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView strategyDescription;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator strategyIndicator;
    @NonNull
    public final android.widget.TextView tickerLegalPrice;
    @NonNull
    public final android.widget.TextView tickerPrice;
    @NonNull
    public final android.widget.TextView timePeriod;
    @NonNull
    public final android.widget.LinearLayout timePeriodPanel;
    @NonNull
    public final com.valroto.one.widget.CoinPairView tradeCoinPairTitleView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final android.widget.TextView walletBalance;
    @NonNull
    public final android.widget.TextView walletBalanceSymbol;



    /**
     * Private so that only bind can build an instance, and only after all lookups have succeeded.
     * It stores each argument unchanged and performs no checks of its own.
     */
    private ActivitySmartTradeBinding(@NonNull LinearLayout rootView
        , @NonNull com.valroto.one.component.widget.BackActionBar actionBar
        , @NonNull android.widget.EditText amount
        , @NonNull androidx.appcompat.widget.AppCompatTextView amountBubble
        , @NonNull android.view.View amountDivider
        , @NonNull android.widget.TextView amountHint
        , @NonNull android.widget.RelativeLayout amountInputPanel
        , @NonNull android.widget.TextView amountSymbol
        , @NonNull com.valroto.one.widget.CoinPairWithPriceView coinPairItem
        , @NonNull android.widget.Button createOrderButton
        , @NonNull androidx.appcompat.widget.AppCompatTextView estimatedGet
        , @NonNull android.widget.TextView estimatedGetHint
        , @NonNull android.widget.RelativeLayout estimatedGetPanel
        , @NonNull android.widget.TextView estimatedGetSymbol
        , @NonNull android.widget.TextView leftBigTitle
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookAsk1
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookAsk2
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookAsk3
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookAsk4
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookBid1
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookBid2
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookBid3
        , @NonNull com.valroto.one.widget.OrderBookItem orderBookBid4
        , @NonNull net.lucode.hackware.magicindicator.MagicIndicator orderIndicator
        , @NonNull android.widget.TextView percent100
        , @NonNull android.widget.TextView percent25
        , @NonNull android.widget.TextView percent50
        , @NonNull android.widget.TextView percent75
        , @NonNull android.view.View percentDivider
        , @NonNull android.widget.LinearLayout percentPanel
        , @NonNull androidx.appcompat.widget.AppCompatTextView priceBubble
        , @NonNull android.view.View priceDivider
        , @NonNull android.widget.TextView priceHint
        , @NonNull android.widget.EditText priceInput
        , @NonNull android.widget.RelativeLayout pricePanel
        , @NonNull android.widget.TextView priceSymbol
        , @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , @NonNull android.widget.TextView strategyDescription
        , @NonNull net.lucode.hackware.magicindicator.MagicIndicator strategyIndicator
        , @NonNull android.widget.TextView tickerLegalPrice
        , @NonNull android.widget.TextView tickerPrice
        , @NonNull android.widget.TextView timePeriod
        , @NonNull android.widget.LinearLayout timePeriodPanel
        , @NonNull com.valroto.one.widget.CoinPairView tradeCoinPairTitleView
        , @NonNull androidx.viewpager.widget.ViewPager viewPager
        , @NonNull android.widget.TextView walletBalance
        , @NonNull android.widget.TextView walletBalanceSymbol
    ) {
        // rootView is the same object bind was given, now typed as LinearLayout.
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.amount = amount;
        this.amountBubble = amountBubble;
        this.amountDivider = amountDivider;
        this.amountHint = amountHint;
        this.amountInputPanel = amountInputPanel;
        this.amountSymbol = amountSymbol;
        this.coinPairItem = coinPairItem;
        this.createOrderButton = createOrderButton;
        this.estimatedGet = estimatedGet;
        this.estimatedGetHint = estimatedGetHint;
        this.estimatedGetPanel = estimatedGetPanel;
        this.estimatedGetSymbol = estimatedGetSymbol;
        this.leftBigTitle = leftBigTitle;
        this.orderBookAsk1 = orderBookAsk1;
        this.orderBookAsk2 = orderBookAsk2;
        this.orderBookAsk3 = orderBookAsk3;
        this.orderBookAsk4 = orderBookAsk4;
        this.orderBookBid1 = orderBookBid1;
        this.orderBookBid2 = orderBookBid2;
        this.orderBookBid3 = orderBookBid3;
        this.orderBookBid4 = orderBookBid4;
        this.orderIndicator = orderIndicator;
        this.percent100 = percent100;
        this.percent25 = percent25;
        this.percent50 = percent50;
        this.percent75 = percent75;
        this.percentDivider = percentDivider;
        this.percentPanel = percentPanel;
        this.priceBubble = priceBubble;
        this.priceDivider = priceDivider;
        this.priceHint = priceHint;
        this.priceInput = priceInput;
        this.pricePanel = pricePanel;
        this.priceSymbol = priceSymbol;
        this.refreshLayout = refreshLayout;
        this.strategyDescription = strategyDescription;
        this.strategyIndicator = strategyIndicator;
        this.tickerLegalPrice = tickerLegalPrice;
        this.tickerPrice = tickerPrice;
        this.timePeriod = timePeriod;
        this.timePeriodPanel = timePeriodPanel;
        this.tradeCoinPairTitleView = tradeCoinPairTitleView;
        this.viewPager = viewPager;
        this.walletBalance = walletBalance;
        this.walletBalanceSymbol = walletBalanceSymbol;
    }

    /**
     * Returns the root stored at construction, the same instance on every call, which is the view
     * to pass to setContentView or to add to a parent.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_smart_trade and binds it. root, when given, supplies the LayoutParams for
     * the new root view, and attachToRoot decides whether the new view is also added to it. With
     * attachToRoot true, root must not be null, because addView is called on it.
     */
    @NonNull
    public static ActivitySmartTradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflating with false always returns the layout's own LinearLayout. Passing attachToRoot
        // through to the inflater would return the parent when attaching, and bind would then
        // search and cast the parent instead.
        View rootView = inflater.inflate(R.layout.activity_smart_trade, root, false);
        // Attaching happens before binding, so if bind then throws, the new view has already been
        // added as a child of root.
        if (attachToRoot) {
            root.addView(rootView);
        }
        return ActivitySmartTradeBinding.bind(rootView);
    }
    /**
     * With no parent given, the root view gets no LayoutParams from a parent and is not attached.
     * The caller must place it, for example with setContentView.
     */
    @NonNull
    public static ActivitySmartTradeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Builds a binding over an already inflated tree. findViewById starts at rootView, matches
     * rootView itself too, and returns the first match in its subtree, so duplicate ids resolve to
     * whichever view that search reaches first.
     */
    @NonNull
    public static ActivitySmartTradeBinding bind(@NonNull android.view.View rootView) {
        // Views are looked up in order; the first missing one leaves the block with its id.
        int id;
        // A successful pass never reaches the end of this block, because the return inside it
        // exits the method. Only a break leads to the error code after it.
        missingId: {
            // id is written before each lookup so that, at any break, it names exactly the view
            // that was not found. For example, if the layout lacks amount_bubble, the first two
            // lookups succeed and id is set to R.id.amount_bubble. That lookup then returns null,
            // and the break carries the id to the error path.
            id = R.id.actionBar;
            // findViewById is generic, so its result is cast to the local variable's declared
            // type. A view that has this id but is of another class throws ClassCastException
            // here, not the NullPointerException used for missing views.
            com.valroto.one.component.widget.BackActionBar actionBar = rootView.findViewById(id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.amount;
            EditText amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.amount_bubble;
            androidx.appcompat.widget.AppCompatTextView amountBubble = rootView.findViewById(id);
            if (amountBubble == null) {
                break missingId;
            }
            id = R.id.amountDivider;
            View amountDivider = rootView.findViewById(id);
            if (amountDivider == null) {
                break missingId;
            }
            id = R.id.amountHint;
            android.widget.TextView amountHint = rootView.findViewById(id);
            if (amountHint == null) {
                break missingId;
            }
            id = R.id.amountInputPanel;
            RelativeLayout amountInputPanel = rootView.findViewById(id);
            if (amountInputPanel == null) {
                break missingId;
            }
            id = R.id.amountSymbol;
            android.widget.TextView amountSymbol = rootView.findViewById(id);
            if (amountSymbol == null) {
                break missingId;
            }
            id = R.id.coinPairItem;
            com.valroto.one.widget.CoinPairWithPriceView coinPairItem = rootView.findViewById(id);
            if (coinPairItem == null) {
                break missingId;
            }
            id = R.id.createOrderButton;
            Button createOrderButton = rootView.findViewById(id);
            if (createOrderButton == null) {
                break missingId;
            }
            id = R.id.estimatedGet;
            androidx.appcompat.widget.AppCompatTextView estimatedGet = rootView.findViewById(id);
            if (estimatedGet == null) {
                break missingId;
            }
            id = R.id.estimatedGetHint;
            android.widget.TextView estimatedGetHint = rootView.findViewById(id);
            if (estimatedGetHint == null) {
                break missingId;
            }
            id = R.id.estimatedGetPanel;
            RelativeLayout estimatedGetPanel = rootView.findViewById(id);
            if (estimatedGetPanel == null) {
                break missingId;
            }
            id = R.id.estimatedGetSymbol;
            android.widget.TextView estimatedGetSymbol = rootView.findViewById(id);
            if (estimatedGetSymbol == null) {
                break missingId;
            }
            id = R.id.leftBigTitle;
            android.widget.TextView leftBigTitle = rootView.findViewById(id);
            if (leftBigTitle == null) {
                break missingId;
            }
            // Order-book rows are looked up ask 1 to 4, then bid 1 to 4. When several are missing,
            // the error names the first one in this sequence.
            id = R.id.order_book_ask_1;
            com.valroto.one.widget.OrderBookItem orderBookAsk1 = rootView.findViewById(id);
            if (orderBookAsk1 == null) {
                break missingId;
            }
            id = R.id.order_book_ask_2;
            com.valroto.one.widget.OrderBookItem orderBookAsk2 = rootView.findViewById(id);
            if (orderBookAsk2 == null) {
                break missingId;
            }
            id = R.id.order_book_ask_3;
            com.valroto.one.widget.OrderBookItem orderBookAsk3 = rootView.findViewById(id);
            if (orderBookAsk3 == null) {
                break missingId;
            }
            id = R.id.order_book_ask_4;
            com.valroto.one.widget.OrderBookItem orderBookAsk4 = rootView.findViewById(id);
            if (orderBookAsk4 == null) {
                break missingId;
            }
            id = R.id.order_book_bid_1;
            com.valroto.one.widget.OrderBookItem orderBookBid1 = rootView.findViewById(id);
            if (orderBookBid1 == null) {
                break missingId;
            }
            id = R.id.order_book_bid_2;
            com.valroto.one.widget.OrderBookItem orderBookBid2 = rootView.findViewById(id);
            if (orderBookBid2 == null) {
                break missingId;
            }
            id = R.id.order_book_bid_3;
            com.valroto.one.widget.OrderBookItem orderBookBid3 = rootView.findViewById(id);
            if (orderBookBid3 == null) {
                break missingId;
            }
            id = R.id.order_book_bid_4;
            com.valroto.one.widget.OrderBookItem orderBookBid4 = rootView.findViewById(id);
            if (orderBookBid4 == null) {
                break missingId;
            }
            id = R.id.orderIndicator;
            net.lucode.hackware.magicindicator.MagicIndicator orderIndicator = rootView.findViewById(id);
            if (orderIndicator == null) {
                break missingId;
            }
            id = R.id.percent100;
            android.widget.TextView percent100 = rootView.findViewById(id);
            if (percent100 == null) {
                break missingId;
            }
            id = R.id.percent25;
            android.widget.TextView percent25 = rootView.findViewById(id);
            if (percent25 == null) {
                break missingId;
            }
            id = R.id.percent50;
            android.widget.TextView percent50 = rootView.findViewById(id);
            if (percent50 == null) {
                break missingId;
            }
            id = R.id.percent75;
            android.widget.TextView percent75 = rootView.findViewById(id);
            if (percent75 == null) {
                break missingId;
            }
            // The percentDivider field is filled from the id percentDevider. Renaming that layout
            // id requires changing this reference too, since R.id.percentDevider would no longer
            // exist.
            id = R.id.percentDevider;
            View percentDivider = rootView.findViewById(id);
            if (percentDivider == null) {
                break missingId;
            }
            id = R.id.percentPanel;
            android.widget.LinearLayout percentPanel = rootView.findViewById(id);
            if (percentPanel == null) {
                break missingId;
            }
            id = R.id.price_bubble;
            androidx.appcompat.widget.AppCompatTextView priceBubble = rootView.findViewById(id);
            if (priceBubble == null) {
                break missingId;
            }
            id = R.id.priceDivider;
            View priceDivider = rootView.findViewById(id);
            if (priceDivider == null) {
                break missingId;
            }
            id = R.id.priceHint;
            android.widget.TextView priceHint = rootView.findViewById(id);
            if (priceHint == null) {
                break missingId;
            }
            id = R.id.priceInput;
            EditText priceInput = rootView.findViewById(id);
            if (priceInput == null) {
                break missingId;
            }
            id = R.id.pricePanel;
            RelativeLayout pricePanel = rootView.findViewById(id);
            if (pricePanel == null) {
                break missingId;
            }
            id = R.id.priceSymbol;
            android.widget.TextView priceSymbol = rootView.findViewById(id);
            if (priceSymbol == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.strategyDescription;
            android.widget.TextView strategyDescription = rootView.findViewById(id);
            if (strategyDescription == null) {
                break missingId;
            }
            id = R.id.strategyIndicator;
            net.lucode.hackware.magicindicator.MagicIndicator strategyIndicator = rootView.findViewById(id);
            if (strategyIndicator == null) {
                break missingId;
            }
            id = R.id.tickerLegalPrice;
            android.widget.TextView tickerLegalPrice = rootView.findViewById(id);
            if (tickerLegalPrice == null) {
                break missingId;
            }
            id = R.id.tickerPrice;
            android.widget.TextView tickerPrice = rootView.findViewById(id);
            if (tickerPrice == null) {
                break missingId;
            }
            id = R.id.timePeriod;
            android.widget.TextView timePeriod = rootView.findViewById(id);
            if (timePeriod == null) {
                break missingId;
            }
            id = R.id.timePeriodPanel;
            android.widget.LinearLayout timePeriodPanel = rootView.findViewById(id);
            if (timePeriodPanel == null) {
                break missingId;
            }
            id = R.id.tradeCoinPairTitleView;
            com.valroto.one.widget.CoinPairView tradeCoinPairTitleView = rootView.findViewById(id);
            if (tradeCoinPairTitleView == null) {
                break missingId;
            }
            id = R.id.viewPager;
            androidx.viewpager.widget.ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.walletBalance;
            android.widget.TextView walletBalance = rootView.findViewById(id);
            if (walletBalance == null) {
                break missingId;
            }
            // This is the last lookup: reaching the return below means every id was found.
            id = R.id.walletBalanceSymbol;
            android.widget.TextView walletBalanceSymbol = rootView.findViewById(id);
            if (walletBalanceSymbol == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only here, so a root of another type throws only
            // once all child ids have been found. Arguments must follow the constructor's
            // parameter order exactly. Many share a type such as TextView, so swapping two would
            // still compile and bind the wrong views to the fields.
            return new ActivitySmartTradeBinding((LinearLayout) rootView, actionBar, amount, amountBubble, amountDivider, amountHint, amountInputPanel, amountSymbol, coinPairItem, createOrderButton, estimatedGet, estimatedGetHint, estimatedGetPanel, estimatedGetSymbol, leftBigTitle, orderBookAsk1, orderBookAsk2, orderBookAsk3, orderBookAsk4, orderBookBid1, orderBookBid2, orderBookBid3, orderBookBid4, orderIndicator, percent100, percent25, percent50, percent75, percentDivider, percentPanel, priceBubble, priceDivider, priceHint, priceInput, pricePanel, priceSymbol, refreshLayout, strategyDescription, strategyIndicator, tickerLegalPrice, tickerPrice, timePeriod, timePeriodPanel, tradeCoinPairTitleView, viewPager, walletBalance, walletBalanceSymbol);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full name of the
        // form package:id/entry, so the message ends in, for example, id/amount_bubble. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract on bind and on every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
