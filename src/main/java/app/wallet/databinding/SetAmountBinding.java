/*
 * Holds typed references to the views of the activity_set_amount layout. The inflate overloads
 * create the view tree and pass it to bind. bind looks up ten child views in a fixed order and
 * stops at the first missing one, throwing a NullPointerException with that id's resource name.
 * When every lookup succeeds, the root is cast to LinearLayout and stored with the views for
 * getRoot and the public fields.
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
 * Once constructed, no field changes and none can be null, because bind checks each view before
 * calling the constructor.
 */
public final class SetAmountBinding implements ViewBinding {
   @NonNull
   public final BackActionBar actionBar;
   @NonNull
   public final EditText amount;
   @NonNull
   public final TextView amountSymbol;
   @NonNull
   public final TextView coinBalance;
   @NonNull
   public final RoundedImageView coinIcon;
   @NonNull
   public final TextView coinName;
   @NonNull
   public final RelativeLayout coinSelect;
   @NonNull
   public final TextView coinSymbol;
   @NonNull
   public final TextView confirmButton;
   @NonNull
   public final TextView noCoin;
   @NonNull
   private final LinearLayout rootView;

   /**
    * Arguments are matched by position. Several share the type TextView, so a mix-up between, for
    * example, coinSymbol and amountSymbol would still compile.
    */
   private SetAmountBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar, @NonNull EditText amount, @NonNull TextView amountSymbol, @NonNull TextView coinBalance, @NonNull RoundedImageView coinIcon, @NonNull TextView coinName, @NonNull RelativeLayout coinSelect, @NonNull TextView coinSymbol, @NonNull TextView confirmButton, @NonNull TextView noCoin) {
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

   @NonNull
   public static SetAmountBinding bind(@NonNull View view) {
      // Each step stores the next id before searching, so a failed check leaves id naming the view
      // that was not found. For example, if coin_symbol is missing, the chain ends after
      // coinSelect and the message names coin_symbol.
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
                                    // Reached only after all ten lookups returned a view.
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

      // This runs only when some lookup failed, and it resolves that id to its resource name for
      // the exception message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static SetAmountBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, no layout params come from a parent and nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SetAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false is passed so that the inflater returns the layout root, not the parent, and bind
      // searches the right tree. parent, if given, still supplies layout params.
      View root = inflater.inflate(R.layout.activity_set_amount, parent, false);
      if (attachToParent) {
         // A non-null parent is required when attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
