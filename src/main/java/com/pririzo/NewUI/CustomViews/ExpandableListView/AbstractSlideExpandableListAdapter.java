package com.pririzo.NewUI.CustomViews.ExpandableListView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter and gives each row an expandable part that a tap on the row's toggle view
 * opens or shuts. Only one row is open at a time: opening a row shuts the one open before.
 */
public abstract class AbstractSlideExpandableListAdapter implements ListAdapter {

	/**
	 * Every ListAdapter call but getView goes straight to this adapter.
	 */
	private ListAdapter wrapped;
	private OnItemExpandCollapseListener expandCollapseListener;

	/**
	 * Position of the open row, or -1 when all rows are shut; the row view and expandable part
	 * shown for it are kept so they can be shut when another row opens.
	 */
	private int openPosition = -1;
	/**
	 * These can point to a recycled view. openPosition is what getView uses to restore the open
	 * row.
	 */
	private View openItemView, openExpandable;

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	/**
	 * Told about each row that opens or shuts, with the row view and its position.
	 */
	public interface OnItemExpandCollapseListener {
		public void onExpand(View itemView, int position);
		public void onCollapse(View itemView, int position);
	}

	public void setItemExpandCollapseListener(OnItemExpandCollapseListener listener) {
		expandCollapseListener = listener;
	}

	/**
	 * The view in a row that opens and shuts it.
	 */
	public abstract View getExpandToggleButton(View parent);

	/**
	 * The part of a row that is shown only while the row is open.
	 */
	public abstract View getExpandableView(View parent);

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View itemView = wrapped.getView(position, convertView, parent);
		final View expandable = getExpandableView(itemView);
		View toggle = getExpandToggleButton(itemView);
		// Rows without a toggle or an expandable part are shown as they are and cannot open.
		if (expandable == null || toggle == null) {
			return itemView;
		}

		// Recycled views keep the state of the row they showed before, so it is set each time.
		if (position == openPosition) {
			expandable.setVisibility(View.VISIBLE);
			// The open row's view may have been rebuilt, so the newest one is kept for shutting
			// it.
			openItemView = itemView;
			openExpandable = expandable;
		} else {
			expandable.setVisibility(View.GONE);
		}

		// Set again on every bind, so the click uses this row's position and views and not those
		// of a row the view showed before.
		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The part's visibility decides whether this tap shuts or opens the row.
				if (expandable.getVisibility() == View.VISIBLE) {
					expandable.setVisibility(View.GONE);
					openPosition = -1;
					openItemView = null;
					openExpandable = null;
					if (expandCollapseListener != null) {
						expandCollapseListener.onCollapse(itemView, position);
					}
				} else {
					// The row open before is shut first, so the listener hears onCollapse for it
					// before onExpand for this one.
					if (openPosition != -1 && openExpandable != null) {
						int closedPosition = openPosition;
						View closedItemView = openItemView;
						openExpandable.setVisibility(View.GONE);
						openPosition = -1;
						if (expandCollapseListener != null) {
							expandCollapseListener.onCollapse(closedItemView, closedPosition);
						}
					}
					expandable.setVisibility(View.VISIBLE);
					openPosition = position;
					openItemView = itemView;
					openExpandable = expandable;
					if (expandCollapseListener != null) {
						expandCollapseListener.onExpand(itemView, position);
					}
				}
			}
		});
		return itemView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}
}
