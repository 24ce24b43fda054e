package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.h0;
import b.b.i0;
import b.g0.c_2;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * Holds the views of activity_lucky_packet_publish. An instance exists only when bind found all
 * seventeen child views, so no public field is ever null.
 */
public final class LuckyPacketPublishBinding implements c_2 {
   @h0
   private final RelativeLayout rootView;
   @h0
   public final BackActionBar actionBar;
   @h0
   public final EditText amount;
   @h0
   public final TextView coinBalance;
   @h0
   public final RoundedImageView coinIcon;
   @h0
   public final TextView coinName;
   @h0
   public final RelativeLayout coinSelect;
   @h0
   public final TextView coinSelectNoCoin;
   @h0
   public final TextView coinSymbol;
   @h0
   public final TextView confirmButton;
   @h0
   public final EditText memo;
   @h0
   public final TextView resend;
   @h0
   public final TextView tips;
   @h0
   public final EditText total;
   @h0
   public final TextView totalPrice;
   @h0
   public final TextView totalPriceLegal;
   @h0
   public final TextView totalSymbol;
   @h0
   public final LinearLayout topCard;

   /**
    * Private, so bind is the only way to build one. Its arguments must follow this parameter order
    * exactly.
    */
   private LuckyPacketPublishBinding(@h0 RelativeLayout rootView, @h0 BackActionBar actionBar, @h0 EditText amount, @h0 TextView coinBalance, @h0 RoundedImageView coinIcon, @h0 TextView coinName, @h0 RelativeLayout coinSelect, @h0 TextView coinSelectNoCoin, @h0 TextView coinSymbol, @h0 TextView confirmButton, @h0 EditText memo, @h0 TextView resend, @h0 TextView tips, @h0 EditText total, @h0 TextView totalPrice, @h0 TextView totalPriceLegal, @h0 TextView totalSymbol, @h0 LinearLayout topCard) {
      this.rootView = rootView;
      this.actionBar = actionBar;
      this.amount = amount;
      this.coinBalance = coinBalance;
      this.coinIcon = coinIcon;
      this.coinName = coinName;
      this.coinSelect = coinSelect;
      this.coinSelectNoCoin = coinSelectNoCoin;
      this.coinSymbol = coinSymbol;
      this.confirmButton = confirmButton;
      this.memo = memo;
      this.resend = resend;
      this.tips = tips;
      this.total = total;
      this.totalPrice = totalPrice;
      this.totalPriceLegal = totalPriceLegal;
      this.totalSymbol = totalSymbol;
      this.topCard = topCard;
   }

   @h0
   public static LuckyPacketPublishBinding bind(@h0 View view) {
      // The id is reassigned before each lookup, so after a miss it still holds the id of the
      // first view not found. The error below names that view.
      int id = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar)view.findViewById(id);
      if (actionBar != null) {
         id = R.id.lucky_packet_amount;
         EditText amount = (EditText)view.findViewById(id);
         if (amount != null) {
            id = R.id.lucky_packet_coin_balance;
            TextView coinBalance = (TextView)view.findViewById(id);
            if (coinBalance != null) {
               id = R.id.lucky_packet_coin_icon;
               RoundedImageView coinIcon = (RoundedImageView)view.findViewById(id);
               if (coinIcon != null) {
                  id = R.id.lucky_packet_coin_name;
                  TextView coinName = (TextView)view.findViewById(id);
                  if (coinName != null) {
                     id = R.id.lucky_packet_coin_select;
                     RelativeLayout coinSelect = (RelativeLayout)view.findViewById(id);
                     if (coinSelect != null) {
                        id = R.id.lucky_packet_coin_select_no_coin;
                        TextView coinSelectNoCoin = (TextView)view.findViewById(id);
                        if (coinSelectNoCoin != null) {
                           id = R.id.lucky_packet_coin_symbol;
                           TextView coinSymbol = (TextView)view.findViewById(id);
                           if (coinSymbol != null) {
                              id = R.id.lucky_packet_confirm;
                              TextView confirmButton = (TextView)view.findViewById(id);
                              if (confirmButton != null) {
                                 id = R.id.lucky_packet_memo;
                                 EditText memo = (EditText)view.findViewById(id);
                                 if (memo != null) {
                                    id = R.id.lucky_packet_resend;
                                    TextView resend = (TextView)view.findViewById(id);
                                    if (resend != null) {
                                       id = R.id.lucky_packet_tips;
                                       TextView tips = (TextView)view.findViewById(id);
                                       if (tips != null) {
                                          id = R.id.lucky_packet_total;
                                          EditText total = (EditText)view.findViewById(id);
                                          if (total != null) {
                                             id = R.id.lucky_packet_total_price;
                                             TextView totalPrice = (TextView)view.findViewById(id);
                                             if (totalPrice != null) {
                                                id = R.id.lucky_packet_total_price_legal;
                                                TextView totalPriceLegal = (TextView)view.findViewById(id);
                                                if (totalPriceLegal != null) {
                                                   id = R.id.lucky_packet_total_symbol;
                                                   TextView totalSymbol = (TextView)view.findViewById(id);
                                                   if (totalSymbol != null) {
                                                      id = R.id.top_card;
                                                      LinearLayout topCard = (LinearLayout)view.findViewById(id);
                                                      if (topCard != null) {
                                                         // The cast assumes the layout root is a
                                                         // RelativeLayout. A different root type fails here
                                                         // with ClassCastException, not with the missing-view
                                                         // error.
                                                         return new LuckyPacketPublishBinding((RelativeLayout)view, actionBar, amount, coinBalance, coinIcon, coinName, coinSelect, coinSelectNoCoin, coinSymbol, confirmButton, memo, resend, tips, total, totalPrice, totalPriceLegal, totalSymbol, topCard);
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

      // Reached only after a lookup returned null. The resource name makes the message readable,
      // for example "Missing required view with ID: " followed by the lucky_packet_memo entry
      // name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @h0
   public static LuckyPacketPublishBinding inflate(@h0 LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @h0
   public static LuckyPacketPublishBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
      // The third argument is false even when attaching is requested. This way inflate returns the
      // layout root rather than the parent, and bind is run on the root.
      View root = inflater.inflate(R.layout.activity_lucky_packet_publish, parent, false);
      if (attachToParent) {
         // Throws NullPointerException when attachToParent is true but parent is null.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @h0
   public RelativeLayout a() {
      return this.rootView;
   }
}
