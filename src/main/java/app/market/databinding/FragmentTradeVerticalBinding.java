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

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.market.R;
import com.valroto.one.widget.CoinPairView;
import com.valroto.one.widget.CoinPairWithPriceView;
import com.valroto.one.widget.ColorfulSwitchButton;
import com.valroto.one.widget.OrderBookItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds a reference to every view in fragment_trade_vertical, all looked up once in bind. An
 * instance exists only if every lookup succeeded, so no public field is ever null. A layout
 * without one of these ids makes bind throw; it never returns a partly filled binding.
 */
public final class FragmentTradeVerticalBinding implements c_2 {
    @h0
    public final BackActionBar actionBar;
    @h0
    public final EditText amountInput;
    @h0
    public final TextView amountLabel;
    @h0
    public final RelativeLayout amountPanel;
    @h0
    public final TextView amountSymbol;
    @h0
    public final TextView leftBigTitle;
    @h0
    public final LinearLayout mainTradePanel;
    /**
     * The order book has exactly four ask rows and four bid rows. A fifth row needs a new id,
     * field, constructor parameter and lookup step.
     */
    @h0
    public final OrderBookItem orderBookAsk1;
    @h0
    public final OrderBookItem orderBookAsk2;
    @h0
    public final OrderBookItem orderBookAsk3;
    @h0
    public final OrderBookItem orderBookAsk4;
    @h0
    public final OrderBookItem orderBookBid1;
    @h0
    public final OrderBookItem orderBookBid2;
    @h0
    public final OrderBookItem orderBookBid3;
    @h0
    public final OrderBookItem orderBookBid4;
    @h0
    public final LinearLayout orderBookContainer;
    @h0
    public final MagicIndicator orderIndicator;
    @h0
    public final ViewPager orderViewPager;
    @h0
    public final TextView percent100;
    @h0
    public final TextView percent25;
    @h0
    public final TextView percent50;
    @h0
    public final TextView percent75;
    @h0
    public final RelativeLayout percentPanel;
    @h0
    public final EditText priceInput;
    @h0
    public final TextView priceLabel;
    @h0
    public final RelativeLayout pricePanel;
    @h0
    public final TextView priceSymbol;
    @h0
    public final AppCompatTextView priceWarning;
    @h0
    public final SmartRefreshLayout refreshLayout;
    @h0
    public final ColorfulSwitchButton switchButton;
    @h0
    public final TextView tickerLegalPrice;
    @h0
    public final TextView tickerPrice;
    @h0
    public final RelativeLayout totalPanel;
    @h0
    public final AppCompatTextView totalPrice;
    @h0
    public final TextView totalPriceLabel;
    @h0
    public final RelativeLayout totalPricePanel;
    @h0
    public final TextView totalPriceSymbol;
    @h0
    public final TextView tradeBaseCoinSymbol;
    @h0
    public final TextView tradeButton;
    @h0
    public final CoinPairWithPriceView tradeCoinPairItemView;
    @h0
    public final CoinPairView tradeCoinPairTitleView;
    @h0
    public final MagicIndicator tradeTypeIndicator;
    @h0
    public final TextView walletAssetBalance;
    /**
     * The root is typed RelativeLayout, so the layout's top element must be a RelativeLayout.
     * Otherwise the cast in bind throws ClassCastException.
     */
    @h0
    private final RelativeLayout rootView;

