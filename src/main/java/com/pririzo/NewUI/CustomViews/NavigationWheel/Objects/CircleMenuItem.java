/*
 * Builds the two views for one wheel item and keeps references to them: a small icon added to the
 * parent's linear layout and hidden at first, and an empty full-size RelativeLayout holder added
 * to the given container. The slide's content is inflated into that holder later by loadInterface,
 * which also finds the score label, progress chart and description. The score and chart methods
 * need that load to have happened first. A description set before loading is stored and applied
 * when the slide loads.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Objects;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldelio.mobile.R;
import com.pririzo.NewUI.CustomViews.ProgressChart.ProgressChart;
import com.pririzo.Utilities.Utilities;

/**
 * @Description:Slide Item Handler holding references to the views of one slide
 * and also for finding views inside the slide.
 */

public class CircleMenuItem {

    private ImageView menuItemImageView;
    private RelativeLayout holderItem;
    private String name;
    private double angle;
    private MenuItemVO menuItemVO;
    private int index;
    private double menuItemImageViewWidth;
    private double menuItemImageViewHeight;

    private View mParentView;
    private boolean bIsLoaded = false;
    private Activity activity;

    private int containerId;

    private TextView percentage_label;
    private TextView mDescription;
    private String mDescriptionText;

    protected ProgressChart mProgressChart;

    public CircleMenuItem(Activity activity, View parentView, int containerId, MenuItemVO menuItemVO, int index) {

        this.activity = activity;
        this.mParentView = parentView;
        this.menuItemVO = menuItemVO;
        this.index = index;
        this.containerId = containerId;

        // 40 × 40 dp, converted to pixels with the activity's display metrics.
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40, activity.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40, activity.getResources().getDisplayMetrics()));

        // The parent view must contain linearLayOut, or the addView call below fails on null.
        LinearLayout layOut = mParentView
                .findViewById(com.soldelio.mobile.R.id.linearLayOut);

        menuItemImageView = new ImageView(activity);
        menuItemImageView.setLayoutParams(imageParams);
        menuItemImageView.setImageDrawable(activity.getResources().getDrawable(
                menuItemVO.getIconID()));

        layOut.addView(menuItemImageView);
        // DisplayParams.displayMetrics must be set before any item is built, because the resize
        // reads its density.
        setMenuItemImageViewLayout(DisplayParams.displayMetrics);
        menuItemImageView.setVisibility(View.INVISIBLE);

        RelativeLayout view = mParentView
                .findViewById(containerId);

        RelativeLayout holderLayout = new RelativeLayout(activity);
        // Each item adds its own holder, so the holders of several items stack in the same
        // container.
        view.addView(holderLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setHolderItem(holderLayout);
    }

    public void loadInterface() {
        // Each call inflates and adds one more copy of the slide; loadInterfaceIfNotLoaded uses
        // bIsLoaded to load only once.
        RelativeLayout holder = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.screen_driving_score_slide_layout, null);
        getHolderItem().addView(holder);
        ImageView imageView = holderItem.findViewById(R.id.heading_icon);
        imageView.setImageResource(menuItemVO.getResourceID());
        TextView heading_label = holderItem.findViewById(R.id.heading_label);
        heading_label.setText(menuItemVO.getLabel());

        percentage_label = holderItem.findViewById(R.id.driving_score_percentage_label);

        mProgressChart = holderItem.findViewById(R.id.progress_chart);
        // The track width is 10 dp converted to pixels, while the padding below is 10 raw pixels.
        mProgressChart.setTrackWidth(Utilities.convertDensityToPixels(activity, 10));
        mProgressChart.setInnerCirclePadding(2);
        mProgressChart.setPadding(10, 10, 10, 10);

        bIsLoaded = true;

        mDescription = holder.findViewById(R.id.menu_description);
        // Applies any text that setDescription saved before the slide was loaded.
        mDescription.setText(mDescriptionText);
    }


    /**
     * mProgressChart is set only by loadInterface, so this needs the interface loaded first.
     */
    public void animateProgressChartScore(int percentage, int duration) {
        mProgressChart.setProgress(percentage, duration);
    }

    public void setScorePercentage(int score) {
        // Shows, for example, 85 as "85%"; like the chart, it needs the interface loaded.
        percentage_label.setText(score + "%");
    }

    /**
     * Scales the current pixel size by half the density. On a density-3 screen, 40 dp = 120 px
     * becomes 180 px; on density 2 it stays 120. The getters return the unrounded doubles, while
     * the view gets truncated ints.
     */
    private void setMenuItemImageViewLayout(DisplayMetrics metrics) {

        menuItemImageViewWidth = menuItemImageView.getLayoutParams().width
                * (metrics.density / 2.0);
        menuItemImageViewHeight = menuItemImageView.getLayoutParams().height
                * (metrics.density / 2.0);

        menuItemImageView.setLayoutParams(new LinearLayout.LayoutParams(
                (int) menuItemImageViewWidth, (int) menuItemImageViewHeight));
    }

    public boolean isInterfaceLoaded() {
        return bIsLoaded;
    }

    public void loadInterfaceIfNotLoaded() {
        if (!bIsLoaded) {
            loadInterface();
            bIsLoaded = true;
        }
    }

    public double getMenuItemImageViewWidth() {
        return menuItemImageViewWidth;
    }

    public double getMenuItemImageViewHeight() {
        return menuItemImageViewHeight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * ----------------------------------------------------------------------
     * GETTERS AND SETTERS
     * ----------------------------------------------------------------------
     */

    public ImageView getMenuItemImageView() {
        return menuItemImageView;
    }

    public void setMenuItemImageView(ImageView menuItemImageView) {
        this.menuItemImageView = menuItemImageView;
    }

    /**
     * Searches the activity's whole view tree rather than the parent view, and stores null if the
     * id is not found.
     */
    public void setMenuItemImageView(int sliderImageID) {
        this.menuItemImageView = activity.findViewById(sliderImageID);
    }

    /**
     * Null-safe, and it sets visibility only when the icon is not already visible.
     */
    public void setMenuItemVisible() {
        if (menuItemImageView != null) {
            if (menuItemImageView.getVisibility() != View.VISIBLE) {
                menuItemImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setHolderVisible() {
        if (holderItem != null) {
            if (holderItem.getVisibility() != View.VISIBLE) {
                holderItem.setVisibility(View.VISIBLE);
            }
        }
    }

    public RelativeLayout getHolderItem() {
        return this.holderItem;
    }

    public void setHolderItem(RelativeLayout holderItem) {
        this.holderItem = holderItem;
    }

    /**
     * Looks up the id in the activity, like the image-view overload above.
     */
    public void setHolderItem(int holderItem) {
        this.holderItem = activity.findViewById(holderItem);
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    /**
     * Searches only the holder, so inflated children are found only after loadInterface.
     */
    public View getHolderChildView(int resourceID) {
        return holderItem.findViewById(resourceID);
    }

    public MenuItemVO getMenuItemVO() {
        return menuItemVO;
    }

    public int getIndex() {
        return index;
    }

    public void setDescription(String description) {
        // Stored so that a later loadInterface can apply it; mDescription stays null until then.
        mDescriptionText = description;
        if (mDescription != null)
            mDescription.setText(description);
    }
}
