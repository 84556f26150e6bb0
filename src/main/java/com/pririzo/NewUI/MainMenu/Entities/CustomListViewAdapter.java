package com.pririzo.NewUI.MainMenu.Entities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soldelio.mobile.R;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.MenuItemVO;

import java.util.List;

/**
 * Main Menu Adapter
 */
public class CustomListViewAdapter extends ArrayAdapter<MenuItemVO>
{
    Context context;

    public CustomListViewAdapter(Context context, int resourceId, List<MenuItemVO> items)
    {
        super(context, resourceId, items);
        this.context = context;
    }

    /**
     * Provides the entry point for creating a View associated with the Selected Item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Get the data item for this position
        MenuItemVO rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.menu_item_layout, parent,false);

        TextView txtTitle = view.findViewById(R.id.title);
        txtTitle.setText(rowItem.getLabel());
        txtTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/F37Ginger-Light.otf"));

        //Set the alpha value on the label
        MenuItemVO model = getItem(position);
        // Selected entries are fully opaque; others are drawn at 60% alpha.
        txtTitle.setAlpha(model.isSelected() ? 1.0F : 0.6F);

        return view;
    }
}
