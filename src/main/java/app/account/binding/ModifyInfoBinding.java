/*
 * Wraps the activity_modify_info layout, rooted in a LinearLayout, in a holder whose public final
 * fields are a BackActionBar, two TextViews and an EditText. inflate creates the tree and hands it
 * to bind, which resolves the four ids in a fixed order and stops at the first absent one. Callers
 * get either a complete binding or a NullPointerException naming that id.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;
import com.valroto.one.component.widget.BackActionBar;

public final class ModifyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackActionBar actionBar;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final EditText etNewInfo;

  @NonNull
  public final TextView tvConfirm;

  private ModifyInfoBinding(@NonNull LinearLayout rootView, @NonNull BackActionBar actionBar,
      @NonNull TextView bigTitle, @NonNull EditText etNewInfo, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bigTitle = bigTitle;
    this.etNewInfo = etNewInfo;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the root is returned detached and
    // its own layout_ attributes are not turned into layout params.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.action_bar;
      BackActionBar actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bigTitle;
      // findViewById searches rootView itself and all its descendants. A view of another class
      // under this id throws ClassCastException on assignment instead of being treated as missing.
      TextView bigTitle = rootView.findViewById(id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.et_new_info;
      EditText etNewInfo = rootView.findViewById(id);
      if (etNewInfo == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ModifyInfoBinding((LinearLayout) rootView, actionBar, bigTitle, etNewInfo,
          tvConfirm);
    }
    // id still holds the first id whose lookup failed; for example, if only et_new_info is absent,
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