    /**
     * This constructor is private, so every instance comes from bind with all views already
     * checked. Arguments are positional and many neighbours share a type, such as TextView or
     * RelativeLayout. Swapping two of them still compiles but wires the wrong view to a field.
     */
    private FragmentTradeVerticalBinding(@h0 RelativeLayout rootView, @h0 BackActionBar actionBar,
                                         @h0 EditText amountInput, @h0 TextView amountLabel, @h0 RelativeLayout amountPanel, @h0 TextView amountSymbol, @h0 TextView leftBigTitle, @h0 LinearLayout mainTradePanel, @h0 OrderBookItem orderBookAsk1, @h0 OrderBookItem orderBookAsk2, @h0 OrderBookItem orderBookAsk3, @h0 OrderBookItem orderBookAsk4, @h0 OrderBookItem orderBookBid1, @h0 OrderBookItem orderBookBid2, @h0 OrderBookItem orderBookBid3, @h0 OrderBookItem orderBookBid4, @h0 LinearLayout orderBookContainer, @h0 MagicIndicator orderIndicator, @h0 ViewPager orderViewPager, @h0 TextView percent100, @h0 TextView percent25, @h0 TextView percent50, @h0 TextView percent75, @h0 RelativeLayout percentPanel, @h0 EditText priceInput, @h0 TextView priceLabel, @h0 RelativeLayout pricePanel, @h0 TextView priceSymbol, @h0 AppCompatTextView priceWarning, @h0 SmartRefreshLayout refreshLayout, @h0 ColorfulSwitchButton switchButton, @h0 TextView tickerLegalPrice, @h0 TextView tickerPrice, @h0 RelativeLayout totalPanel, @h0 AppCompatTextView totalPrice, @h0 TextView totalPriceLabel, @h0 RelativeLayout totalPricePanel, @h0 TextView totalPriceSymbol, @h0 TextView tradeBaseCoinSymbol, @h0 TextView tradeButton, @h0 CoinPairWithPriceView tradeCoinPairItemView, @h0 CoinPairView tradeCoinPairTitleView, @h0 MagicIndicator tradeTypeIndicator, @h0 TextView walletAssetBalance) {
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
     * Looks up every view under rootView in a fixed order and stops at the first one that is null.
     * findViewById also matches rootView itself. If an id appears twice in the layout, the first
     * match in a depth-first search is used.
     */
    @h0
    public static FragmentTradeVerticalBinding bind(@h0 View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // The success path returns from inside this block. Falling out of it always means a lookup
        // came back null, with id holding that view's id.
        missingId:
        {
            // The order of these lookups decides which id is reported when several views are
            // missing. Only the first missing one in this sequence is named.
            id = R.id.action_bar;
            BackActionBar actionBar = rootView.findViewById(id);
            if (actionBar != null) {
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
                                                                        id = R.id.order_book_container;
                                                                        LinearLayout orderBookContainer = rootView.findViewById(id);
                                                                        if (orderBookContainer != null) {
                                                                            id = R.id.orderIndicator;
                                                                            MagicIndicator orderIndicator = rootView.findViewById(id);
                                                                            if (orderIndicator != null) {
                                                                                id = R.id.orderViewPager;
                                                                                ViewPager orderViewPager = rootView.findViewById(id);
                                                                                if (orderViewPager != null) {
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
                                                                                                                        id = R.id.price_warning;
                                                                                                                        AppCompatTextView priceWarning = rootView.findViewById(id);
                                                                                                                        if (priceWarning != null) {
                                                                                                                            id = R.id.refresh_layout;
                                                                                                                            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
                                                                                                                            if (refreshLayout != null) {
                                                                                                                                id = R.id.switch_button;
                                                                                                                                ColorfulSwitchButton switchButton = rootView.findViewById(id);
                                                                                                                                if (switchButton != null) {
                                                                                                                                    id = R.id.tickerLegalPrice;
                                                                                                                                    TextView tickerLegalPrice = rootView.findViewById(id);
                                                                                                                                    if (tickerLegalPrice != null) {
                                                                                                                                        id = R.id.tickerPrice;
                                                                                                                                        TextView tickerPrice = rootView.findViewById(id);
                                                                                                                                        if (tickerPrice != null) {
                                                                                                                                            id = R.id.totalPanel;
                                                                                                                                            RelativeLayout totalPanel = rootView.findViewById(id);
                                                                                                                                            if (totalPanel != null) {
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
                                                                                                                                                                        id = R.id.trade_coin_pair_item_view;
                                                                                                                                                                        CoinPairWithPriceView tradeCoinPairItemView = rootView.findViewById(id);
                                                                                                                                                                        if (tradeCoinPairItemView != null) {
                                                                                                                                                                            id = R.id.tradeCoinPairTitleView;
                                                                                                                                                                            CoinPairView tradeCoinPairTitleView = rootView.findViewById(id);
                                                                                                                                                                            if (tradeCoinPairTitleView != null) {
                                                                                                                                                                                id = R.id.tradeTypeIndicator;
                                                                                                                                                                                MagicIndicator tradeTypeIndicator = rootView.findViewById(id);
                                                                                                                                                                                if (tradeTypeIndicator != null) {
                                                                                                                                                                                    id = R.id.walletAssetBalance;
                                                                                                                                                                                    TextView walletAssetBalance = rootView.findViewById(id);
                                                                                                                                                                                    if (walletAssetBalance != null) {
                                                                                                                                                                                        // The root is cast only after all lookups pass. A
                                                                                                                                                                                        // layout whose root is the wrong type but has every
                                                                                                                                                                                        // id therefore fails with ClassCastException, not
                                                                                                                                                                                        // the missing-view exception. The argument order
                                                                                                                                                                                        // here must match the constructor's parameter order,
                                                                                                                                                                                        // not the field declaration order.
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
            // Reached only when some lookup in the chain returned null.
            break missingId;
        }
        // Turns the numeric id into its full name of the form "package:id/entry", for example one
        // ending in ":id/amountInput". The message then points straight at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps callers from ever holding a binding with
        // null views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @h0
    public static FragmentTradeVerticalBinding inflate(@h0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, addView
     * throws NullPointerException.
     */
    @h0
    public static FragmentTradeVerticalBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given. With attach set,
        // inflate returns the parent instead of the new root, which bind would then search and
        // cast. Passing the parent still lets the root's layout_ attributes become LayoutParams.
        View root = inflater.inflate(R.layout.fragment_trade_vertical, parent, false);
        if (attachToParent) {
            // The view is added before bind runs. If bind then throws, the half-checked root stays
            // attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same root instance that bind received, on every call.
     */
    @Override
    @h0
    public RelativeLayout a() {
        return rootView;
    }
}
