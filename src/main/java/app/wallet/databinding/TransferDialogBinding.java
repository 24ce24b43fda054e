/*
 * Gives typed access to the views of the activity_transfer_dialog layout, whose root is a
 * RelativeLayout. Both inflate overloads build the layout and pass its root to bind. bind searches
 * the tree for thirteen required children in a fixed order before calling the private constructor.
 * Either all thirteen are found and a binding is returned, or the first one missing ends bind with
 * a NullPointerException naming its resource, so no partial binding is ever built.
 */
package app.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.component.widget.NumberKeyboardView;
import com.valroto.one.component.widget.NumberView;
import com.valroto.one.component.widget.RoundedImageView;
import com.valroto.one.wallet.R;

/**
 * Each public field is a view from getRoot's subtree; this class only holds the views and never
 * changes them.
 */
public final class TransferDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NumberKeyboardView numberKeyboard;

  @NonNull
  public final FrameLayout outFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transferAmount;

  @NonNull
  public final RoundedImageView transferChainIcon;

  @NonNull
  public final TextView transferDescription;

  @NonNull
  public final RoundedImageView transferIcon;

  @NonNull
  public final TextView transferLegal;

  @NonNull
  public final NumberView transferNumberView;

  @NonNull
  public final TextView transferSymbol;

  /**
   * Reached only from bind, after every lookup returned a view, so each field is non-null.
   */
  private TransferDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout card, @NonNull LinearLayout container,
      @NonNull NumberKeyboardView numberKeyboard, @NonNull FrameLayout outFrame,
      @NonNull TextView title, @NonNull TextView transferAmount,
      @NonNull RoundedImageView transferChainIcon, @NonNull TextView transferDescription,
      @NonNull RoundedImageView transferIcon, @NonNull TextView transferLegal,
      @NonNull NumberView transferNumberView, @NonNull TextView transferSymbol) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.card = card;
    this.container = container;
    this.numberKeyboard = numberKeyboard;
    this.outFrame = outFrame;
    this.title = title;
    this.transferAmount = transferAmount;
    this.transferChainIcon = transferChainIcon;
    this.transferDescription = transferDescription;
    this.transferIcon = transferIcon;
    this.transferLegal = transferLegal;
    this.transferNumberView = transferNumberView;
    this.transferSymbol = transferSymbol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply LayoutParams for its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, because with true LayoutInflater would return the
    // parent, and bind would cast that parent to RelativeLayout; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_transfer_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferDialogBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // arrow is checked first, so a tree missing every view reports the arrow id.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card;
      LinearLayout card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.number_keyboard;
      // The local's type casts the found view, so a view of another class under number_keyboard
      // throws ClassCastException instead of reaching the error below.
      NumberKeyboardView numberKeyboard = rootView.findViewById(id);
      if (numberKeyboard == null) {
        break missingId;
      }

      id = R.id.outframe;
      FrameLayout outFrame = rootView.findViewById(id);
      if (outFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transferAmount;
      TextView transferAmount = rootView.findViewById(id);
      if (transferAmount == null) {
        break missingId;
      }

      id = R.id.transferChainIcon;
      RoundedImageView transferChainIcon = rootView.findViewById(id);
      if (transferChainIcon == null) {
        break missingId;
      }

      id = R.id.transferDescription;
      TextView transferDescription = rootView.findViewById(id);
      if (transferDescription == null) {
        break missingId;
      }

      id = R.id.transferIcon;
      RoundedImageView transferIcon = rootView.findViewById(id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.transferLegal;
      TextView transferLegal = rootView.findViewById(id);
      if (transferLegal == null) {
        break missingId;
      }

      id = R.id.transferNumberView;
      NumberView transferNumberView = rootView.findViewById(id);
      if (transferNumberView == null) {
        break missingId;
      }

      id = R.id.transferSymbol;
      TextView transferSymbol = rootView.findViewById(id);
      if (transferSymbol == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups succeeded.
      return new TransferDialogBinding((RelativeLayout) rootView, arrow, card, container,
          numberKeyboard, outFrame, title, transferAmount, transferChainIcon, transferDescription,
          transferIcon, transferLegal, transferNumberView, transferSymbol);
    }
    // The message carries the full package:type/entry name, for instance one ending in id/title
    // when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
