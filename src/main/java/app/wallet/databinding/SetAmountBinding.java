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
 * Holds the views of activity_set_amount. The root is a LinearLayout, and all ten child views must
 * be present for an instance to exist.
 */
public final class SetAmountBinding implements c_2 {
   @h0
   public final BackActionBar actionBar;
   @h0
   public final EditText amount;
   @h0
   public final TextView amountSymbol;
   @h0
   public final TextView coinBalance;
   @h0
   public final RoundedImageView coinIcon;
   @h0
   public final TextView coinName;
   @h0
   public final RelativeLayout coinSelect;
   @h0
   public final TextView coinSymbol;
   @h0
   public final TextView confirmButton;
   @h0
   public final TextView noCoin;
   @h0
   private final LinearLayout rootView;

   /**
    * Private, so bind is the only way to create one. Its arguments must follow this parameter
    * order.
    */
   private SetAmountBinding(@h0 LinearLayout rootView, @h0 BackActionBar actionBar, @h0 EditText amount, @h0 TextView amountSymbol, @h0 TextView coinBalance, @h0 RoundedImageView coinIcon, @h0 TextView coinName, @h0 RelativeLayout coinSelect, @h0 TextView coinSymbol, @h0 TextView confirmButton, @h0 TextView noCoin) {
      this.rootView = rootView;
      this.actionBar = actionBar;
      this.amount = amount;
      this.amountSymbol = amountSymbol;
      this.coinBalance = coinBalance;
      this.coinIcon = coinIcon;
      this.coinName = coinName;
      this.coinSelect = coinSelect;
      this.coinSymbol = coinSymbol;
      this.confirmButton = confirmButton;
      this.noCoin = noCoin;
   }

   @h0
   public static SetAmountBinding bind(@h0 View view) {
      int id = R.id.action_bar;
      BackActionBar actionBar = (BackActionBar)view.findViewById(id);
      if (actionBar != null) {
         id = R.id.amount;
         EditText amount = (EditText)view.findViewById(id);
         if (amount != null) {
            id = R.id.amount_symbol;
            TextView amountSymbol = (TextView)view.findViewById(id);
            if (amountSymbol != null) {
               id = R.id.coin_balance;
               TextView coinBalance = (TextView)view.findViewById(id);
               if (coinBalance != null) {
                  id = R.id.coin_icon;
                  RoundedImageView coinIcon = (RoundedImageView)view.findViewById(id);
                  if (coinIcon != null) {
                     id = R.id.coin_name;
                     TextView coinName = (TextView)view.findViewById(id);
                     if (coinName != null) {
                        id = R.id.coin_select;
                        RelativeLayout coinSelect = (RelativeLayout)view.findViewById(id);
                        if (coinSelect != null) {
                           id = R.id.coin_symbol;
                           TextView coinSymbol = (TextView)view.findViewById(id);
                           if (coinSymbol != null) {
                              id = R.id.confirm_button;
                              TextView confirmButton = (TextView)view.findViewById(id);
                              if (confirmButton != null) {
                                 id = R.id.no_coin;
                                 TextView noCoin = (TextView)view.findViewById(id);
                                 if (noCoin != null) {
                                    // The cast throws ClassCastException if the inflated root is
                                    // not a LinearLayout.
                                    return new SetAmountBinding((LinearLayout)view, actionBar, amount, amountSymbol, coinBalance, coinIcon, coinName, coinSelect, coinSymbol, confirmButton, noCoin);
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

      // Reached only after a missing view. An id with no resource entry would make getResourceName
      // throw instead of reaching this message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @h0
   public static SetAmountBinding inflate(@h0 LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @h0
   public static SetAmountBinding inflate(@h0 LayoutInflater inflater, @i0 ViewGroup parent, boolean attachToParent) {
      // Inflates detached so that bind receives the root and not the parent. With attachToParent
      // true, parent must not be null.
      View root = inflater.inflate(R.layout.activity_set_amount, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @h0
   public LinearLayout a() {
      return this.rootView;
   }
}
