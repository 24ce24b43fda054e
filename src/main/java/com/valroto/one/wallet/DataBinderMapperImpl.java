/*
 * Turns an inflated view plus a layout resource id into the matching generated binding object for
 * the eight wallet screens of this module, and tells the data binding runtime which other mappers
 * to consult. A layout id is first mapped to a small local code through layoutCodes. The view's
 * tag must then equal the one expected string for that layout before a binding is built.
 * LayoutTagIds holds the same tag strings in the other direction for getLayoutId, and BrNames
 * names the bindable ids. All lookup tables are static and are filled once when the class loads.
 */
package com.valroto.one.wallet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wallet.databinding.FragmentWalletAnalyzeBindingImpl;
import app.wallet.databinding.WalletAddressBinding;
import app.wallet.databinding.WalletCoinBindingImpl;
import app.wallet.databinding.WalletListBindingImpl;
import app.wallet.databinding.TransferAddressBindingImpl;
import app.wallet.databinding.WithdrawBindingImpl;
import app.wallet.databinding.WalletFragmentBinding;
import app.wallet.databinding.ContentBodyBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 8 because SparseIntArray.get returns 0 for an absent key; keeping 0
   * unused lets getDataBinder treat 0 as a layout this mapper does not own.
   */
  private static final int activityEditAddressBookLayout = 1;

  private static final int activityWalletLayout = 2;

  private static final int activityWalletCoinLayout = 3;

  private static final int fragmentWalletAnalyzeLayout = 4;

  private static final int fragmentWalletCoinLayout = 5;

  private static final int fragmentWalletListLayout = 6;

  private static final int fragmentWalletWithdrawLayout = 7;

  private static final int fragmentWalletWithdrawAddressLayout = 8;

  /**
   * Keyed by R.layout resource id and valued by the local codes above; its initial capacity of 8
   * matches the eight entries put in the static block.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(8);

  static {
    layoutCodes.put(R.layout.activity_edit_address_book, activityEditAddressBookLayout);
    layoutCodes.put(R.layout.activity_wallet, activityWalletLayout);
    layoutCodes.put(R.layout.activity_wallet_coin, activityWalletCoinLayout);
    layoutCodes.put(R.layout.fragment_wallet_analyze, fragmentWalletAnalyzeLayout);
    layoutCodes.put(R.layout.fragment_wallet_coin, fragmentWalletCoinLayout);
    layoutCodes.put(R.layout.fragment_wallet_list, fragmentWalletListLayout);
    layoutCodes.put(R.layout.fragment_wallet_withdraw, fragmentWalletWithdrawLayout);
    layoutCodes.put(R.layout.fragment_wallet_withdraw_address, fragmentWalletWithdrawAddressLayout);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers are returned: the base adapters mapper from the data binding library and those
    // of the account and delegate packages, so the capacity of 3 is exact.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valroto.one.account.DataBinderMapperImpl());
    result.add(new com.valroto.one.delegate.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as _all; any other id gets null, since SparseArray.get returns null
    // for a missing key.
    return BrNames.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layoutId yields 0 here, fails the check below, and ends in the null return
    // at the bottom without touching the view.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file the view came from; a registered layout with an untagged
      // view is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  activityEditAddressBookLayout: {
          // Each case accepts exactly one tag. For example, R.layout.fragment_wallet_list maps to
          // code 6, so its view must be tagged layout/fragment_wallet_list_0 to get a
          // WalletListBindingImpl; any other tag throws IllegalArgumentException with the received
          // tag in the message.
          if ("layout/activity_edit_address_book_0".equals(tag)) {
            return new WalletAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_address_book is invalid. Received: " + tag);
        }
        case  activityWalletLayout: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new WalletFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  activityWalletCoinLayout: {
          if ("layout/activity_wallet_coin_0".equals(tag)) {
            return new ContentBodyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_coin is invalid. Received: " + tag);
        }
        case  fragmentWalletAnalyzeLayout: {
          if ("layout/fragment_wallet_analyze_0".equals(tag)) {
            return new FragmentWalletAnalyzeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_analyze is invalid. Received: " + tag);
        }
        case  fragmentWalletCoinLayout: {
          if ("layout/fragment_wallet_coin_0".equals(tag)) {
            return new WalletCoinBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_coin is invalid. Received: " + tag);
        }
        case  fragmentWalletListLayout: {
          if ("layout/fragment_wallet_list_0".equals(tag)) {
            return new WalletListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_list is invalid. Received: " + tag);
        }
        case  fragmentWalletWithdrawLayout: {
          if ("layout/fragment_wallet_withdraw_0".equals(tag)) {
            return new WithdrawBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_withdraw is invalid. Received: " + tag);
        }
        case  fragmentWalletWithdrawAddressLayout: {
          if ("layout/fragment_wallet_withdraw_address_0".equals(tag)) {
            return new TransferAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_withdraw_address is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  // No merged layouts here: only checks the first view's tag, never creates a binding
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that means no layout elsewhere in
    // this mapper; for example, layout/activity_wallet_0 gives R.layout.activity_wallet.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagIds.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Static holder, so the name table is built once on first use; the private constructor blocks
   * instances.
   */
  public static class BrNames {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }

    private BrNames() {}
  }

  public static class LayoutTagIds {
    /**
     * The keys must stay identical to the strings compared in getDataBinder, or a tag that
     * getLayoutId resolves would then be rejected there; the capacity of 8 matches the entries.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);
    static {
      tagToLayoutId.put("layout/activity_edit_address_book_0", R.layout.activity_edit_address_book);
      tagToLayoutId.put("layout/activity_wallet_0", R.layout.activity_wallet);
      tagToLayoutId.put("layout/activity_wallet_coin_0", R.layout.activity_wallet_coin);
      tagToLayoutId.put("layout/fragment_wallet_analyze_0", R.layout.fragment_wallet_analyze);
      tagToLayoutId.put("layout/fragment_wallet_coin_0", R.layout.fragment_wallet_coin);
      tagToLayoutId.put("layout/fragment_wallet_list_0", R.layout.fragment_wallet_list);
      tagToLayoutId.put("layout/fragment_wallet_withdraw_0", R.layout.fragment_wallet_withdraw);
      tagToLayoutId.put("layout/fragment_wallet_withdraw_address_0", R.layout.fragment_wallet_withdraw_address);
    }

    private LayoutTagIds() {}
  }
}
