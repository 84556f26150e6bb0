package com.pririzo.NewUI.CustomViews.Button;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.soldelio.mobile.R;
import com.pririzo.Utilities.FontUtil;

/**
 * Button that shows a progress drawable to the right of its label while busy. It repositions that
 * drawable once, so the drawable sits next to the text rather than at the far edge.
 */
public class ProcessButton extends Button {

    private LayerDrawable icon; //So we can offer a LayerList drawable instead of a single Drawable (select/enable/selected states e.g.)
    private boolean placedIcon; //So we know if we've already placed the icon into the bounds of our button
    private Rect textBounds = new Rect(); //Reused to avoid allocations during layout
    private Rect drawableBounds = new Rect();//Reused to avoid allocations during layout

    public ProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProcessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ProcessButton(Context context) {
        this(context, null);
    }

    /**
     * While processing, clicks are blocked and a fresh 40x40 progress drawable is attached. Each
     * call resets placedIcon so that the next drawable gets positioned again in onLayout.
     */
    public void updateButton(String label, boolean processing) { //Called by the app to set the label and the processing state.
        setText(label);
        if (processing) {
            setClickable(false); //The button cannot be pressed again...
            placedIcon = false; //The fresh drawable below has to be positioned again
            // The drawable must be a layer-list, or this cast throws.
            icon = (LayerDrawable) getContext().getResources().getDrawable(R.drawable.progress_button_drawable);
            //Set the bounds of our layerlist instance at runtime
            icon.setBounds(0, 0, 40, 40);
            setCompoundDrawables(null, null, icon, null);
            setCompoundDrawablePadding(10);
            // Passing restart=true makes the progress animation begin from its first frame each
            // time.
            icon.setVisible(true, true);

        } else {
            placedIcon = false;
            setClickable(true); //Fire away!
            setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Text bounds are measured even when no icon is placed, so textBounds is always current.
        super.onLayout(changed, left, top, right, bottom);

        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            TextPaint textPaint = getPaint();
            textPaint.getTextBounds(text.toString(), 0, text.length(), textBounds);
        } else {
            textBounds.setEmpty();
        }

        int availableWidth = getWidth() - (getPaddingLeft() + getPaddingRight());

        Drawable[] drawables = getCompoundDrawables();
        // The offset is applied only once per drawable. Applying it again would shift the icon
        // further on every layout pass.
        if (drawables[2] == null || placedIcon) //The button has no drawable / it is already set...
            return;
        drawables[2].copyBounds(drawableBounds); //Get the actual size of our drawable
        int fullDrawWidth = (textBounds.width() + drawableBounds.width()); //Add the text and drawable together

        //Shift the icon by half the difference of full draw width and available width, plus the drawable padding
        int rightOffset = ((fullDrawWidth - availableWidth + getLeftPaddingOffset()) / 2) + getCompoundDrawablePadding();

        drawableBounds.offset(rightOffset, 0);
        drawables[2].setBounds(drawableBounds);
        placedIcon = true;
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        if (isInEditMode()) {
            super.setTypeface(tf);
        } else {
            if(style==Typeface.BOLD)
                super.setTypeface(FontUtil.fontBold(getContext()));
            else
                super.setTypeface(FontUtil.fontRegular(getContext()));
        }
    }
}
