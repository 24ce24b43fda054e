/*
 * Maps this module's layout resources to their generated data binding classes. A layout resource
 * id is first turned into a small local id through LAYOUT_IDS. The view's tag is then checked
 * against the expected "layout/<name>_0" string before the matching binding is built. TagLayoutMap
 * does the reverse lookup, from tag to resource id. Both tables are filled in static blocks and
 * must stay in step with each other and with the branches in getDataBinder.
 */
package com.valroto.one;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivitySettingsBindingImpl;
import app.core.main.binding.FragmentFlutterExploreBinding;
import app.ui.binding.MeBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves bindings only for this module's three layouts. collectDependencies() lists the other modules' mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Local ids must stay above 0. Both getDataBinder methods treat a lookup of 0 or less as an unknown layout,
	 * because SparseIntArray.get returns 0 for a missing key.
	 */
	private static final int LAYOUT_ID_ACTIVITY_SETTINGS = 1;
	private static final int LAYOUT_ID_FRAGMENT_FLUTTER_EXPLORE = 2;
	private static final int LAYOUT_ID_FRAGMENT_MAIN_ME = 3;
	// Maps each layout resource to its local layout id.
	private static final SparseIntArray LAYOUT_IDS;

	/**
	 * Holds the tag-to-resource table used by getLayoutId; as a nested class, its static block
	 * runs on first access rather than when the mapper class loads.
	 */
	public static class TagLayoutMap {
		public static final HashMap<String, Integer> tagToLayoutId;

		static {
			// Capacity 3 matches the three entries put below.
			HashMap<String, Integer> tagMap = new HashMap<>(3);
			tagToLayoutId = tagMap;
			// Keys are layout names with a "_0" suffix. getLayoutId returns 0 for any tag not listed here.
			tagMap.put("layout/activity_settings_0", Integer.valueOf(R.layout.activity_settings));
			tagToLayoutId.put("layout/fragment_flutter_explore_0", Integer.valueOf(R.layout.fragment_flutter_explore));
			tagToLayoutId.put("layout/fragment_main_me_0", Integer.valueOf(R.layout.fragment_main_me));
		}

		private TagLayoutMap() {
		}
	}

	static {
		// The values 1, 2 and 3 are written as literals; they must equal the LAYOUT_ID_ constants
		// and the branches in getDataBinder, or a layout would build the wrong binding or return
		// null.
		SparseIntArray layoutIds = new SparseIntArray(3);
		LAYOUT_IDS = layoutIds;
		layoutIds.put(R.layout.activity_settings, 1);
		LAYOUT_IDS.put(R.layout.fragment_flutter_explore, 2);
		LAYOUT_IDS.put(R.layout.fragment_main_me, 3);
	}

	@Override // androidx.databinding.DataBinderMapper
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 5 matches the five mappers added, so the framework can also resolve layouts
		// from those modules.
		ArrayList<DataBinderMapper> mappers = new ArrayList<>(5);
		mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		mappers.add(new com.valroto.one.account.DataBinderMapperImpl());
		mappers.add(new com.valroto.one.delegate.DataBinderMapperImpl());
		mappers.add(new com.valroto.one.market.DataBinderMapperImpl());
		mappers.add(new com.valroto.one.wallet.DataBinderMapperImpl());
		return mappers;
	}

	@Override // androidx.databinding.DataBinderMapper
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// For example, R.layout.fragment_main_me gives 3, while a resource id not in the table
		// gives 0 and this method returns null rather than throwing.
		int localLayoutId = LAYOUT_IDS.get(layoutId);
		if (localLayoutId <= 0) {
			return null;
		}
		// The tag decides whether the view matches the layout; a known layout whose view has no
		// tag fails with an exception instead of returning null.
		Object tag = view.getTag();
		if (tag == null) {
			throw new RuntimeException("view must have a tag");
		}
		if (localLayoutId == 1) {
			// Comparing from the literal side means a tag that is not this exact string, or not a
			// String at all, falls through to the exception.
			if ("layout/activity_settings_0".equals(tag)) {
				return new ActivitySettingsBindingImpl(component, view);
			}
			throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
		} else if (localLayoutId == 2) {
			if ("layout/fragment_flutter_explore_0".equals(tag)) {
				return new FragmentFlutterExploreBinding(component, view);
			}
			throw new IllegalArgumentException("The tag for fragment_flutter_explore is invalid. Received: " + tag);
		} else if (localLayoutId != 3) {
			return null;
		} else {
			if ("layout/fragment_main_me_0".equals(tag)) {
				return new MeBinding(component, view);
			}
			throw new IllegalArgumentException("The tag for fragment_main_me is invalid. Received: " + tag);
		}
	}

	@Override // androidx.databinding.DataBinderMapper
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// There is no multi-view branch for any layout here: a known layout whose first view is
		// tagged returns null, and only an untagged first view throws.
		if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}

	@Override // androidx.databinding.DataBinderMapper
	public String convertBrIdToString(int id) {
		// Reads IdNameMap, whose table is built on first use.
		return IdNameMap.names.get(id);
	}

	@Override // androidx.databinding.DataBinderMapper
	public int getLayoutId(String tag) {
		Integer layoutId;
		// The tag is assigned inside the condition; "layout/fragment_main_me_0" gives
		// R.layout.fragment_main_me, while "layout/fragment_main_me_1" or null gives 0.
		if (tag == null || (layoutId = TagLayoutMap.tagToLayoutId.get(tag)) == null) {
			return 0;
		}
		return layoutId.intValue();
	}

	/**
	 * Holder for the BR id-to-name table read by convertBrIdToString.
	 */
	public static class IdNameMap {
		public static final SparseArray<String> names;

		static {
			SparseArray<String> idNames = new SparseArray<>(1);
			names = idNames;
			// Only id 0 is named. convertBrIdToString returns null for any other id.
			idNames.put(0, "_all");
		}

		private IdNameMap() {
		}
	}
}
