package com.pririzo.NewUI.CustomViews.ExpandableListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose rows open and shut an expandable part when their toggle view is tapped.
 */
public class ActionSlideExpandableListView extends ListView {

	public ActionSlideExpandableListView(Context context) {
		super(context);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Shows the adapter's rows with their expandable parts, using the rows' item_journey_details
	 * as toggle and expandable as the part that opens.
	 */
	public void setAdapter(ListAdapter adapter, AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener listener) {
		// The given adapter is wrapped, so getAdapter() returns the wrapper, not the given
		// adapter.
		super.setAdapter(new SlideExpandableListAdapter(adapter, listener));
	}
}
