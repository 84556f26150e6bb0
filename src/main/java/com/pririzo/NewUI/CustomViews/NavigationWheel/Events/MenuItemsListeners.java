/*
 * Holds at most one click listener and one selection listener for wheel items, each called with
 * the item's view handler and its value object. Calling a setter again replaces the earlier
 * listener.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Events;

import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.CircleMenuItem;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.MenuItemVO;

/**
 * @Description:Slide Item Click and Selection Listeners
 */

public class MenuItemsListeners {

	/**
	 * Public and null until a setter runs, so code that fires either listener has to check for
	 * null first.
	 */
	public OnItemClickListener mOnItemClickListener = null;
	public OnItemSelectedListener mOnItemSelectedListener = null;
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelectedListener = listener;
	}
	
	public interface OnItemSelectedListener {	    
		public void onItemSelected(CircleMenuItem item, MenuItemVO itemVO);
	}

	public interface OnItemClickListener {	   
		public void onItemClick(CircleMenuItem item, MenuItemVO itemVO);
	}
	
}
