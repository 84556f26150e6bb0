/*
 * Value object for one wheel item: a label, a resource id that CircleMenuItem shows as the slide's
 * heading image, and an icon id for the small wheel icon.
 */
package com.pririzo.NewUI.CustomViews.NavigationWheel.Objects;

public class MenuItemVO {

    private String mLabel;
    private int mResourceID;
    private int mIconID;
    private boolean mSelected;

    /**
     * The arguments come in the order label, slide heading image, wheel icon.
     */
    public MenuItemVO(String label, int resourceID, int iconID) {
        mIconID = iconID;
        mLabel = label;
        mResourceID = resourceID;
    }

    public int getResourceID() {
        return mResourceID;
    }

    public void setResourceID(int mResourceID) {
        this.mResourceID = mResourceID;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public int getIconID() {
        return mIconID;
    }

    public void setIconID(int mIconID) {
        this.mIconID = mIconID;
    }

    public boolean isSelected() {
        return mSelected;
    }
}
