/*
 * Adapter that wraps another ListAdapter and tells the base expandable adapter, by view id, which
 * view in a row toggles expansion and which view slides open. The expand/collapse listener is
 * handed to the base class during construction.
 */
package com.pririzo.NewUI.CustomViews.ExpandableListView;

import android.view.View;
import android.widget.ListAdapter;

import com.soldelio.mobile.R;

public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {

	private int toggle_button_id;
	private int expandable_view_id;

	public SlideExpandableListAdapter(ListAdapter wrapped, int toggle_button_id, int expandable_view_id, OnItemExpandCollapseListener expandCollapseListener) {
		super(wrapped);
		this.toggle_button_id = toggle_button_id;
		this.expandable_view_id = expandable_view_id;
		super.setItemExpandCollapseListener(expandCollapseListener);
	}

	public SlideExpandableListAdapter(ListAdapter wrapped, OnItemExpandCollapseListener expandCollapseListener) {
		this(wrapped, R.id.item_journey_details, R.id.expandable, expandCollapseListener);
	}

	@Override
	public View getExpandToggleButton(View parent) {
		// findViewById returns null if the row has no view with this id.
		return parent.findViewById(toggle_button_id);
	}

	@Override
	public View getExpandableView(View parent) {
		return parent.findViewById(expandable_view_id);
	}

}
