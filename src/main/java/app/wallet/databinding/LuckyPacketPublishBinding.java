/*
 * Holds direct references to the views of the activity_lucky_packet_publish layout, so callers can
 * reach each view without looking it up again. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id. If any is missing, it throws a
 * NullPointerException that names the first missing id; otherwise it passes every view to the
 * private constructor. The root is cast to RelativeLayout and kept for getRoot, while the other
 * views are public final fields fixed at construction.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.BackActionBar;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * Implementing ViewBinding only requires getRoot. Every field is non-null once an instance exists,
 * because bind returns only after every lookup has succeeded.
 */
public final class LuckyPacketPublishBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final BackActionBar actionBar;
   @NonNull
   public final EditText amount;
   @NonNull
   public final TextView coinBalance;
   @NonNull
   public final RoundedImageView coinIcon;
   @NonNull
   public final TextView coinName;
   @NonNull
   public final RelativeLayout coinSelect;
   @NonNull
   public final TextView coinSelectNoCoin;
   @NonNull
   public final TextView coinSymbol;
   @NonNull
   public final TextView confirmButton;
   @NonNull
   public final EditText memo;
   @NonNull
   public final TextView resend;
   @NonNull
   public final TextView tips;
   @NonNull
   public final EditText total;
   @NonNull
   public final TextView totalPrice;
   @NonNull
   public final TextView totalPriceLegal;
   @NonNull
   public final TextView totalSymbol;
   @NonNull
   public final LinearLayout topCard;

   /**
    * Private, so instances come only from bind. The arguments are positional, and many share the
    * type TextView or EditText, so swapping two of them in the call in bind would still compile
    * but would wire the wrong views.
    */
   private LuckyPacketPublishBinding(@NonNull RelativeLayout rootView, @NonNull BackActionBar actionBar, @NonNull EditText amount, @NonNull TextView coinBalance, @NonNull RoundedImageView coinIcon, @NonNull TextView coinName, @NonNull RelativeLayout coinSelect, @NonNull TextView coinSelectNoCoin, @NonNull TextView coinSymbol, @NonNull TextView confirmButton, @NonNull EditText memo, @NonNull TextView resend, @NonNull TextView tips, @NonNull EditText total, @NonNull TextView totalPrice, @NonNull TextView totalPriceLegal, @NonNull TextView totalSymbol, @NonNull LinearLayout topCard) {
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

   @NonNull
   public static LuckyPacketPublishBinding bind(@NonNull View view) {
      // id is reassigned before each lookup, so when a check fails it still holds the id that was
      // not found, and the message built after the nested ifs depends on that. For example, if
      // lucky_packet_memo is absent, the chain stops after confirmButton and id still holds the
      // memo id.
      int id = R.id.action_bar;
      // findViewById searches view and its descendants and returns null when nothing matches. If
      // the id exists on a view of another type, the cast throws ClassCastException rather than
      // reaching the null check.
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
                                                         // Reached only when all seventeen lookups returned a
                                                         // view. The cast of view requires the layout's
                                                         // top-level view to be a RelativeLayout.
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

      // getResourceName turns the failing id into its full resource name for the message. It
      // throws Resources.NotFoundException if the id is not known to the view's resources.
      String resourceName = view.getResources().getResourceName(id);
      // Throwing here means bind never returns a partly filled binding.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static LuckyPacketPublishBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a parent and is never attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LuckyPacketPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, so it uses parent only to create layout params
      // and returns the inflated root. Inflating with attach set to true would return the parent
      // instead, and bind would then look up views under the parent.
      View root = inflater.inflate(R.layout.activity_lucky_packet_publish, parent, false);
      if (attachToParent) {
         // This requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
