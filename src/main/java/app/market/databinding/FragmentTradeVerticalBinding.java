/*
 * Finds every required view of the fragment_trade_vertical layout once and keeps each in a final
 * field, so callers reach them without repeated findViewById calls. Creation runs one way: either
 * inflate overload inflates R.layout.fragment_trade_vertical, optionally adds it to a parent, and
 * hands the root to bind. bind searches the tree for 43 ids in turn. It then either calls the
 * private constructor with all of them or throws, naming the first id it could not find. getRoot
 * meets the ViewBinding interface by returning the RelativeLayout that bind received. There are no
 * static fields, and no reference changes after construction.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.market.R;
import com.valroto.one.widget.CoinPairView;
import com.valroto.one.widget.CoinPairWithPriceView;
import com.valroto.one.widget.ColorfulSwitchButton;
import com.valroto.one.widget.OrderBookItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTradeVerticalBinding implements ViewBinding {
    @NonNull
    public final BackActionBar actionBar;
    @NonNull
    public final EditText amountInput;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final RelativeLayout amountPanel;
    @NonNull
    public final TextView amountSymbol;
    @NonNull
    public final TextView leftBigTitle;
    @NonNull
    public final LinearLayout mainTradePanel;
    @NonNull
    public final OrderBookItem orderBookAsk1;
    @NonNull
    public final OrderBookItem orderBookAsk2;
    @NonNull
    public final OrderBookItem orderBookAsk3;
    @NonNull
    public final OrderBookItem orderBookAsk4;
    @NonNull
    public final OrderBookItem orderBookBid1;
    @NonNull
    public final OrderBookItem orderBookBid2;
    @NonNull
    public final OrderBookItem orderBookBid3;
    @NonNull
    public final OrderBookItem orderBookBid4;
    @NonNull
    public final LinearLayout orderBookContainer;
    @NonNull
    public final MagicIndicator orderIndicator;
    @NonNull
    public final ViewPager orderViewPager;
    @NonNull
    public final TextView percent100;
    @NonNull
    public final TextView percent25;
    @NonNull
    public final TextView percent50;
    @NonNull
    public final TextView percent75;
    @NonNull
    public final RelativeLayout percentPanel;
    @NonNull
    public final EditText priceInput;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final RelativeLayout pricePanel;
    @NonNull
    public final TextView priceSymbol;
    @NonNull
    public final AppCompatTextView priceWarning;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ColorfulSwitchButton switchButton;
    @NonNull
    public final TextView tickerLegalPrice;
    @NonNull
    public final TextView tickerPrice;
    @NonNull
    public final RelativeLayout totalPanel;
    @NonNull
    public final AppCompatTextView totalPrice;
    @NonNull
    public final TextView totalPriceLabel;
    @NonNull
    public final RelativeLayout totalPricePanel;
    @NonNull
    public final TextView totalPriceSymbol;
    @NonNull
    public final TextView tradeBaseCoinSymbol;
    @NonNull
    public final TextView tradeButton;
    @NonNull
    public final CoinPairWithPriceView tradeCoinPairItemView;
    @NonNull
    public final CoinPairView tradeCoinPairTitleView;
    @NonNull
    public final MagicIndicator tradeTypeIndicator;
    @NonNull
    public final TextView walletAssetBalance;
    /**
     * Kept private and exposed only through getRoot. It is the same object bind received, cast to
     * RelativeLayout, so it is the layout's outermost view and not any parent it was added to.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The argument list follows the field names sorted as strings, for example percent100 before
     * percent25. Many arguments share the TextView type, so reordering the call in bind would
     * compile yet wire views to the wrong fields.
     */
    private FragmentTradeVerticalBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar,
                                         @NonNull EditText amountInput, @NonNull TextView amountLabel, @NonNull RelativeLayout amountPanel, @NonNull TextView amountSymbol, @NonNull TextView leftBigTitle, @NonNull LinearLayout mainTradePanel, @NonNull OrderBookItem orderBookAsk1, @NonNull OrderBookItem orderBookAsk2, @NonNull OrderBookItem orderBookAsk3, @NonNull OrderBookItem orderBookAsk4, @NonNull OrderBookItem orderBookBid1, @NonNull OrderBookItem orderBookBid2, @NonNull OrderBookItem orderBookBid3, @NonNull OrderBookItem orderBookBid4, @NonNull LinearLayout orderBookContainer, @NonNull MagicIndicator orderIndicator, @NonNull ViewPager orderViewPager, @NonNull TextView percent100, @NonNull TextView percent25, @NonNull TextView percent50, @NonNull TextView percent75, @NonNull RelativeLayout percentPanel, @NonNull EditText priceInput, @NonNull TextView priceLabel, @NonNull RelativeLayout pricePanel, @NonNull TextView priceSymbol, @NonNull AppCompatTextView priceWarning, @NonNull SmartRefreshLayout refreshLayout, @NonNull ColorfulSwitchButton switchButton, @NonNull TextView tickerLegalPrice, @NonNull TextView tickerPrice, @NonNull RelativeLayout totalPanel, @NonNull AppCompatTextView totalPrice, @NonNull TextView totalPriceLabel, @NonNull RelativeLayout totalPricePanel, @NonNull TextView totalPriceSymbol, @NonNull TextView tradeBaseCoinSymbol, @NonNull TextView tradeButton, @NonNull CoinPairWithPriceView tradeCoinPairItemView, @NonNull CoinPairView tradeCoinPairTitleView, @NonNull MagicIndicator tradeTypeIndicator, @NonNull TextView walletAssetBalance) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.amountInput = amountInput;
        this.amountLabel = amountLabel;
        this.amountPanel = amountPanel;
        this.amountSymbol = amountSymbol;
        this.leftBigTitle = leftBigTitle;
        this.mainTradePanel = mainTradePanel;
        this.orderBookAsk1 = orderBookAsk1;
        this.orderBookAsk2 = orderBookAsk2;
        this.orderBookAsk3 = orderBookAsk3;
        this.orderBookAsk4 = orderBookAsk4;
        this.orderBookBid1 = orderBookBid1;
        this.orderBookBid2 = orderBookBid2;
        this.orderBookBid3 = orderBookBid3;
        this.orderBookBid4 = orderBookBid4;
        this.orderBookContainer = orderBookContainer;
        this.orderIndicator = orderIndicator;
        this.orderViewPager = orderViewPager;
        this.percent100 = percent100;
        this.percent25 = percent25;
        this.percent50 = percent50;
        this.percent75 = percent75;
        this.percentPanel = percentPanel;
        this.priceInput = priceInput;
        this.priceLabel = priceLabel;
        this.pricePanel = pricePanel;
        this.priceSymbol = priceSymbol;
        this.priceWarning = priceWarning;
        this.refreshLayout = refreshLayout;
        this.switchButton = switchButton;
        this.tickerLegalPrice = tickerLegalPrice;
        this.tickerPrice = tickerPrice;
        this.totalPanel = totalPanel;
        this.totalPrice = totalPrice;
        this.totalPriceLabel = totalPriceLabel;
        this.totalPricePanel = totalPricePanel;
        this.totalPriceSymbol = totalPriceSymbol;
        this.tradeBaseCoinSymbol = tradeBaseCoinSymbol;
        this.tradeButton = tradeButton;
        this.tradeCoinPairItemView = tradeCoinPairItemView;
        this.tradeCoinPairTitleView = tradeCoinPairTitleView;
        this.tradeTypeIndicator = tradeTypeIndicator;
        this.walletAssetBalance = walletAssetBalance;
    }

    /**
     * rootView should be the outermost view of a fragment_trade_vertical tree and a
     * RelativeLayout, since it is cast to that type at the end. findViewById checks rootView
     * itself and all its descendants. A larger view that merely contains the layout would still
     * find every child, but it passes the final cast only if it is itself a RelativeLayout.
     */
    @NonNull
    public static FragmentTradeVerticalBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // missingId names both this label and, later, a String local. Java keeps labels and
        // variables in separate namespaces, so the two do not clash.
        missingId:
        {
            // Lookups run in field-name order, and that order decides which id the error names
            // when several are absent. For example, if both action_bar and walletAssetBalance are
            // missing, only action_bar is reported.
            id = R.id.action_bar;
            // findViewById is generic, so the cast to BackActionBar happens at this assignment. A
            // view with this id but another class throws ClassCastException here, before the null
            // check is reached.
            BackActionBar actionBar = rootView.findViewById(id);
            if (actionBar != null) {
                // Ids do not always match their field's spelling. This one is camel case like
                // amountInput, while action_bar above uses underscores. Renaming a view in the
                // layout therefore means changing the R.id reference here, not the field.
                id = R.id.amountInput;
                EditText amountInput = rootView.findViewById(id);
                if (amountInput != null) {
                    id = R.id.amountLabel;
                    TextView amountLabel = rootView.findViewById(id);
                    if (amountLabel != null) {
                        id = R.id.amountPanel;
                        RelativeLayout amountPanel = rootView.findViewById(id);
                        if (amountPanel != null) {
                            id = R.id.amountSymbol;
                            TextView amountSymbol = rootView.findViewById(id);
                            if (amountSymbol != null) {
                                id = R.id.leftBigTitle;
                                TextView leftBigTitle = rootView.findViewById(id);
                                if (leftBigTitle != null) {
                                    id = R.id.mainTradePanel;
                                    LinearLayout mainTradePanel = rootView.findViewById(id);
                                    if (mainTradePanel != null) {
                                        // The four ask rows and four bid rows each have their own
                                        // id, order_book_ask_1 to _4 and order_book_bid_1 to _4.
                                        // All eight are required, so the layout must contain every
                                        // one of these OrderBookItem views or bind throws.
                                        id = R.id.order_book_ask_1;
                                        OrderBookItem orderBookAsk1 = rootView.findViewById(id);
                                        if (orderBookAsk1 != null) {
                                            id = R.id.order_book_ask_2;
                                            OrderBookItem orderBookAsk2 = rootView.findViewById(id);
                                            if (orderBookAsk2 != null) {
                                                id = R.id.order_book_ask_3;
                                                OrderBookItem orderBookAsk3 = rootView.findViewById(id);
                                                if (orderBookAsk3 != null) {
                                                    id = R.id.order_book_ask_4;
                                                    OrderBookItem orderBookAsk4 = rootView.findViewById(id);
                                                    if (orderBookAsk4 != null) {
                                                        id = R.id.order_book_bid_1;
                                                        OrderBookItem orderBookBid1 = rootView.findViewById(id);
                                                        if (orderBookBid1 != null) {
                                                            id = R.id.order_book_bid_2;
                                                            OrderBookItem orderBookBid2 = rootView.findViewById(id);
                                                            if (orderBookBid2 != null) {
                                                                id = R.id.order_book_bid_3;
                                                                OrderBookItem orderBookBid3 = rootView.findViewById(id);
                                                                if (orderBookBid3 != null) {
                                                                    id = R.id.order_book_bid_4;
                                                                    OrderBookItem orderBookBid4 = rootView.findViewById(id);
                                                                    if (orderBookBid4 != null) {
                                                                        // The container is looked up separately and is not
                                                                        // used to reach the rows above. Those rows are found
                                                                        // anywhere under rootView, not only inside this
                                                                        // container.
                                                                        id = R.id.order_book_container;
                                                                        LinearLayout orderBookContainer = rootView.findViewById(id);
                                                                        if (orderBookContainer != null) {
                                                                            id = R.id.orderIndicator;
                                                                            MagicIndicator orderIndicator = rootView.findViewById(id);
                                                                            if (orderIndicator != null) {
                                                                                // Only the pager view itself is bound. Views added
                                                                                // to it after bind are not held in any field here.
                                                                                id = R.id.orderViewPager;
                                                                                ViewPager orderViewPager = rootView.findViewById(id);
                                                                                if (orderViewPager != null) {
                                                                                    // The percent views are searched as percent100,
                                                                                    // percent25, percent50, percent75, because names
                                                                                    // sort as strings and '1' comes before '2'. This
                                                                                    // order matters only for which missing id is
                                                                                    // reported first.
                                                                                    id = R.id.percent100;
                                                                                    TextView percent100 = rootView.findViewById(id);
                                                                                    if (percent100 != null) {
                                                                                        id = R.id.percent25;
                                                                                        TextView percent25 = rootView.findViewById(id);
                                                                                        if (percent25 != null) {
                                                                                            id = R.id.percent50;
                                                                                            TextView percent50 = rootView.findViewById(id);
                                                                                            if (percent50 != null) {
                                                                                                id = R.id.percent75;
                                                                                                TextView percent75 = rootView.findViewById(id);
                                                                                                if (percent75 != null) {
                                                                                                    id = R.id.percentPanel;
                                                                                                    RelativeLayout percentPanel = rootView.findViewById(id);
                                                                                                    if (percentPanel != null) {
                                                                                                        // priceInput and amountInput are typed as EditText,
                                                                                                        // so subclasses such as AppCompatEditText also pass
                                                                                                        // the cast at assignment.
                                                                                                        id = R.id.priceInput;
                                                                                                        EditText priceInput = rootView.findViewById(id);
                                                                                                        if (priceInput != null) {
                                                                                                            id = R.id.priceLabel;
                                                                                                            TextView priceLabel = rootView.findViewById(id);
                                                                                                            if (priceLabel != null) {
                                                                                                                id = R.id.pricePanel;
                                                                                                                RelativeLayout pricePanel = rootView.findViewById(id);
                                                                                                                if (pricePanel != null) {
                                                                                                                    id = R.id.priceSymbol;
                                                                                                                    TextView priceSymbol = rootView.findViewById(id);
                                                                                                                    if (priceSymbol != null) {
                                                                                                                        // price_warning and total_price are typed
                                                                                                                        // AppCompatTextView rather than TextView. The views
                                                                                                                        // with those ids must be AppCompatTextView or a
                                                                                                                        // subclass, or the assignment throws
                                                                                                                        // ClassCastException.
                                                                                                                        id = R.id.price_warning;
                                                                                                                        AppCompatTextView priceWarning = rootView.findViewById(id);
                                                                                                                        if (priceWarning != null) {
                                                                                                                            // Bound as the SmartRefreshLayout class. Like every
                                                                                                                            // other view here it is required, so a missing
                                                                                                                            // refresh_layout stops the whole bind.
                                                                                                                            id = R.id.refresh_layout;
                                                                                                                            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                                                                                                                            if (refreshLayout != null) {
                                                                                                                                id = R.id.switch_button;
                                                                                                                                ColorfulSwitchButton switchButton = rootView.findViewById(id);
                                                                                                                                if (switchButton != null) {
                                                                                                                                    // tickerLegalPrice is searched before tickerPrice
                                                                                                                                    // because 'L' sorts before 'P'.
                                                                                                                                    id = R.id.tickerLegalPrice;
                                                                                                                                    TextView tickerLegalPrice = rootView.findViewById(id);
                                                                                                                                    if (tickerLegalPrice != null) {
                                                                                                                                        id = R.id.tickerPrice;
                                                                                                                                        TextView tickerPrice = rootView.findViewById(id);
                                                                                                                                        if (tickerPrice != null) {
                                                                                                                                            id = R.id.totalPanel;
                                                                                                                                            RelativeLayout totalPanel = rootView.findViewById(id);
                                                                                                                                            if (totalPanel != null) {
                                                                                                                                                // The id is total_price with underscores, but its
                                                                                                                                                // place in the sequence follows the field name
                                                                                                                                                // totalPrice. That is why it sits between totalPanel
                                                                                                                                                // and totalPriceLabel.
                                                                                                                                                id = R.id.total_price;
                                                                                                                                                AppCompatTextView totalPrice = rootView.findViewById(id);
                                                                                                                                                if (totalPrice != null) {
                                                                                                                                                    id = R.id.totalPriceLabel;
                                                                                                                                                    TextView totalPriceLabel = rootView.findViewById(id);
                                                                                                                                                    if (totalPriceLabel != null) {
                                                                                                                                                        id = R.id.totalPricePanel;
                                                                                                                                                        RelativeLayout totalPricePanel = rootView.findViewById(id);
                                                                                                                                                        if (totalPricePanel != null) {
                                                                                                                                                            id = R.id.total_price_symbol;
                                                                                                                                                            TextView totalPriceSymbol = rootView.findViewById(id);
                                                                                                                                                            if (totalPriceSymbol != null) {
                                                                                                                                                                id = R.id.trade_base_coin_symbol;
                                                                                                                                                                TextView tradeBaseCoinSymbol = rootView.findViewById(id);
                                                                                                                                                                if (tradeBaseCoinSymbol != null) {
                                                                                                                                                                    id = R.id.trade_button;
                                                                                                                                                                    TextView tradeButton = rootView.findViewById(id);
                                                                                                                                                                    if (tradeButton != null) {
                                                                                                                                                                        // Two coin pair views of different classes are
                                                                                                                                                                        // bound: this id must be a CoinPairWithPriceView and
                                                                                                                                                                        // tradeCoinPairTitleView a CoinPairView. Exchanging
                                                                                                                                                                        // their ids in the layout throws ClassCastException
                                                                                                                                                                        // unless one class extends the other.
                                                                                                                                                                        id = R.id.trade_coin_pair_item_view;
                                                                                                                                                                        CoinPairWithPriceView tradeCoinPairItemView = rootView.findViewById(id);
                                                                                                                                                                        if (tradeCoinPairItemView != null) {
                                                                                                                                                                            id = R.id.tradeCoinPairTitleView;
                                                                                                                                                                            CoinPairView tradeCoinPairTitleView = rootView.findViewById(id);
                                                                                                                                                                            if (tradeCoinPairTitleView != null) {
                                                                                                                                                                                id = R.id.tradeTypeIndicator;
                                                                                                                                                                                MagicIndicator tradeTypeIndicator = rootView.findViewById(id);
                                                                                                                                                                                if (tradeTypeIndicator != null) {
                                                                                                                                                                                    // The last required view. Only when this lookup also
                                                                                                                                                                                    // succeeds does control reach the constructor call.
                                                                                                                                                                                    id = R.id.walletAssetBalance;
                                                                                                                                                                                    TextView walletAssetBalance = rootView.findViewById(id);
                                                                                                                                                                                    if (walletAssetBalance != null) {
                                                                                                                                                                                        // The cast of rootView to RelativeLayout comes after
                                                                                                                                                                                        // all 43 lookups. A tree with every id but a
                                                                                                                                                                                        // different root type therefore passes every null
                                                                                                                                                                                        // check and then throws ClassCastException here.
                                                                                                                                                                                        return new FragmentTradeVerticalBinding((RelativeLayout) rootView, actionBar,
                                                                                                                                                                                                amountInput, amountLabel, amountPanel, amountSymbol, leftBigTitle, mainTradePanel,
                                                                                                                                                                                                orderBookAsk1, orderBookAsk2, orderBookAsk3, orderBookAsk4, orderBookBid1, orderBookBid2,
                                                                                                                                                                                                orderBookBid3, orderBookBid4, orderBookContainer, orderIndicator, orderViewPager,
                                                                                                                                                                                                percent100, percent25, percent50, percent75, percentPanel, priceInput,
                                                                                                                                                                                                priceLabel, pricePanel, priceSymbol, priceWarning, refreshLayout, switchButton,
                                                                                                                                                                                                tickerLegalPrice, tickerPrice, totalPanel, totalPrice, totalPriceLabel,
                                                                                                                                                                                                totalPricePanel, totalPriceSymbol, tradeBaseCoinSymbol, tradeButton, tradeCoinPairItemView,
                                                                                                                                                                                                tradeCoinPairTitleView, tradeTypeIndicator, walletAssetBalance);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a lookup returned null, because every successful path returns
            // above. break leaves the block with id still holding the id that was not found.
            break missingId;
        }
        // getResourceName gives the full package:type/entry form, so the message ends like
        // "id/action_bar". It runs only on failure, so a successful bind does no name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown to reflect the null lookup. Callers that want to handle
        // a layout mismatch must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentTradeVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with no parent, the root gets no layout params from a container until
        // it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradeVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. LayoutInflater.inflate returns the parent when
        // it attaches, and bind needs the layout's own root. parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_trade_vertical, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent: with attachToParent true and parent null, this
            // call throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after attaching. If a view is missing, bind throws after the root has already
        // been added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received, never a parent it was added to.
        return rootView;
    }
}
