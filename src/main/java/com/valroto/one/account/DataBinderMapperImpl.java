/*
 * Data binding mapper for a module that owns no layouts. Both lookup tables are empty, so it
 * resolves no binding and no tag. Its only effect is listing the two mappers it depends on through
 * collectDependencies.
 */
package com.valroto.one.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	private static final SparseIntArray LAYOUT_IDS;

	public static class TagLayoutMap {
		/**
		 * Empty, so getLayoutId gives 0 for every tag.
		 */
		public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(0);

		private TagLayoutMap() {
		}
	}

	static {
		// Empty table: get returns 0 for any resource id.
		LAYOUT_IDS = new SparseIntArray(0);
	}

	@Override // androidx.databinding.DataBinderMapper
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 2 matches the two mappers added.
		ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
		mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		mappers.add(new com.valroto.one.delegate.DataBinderMapperImpl());
		return mappers;
	}

	@Override // androidx.databinding.DataBinderMapper
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// LAYOUT_IDS is empty, so the first test is true for any id and null is returned before
		// the tag is read; the throw can only run once layouts are added.
		if (LAYOUT_IDS.get(layoutId) <= 0 || view.getTag() != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}

	@Override // androidx.databinding.DataBinderMapper
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// Same as the single-view getDataBinder: LAYOUT_IDS is always empty, so this always returns null.
		if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
			return null;
		}
		throw new RuntimeException("view must have a tag");
	}

	@Override // androidx.databinding.DataBinderMapper
	public String convertBrIdToString(int id) {
		return IdNameMap.names.get(id);
	}

	@Override // androidx.databinding.DataBinderMapper
	public int getLayoutId(String tag) {
		Integer layoutId;
		// With the map empty, every non-null tag misses and 0 is returned, the same as for null.
		if (tag == null || (layoutId = TagLayoutMap.tagToLayoutId.get(tag)) == null) {
			return 0;
		}
		return layoutId.intValue();
	}

	public static class IdNameMap {
		public static final SparseArray<String> names;

		static {
			SparseArray<String> idNames = new SparseArray<>(1);
			names = idNames;
			// Id 0 is the only entry; any other id gives null.
			idNames.put(0, "_all");
		}

		private IdNameMap() {
		}
	}
}
