/*
 * Feeds an ExpandableListView from an ordered list of MainMenuGroup headers and a map from each
 * header object to its MainMenuItem children. Group positions come from the header list, and each
 * group's children come from looking that group up in the map. Rows are inflated once and then
 * reused, and each draw sets the text colour and notification badge from the entry's isCurrent
 * flag and count. setCurrentApplicationState only changes these flags, so the list must be
 * refreshed afterwards. expandAllGroups uses the list view captured while drawing a group row.
 */
package com.pririzo.NewUI.MainMenu.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soldelio.mobile.R;
import com.pririzo.NewUI.CustomViews.RecyclingImageView.RecyclingImageView;
import com.pririzo.NewUI.MainMenu.Entities.MainMenuGroup;
import com.pririzo.NewUI.MainMenu.Entities.MainMenuItem;

import java.util.HashMap;
import java.util.List;

/**
 * Expandable list adapter for the main menu groups and their items.
 */
public class MainMenuListAdapter extends BaseExpandableListAdapter
{
    /**
     * Shared Variables
     */
    protected ExpandableListView mExpandableListView;
    private Context _context;
    private List<MainMenuGroup> _listDataHeader;
    /**
     * MainMenuGroup does not override equals or hashCode, so lookups here go by identity: the map
     * must be keyed by the very instances held in the header list.
     */
    private HashMap<MainMenuGroup, List<MainMenuItem>> _listDataChild;

    /**
     * Constructor
     * @param context
     * @param listDataHeader
     * @param listChildData
     */
    public MainMenuListAdapter(Context context, List<MainMenuGroup> listDataHeader, HashMap<MainMenuGroup, List<MainMenuItem>> listChildData)
    {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Throws if the group has no map entry. getChildrenCount reports such a group as empty, so
        // the list never asks for its children.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        final MainMenuItem childItem = (MainMenuItem) getChild(groupPosition, childPosition);

        // Inflate only when there is no recycled row to reuse. A reused row has every field
        // overwritten below, so no old values carry over.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.main_menu_list_item, null);
        }

        /**
         * Set Values
         */
        RecyclingImageView imgListChild = convertView.findViewById(R.id.imgListItem);
        imgListChild.setImageResource(childItem.icon());

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        txtListChild.setText(childItem.title());

        // The current item is drawn in the accent colour and every other item in white. Both
        // branches are needed so that a recycled row does not keep an old colour.
        if(childItem.isCurrent())
        {
            txtListChild.setTextColor(Color.parseColor("#E34722"));
        }
        else
        {
            txtListChild.setTextColor(Color.parseColor("#FFFFFF"));//Color.WHITE
        }

        TextView notification = convertView.findViewById(R.id.notification);

        // The badge shows only for positive counts, so zero or negative counts hide it. Setting
        // the text back to "0" keeps a recycled row from holding a stale number.
        if(childItem.numberNotifications()>0)
        {
            notification.setVisibility(View.VISIBLE);
            notification.setText(String.valueOf(childItem.numberNotifications()));
        }
        else
        {
            notification.setVisibility(View.GONE);
            notification.setText("0");
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A header with no map entry counts as having zero children, so its group shows without
        // any child rows.
        return this._listDataChild.containsKey(this._listDataHeader.get(groupPosition)) ? this._listDataChild.get(this._listDataHeader.get(groupPosition)).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // Keeps the parent so expandAllGroups can reach it later. The cast assumes this adapter is
        // attached only to an ExpandableListView.
        mExpandableListView = (ExpandableListView) parent;

        final MainMenuGroup headerGroup = (MainMenuGroup) getGroup(groupPosition);

        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.main_menu_list_group, null);
        }

        /**
         * Set Values
         */
        RecyclingImageView imgListHeader = convertView.findViewById(R.id.imgListHeader);
        imgListHeader.setImageResource(headerGroup.icon());

        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        // Set on every bind, since a recycled row may come from anywhere in the list.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerGroup.title());

        if(headerGroup.isCurrent() == true)
        {
            lblListHeader.setTextColor(Color.parseColor("#000000"));//Color.BLACK
        }
        else
        {
            lblListHeader.setTextColor(Color.parseColor("#000000"));//Color.BLACK
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds()
    {
        // An id is only a position, so it can point to a different entry once the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    /**
     * The list view is captured only in getGroupView, so call this only after at least one group
     * row has been drawn. Before that the field is null.
     */
    public void expandAllGroups()
    {
        for(int i=0; i<getGroupCount(); i++)
        {
            mExpandableListView.expandGroup(i);
        }
    }

    /**
     * Menu State Manager
     */
    public void setCurrentApplicationState(int groupPosition, int childPosition)
    {
        // Example with three groups and a call of (1, 2): group 1 and its child 2 become current,
        // and the other children of group 1 are cleared. Groups 0 and 2 and all their children are
        // cleared too. If groupPosition is out of range, every flag ends up false.
        for(int i=0; i<getGroupCount(); i++)
        {
            if(i == groupPosition)
            {
                /**
                 * Group Item
                 */
                MainMenuGroup group =  (MainMenuGroup) getGroup(i);

                if(group != null)
                {
                    group.setIsCurrent(true);

                    /**
                     * Child Items
                     */
                    for(int j=0; j<getChildrenCount(i); j++)
                    {
                        // Child positions outside the group's range match nothing, so all of that
                        // group's children are cleared.
                        if(j == childPosition)
                        {
                            MainMenuItem child =  (MainMenuItem) getChild(i,j);

                            if(child != null)
                            {
                                child.setIsCurrent(true);
                            }
                        }
                        else
                        {
                            MainMenuItem child =  (MainMenuItem) getChild(i,j);

                            if(child != null)
                            {
                                child.setIsCurrent(false);
                            }
                        }
                    }
                }
            }
            else
            {
                /**
                 * Group Item
                 */
                MainMenuGroup group =  (MainMenuGroup) getGroup(i);

                // Groups that are not selected are cleared along with every one of their children.
                // This keeps at most one group and one child marked current.
                if(group != null)
                {
                    group.setIsCurrent(false);
                }

                /**
                 * Child Items
                 */
                for(int j=0; j<getChildrenCount(i); j++)
                {
                    MainMenuItem child =  (MainMenuItem) getChild(i,j);

                    if(child != null)
                    {
                        child.setIsCurrent(false);
                    }
                }
            }
        }
    }
}
