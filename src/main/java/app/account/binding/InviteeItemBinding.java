/*
 * Binds the item_invitee layout to final fields. Its RelativeLayout root holds an avatar, a claim
 * button, a claimed label, a join date and a name. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to parent, then calls bind. bind looks up the five
 * children by id and throws naming the first one that is absent.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.RoundedImageView;

public final class InviteeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final Button claimButton;

  @NonNull
  public final TextView claimed;

  @NonNull
  public final TextView joinDate;

  /**
   * Field named nameView, but bind fills it from R.id.name.
   */
  @NonNull
  public final TextView nameView;

  private InviteeItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull Button claimButton, @NonNull TextView claimed, @NonNull TextView joinDate,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.claimButton = claimButton;
    this.claimed = claimed;
    this.joinDate = joinDate;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater never adds the view itself. Only the addView below
    // does that, when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Example: a layout lacking only joinDate passes the avatar, claimButton and claimed
      // lookups, then sets id to R.id.joinDate and breaks out, so the message names joinDate.
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.claimButton;
      Button claimButton = rootView.findViewById(id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.claimed;
      TextView claimed = rootView.findViewById(id);
      if (claimed == null) {
        break missingId;
      }

      id = R.id.joinDate;
      TextView joinDate = rootView.findViewById(id);
      if (joinDate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new InviteeItemBinding((RelativeLayout) rootView, avatar, claimButton, claimed,
          joinDate, nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
