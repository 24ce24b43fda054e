/*
 * Gives direct access to the views of the layout R.layout.activity_coin_filter: its root
 * LinearLayout, an EditText, a RecyclerView and an ImageView. Both inflateView overloads inflate
 * that layout and pass the root to bindView. bindView finds each child by id and either returns a
 * filled binding or throws, so callers read public fields instead of calling findViewById
 * themselves.
 */
package app.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroto.one.market.R;

public final class CoinFilterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final EditText editFilter;

  @androidx.annotation.NonNull
  public final RecyclerView filterList;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  private CoinFilterBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull EditText editFilter,
      @androidx.annotation.NonNull RecyclerView filterList, @androidx.annotation.NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.editFilter = editFilter;
    this.filterList = filterList;
    this.ivBack = ivBack;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CoinFilterBinding bindView(@androidx.annotation.NonNull View view) {
    int i;
    // Each lookup stores its id in i before searching, so a break leaves i naming the first view
    // not found; ids later in the sequence are never checked.
    missingId: {
      i = R.id.edit_filter;
      EditText editFilter = (EditText)view.findViewById(i);
      if (editFilter == null) {
        break missingId;
      }
      i = R.id.filter_list;
      RecyclerView filterList = (RecyclerView)view.findViewById(i);
      if (filterList == null) {
        break missingId;
      }
      i = R.id.iv_back;
      ImageView ivBack = (ImageView)view.findViewById(i);
      if (ivBack == null) {
        break missingId;
      }
      // The cast requires the passed view itself to be the LinearLayout root; any other view class
      // throws ClassCastException here.
      return new CoinFilterBinding((LinearLayout) view, editFilter, filterList, ivBack);
    }
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @androidx.annotation.NonNull
  public static CoinFilterBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflateView(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CoinFilterBinding inflateView(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent shape the root's layout params; the view
    // is then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coin_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bindView(root);
  }
}
