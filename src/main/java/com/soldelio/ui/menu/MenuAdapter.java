/*
 * Builds the drawer's rows from MenuItem objects. The "#Search" item becomes a text field with a
 * button that opens the portal search page. Every other item becomes a title, underlined and
 * recoloured when highlighted, with an optional number badge. Rows are inflated fresh on each
 * call, so highlight and badge changes appear after notifyDataSetChanged.
 */
package com.soldelio.ui.menu;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.screens.ScreenManager;

import java.util.List;

public class MenuAdapter extends ArrayAdapter<MenuItem> {

    public MenuAdapter(Context context, int resource,
            List<MenuItem> objects) {
        super(context, resource, objects);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MenuItem menu = getItem(position);
        View view = null;

        // The search entry is matched only by its link, whatever its name or type.
        if(MenuItem.MENULINK_SEARCH.equals(menu.link))    {
            view = LayoutInflater.from(getContext()).inflate(R.layout.menu_edittext, null);

            Button searchButton = view.findViewById(R.id.soldelio_search_button);
            final TextView searchText = view.findViewById(R.id.soldelio_search_text);
            searchButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The query is URL-encoded and appended to the search path; typing "a b" loads
                    // SOLDELIO_HOME + "/search/gss/a%20b". The keyboard is then hidden and the
                    // drawer closed.
                    ScreenManager.getInstance().loadSoldeLioScreen(ScreenManager.SOLDELIO_HOME+"/search/gss/"+Uri.encode(searchText.getText().toString()));
                    ScreenManager.closeKeyboard();
                    NativeActivity.getInstance().closeDrawer();
                }
            });
        }
        else    {
            view = LayoutInflater.from(getContext()).inflate(R.layout.menu_item_layout, null);
            TextView text = view.findViewById(R.id.title);
            // The highlighted item is drawn underlined by wrapping its name in HTML u tags, and it
            // takes the highlight text colour.
            if(menu.mHighlight) {
                text.setTextColor(getContext().getResources().getColor(R.color.soldelio_text_colour));
                text.setText(Html.fromHtml("<u>"+menu.name+"</u>"));
            }
            else    {
                text.setTextColor(getContext().getResources().getColor(R.color.soldelio_menu_normal_text_colour));
                text.setText(menu.name);
            }

            TextView badgeText = view.findViewById(R.id.menu_badge);
            // The badge shows only when the item allows badges and the count is positive. A count
            // of 0 stays hidden even with badge set.
            boolean visible = menu.badge && menu.badgeNum > 0;
            if(visible) {
                badgeText.setText(Integer.toString(menu.badgeNum));
            }
            // INVISIBLE rather than GONE keeps the badge's space, so titles line up whether or not
            // a badge shows.
            badgeText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }

}
