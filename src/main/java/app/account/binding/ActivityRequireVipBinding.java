/*
 * Binds the require-VIP layout. inflate builds R.layout.activity_require_vip, and bind looks up
 * five required views (a Button, two TextViews, an ImageView and a plain View) before the private
 * constructor keeps them with the RelativeLayout root. On any instance every field is non-null,
 * because bind throws and names the first absent id instead of building a partial binding.
 */
package app.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valroto.one.account.R;

public final class ActivityRequireVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button becomeMember;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView indexDes;

  /**
   * Typed as plain View, so any widget at the mask id satisfies the lookup and its cast cannot
   * fail.
   */
  @NonNull
  public final View mask;

  private ActivityRequireVipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button becomeMember, @NonNull TextView close, @NonNull ImageView headerImage,
      @NonNull TextView indexDes, @NonNull View mask) {
    this.rootView = rootView;
    this.becomeMember = becomeMember;
    this.close = close;
    this.headerImage = headerImage;
    this.indexDes = indexDes;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequireVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequireVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value at the layout's own root; attaching, if asked for,
    // follows through addView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_require_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is becomeMember, close, headerImage, index_des, mask, so a missing close is
   * reported even when mask is missing too.
   */
  @NonNull
  public static ActivityRequireVipBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.becomeMember;
      Button becomeMember = rootView.findViewById(id);
      if (becomeMember == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.index_des;
      TextView indexDes = rootView.findViewById(id);
      if (indexDes == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, or ClassCastException
      // is thrown.
      return new ActivityRequireVipBinding((RelativeLayout) rootView, becomeMember, close,
          headerImage, indexDes, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
