/*
 * Compound view that inflates the view_item layout into this RelativeLayout and passes text, check
 * state and drawables on to the CheckBox with id box_item. Every constructor runs init, because
 * every other method uses checkBox.
 */
package com.eldatro.youzicarhelper.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.eldatro.youzicarhelper.R;

public class MyCheckBox extends RelativeLayout {

    private CheckBox checkBox;

    public MyCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCheckBox(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        View itemView = View.inflate(context, R.layout.view_item, this);
        checkBox = (CheckBox) itemView.findViewById(R.id.box_item);
    }

    /**
     * checkId is a drawable resource id. The call replaces all four compound drawables, so only a
     * right-side image remains and any bottom line set by setBottomImg is cleared.
     */
    public void setCheckImg(int checkId)
    {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(null,
                null, getResources().getDrawable(checkId), null);
    }

    /**
     * Sets only the bottom drawable, which also clears any right-side image set by setCheckImg.
     */
    public void setBottomImg()
    {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(null,
                null, null, getResources().getDrawable(R.drawable.line));
    }

    public void setChildTitle(String title)
    {
        checkBox.setText(title);
    }

    public void setChecked(boolean isSelected)
    {
        checkBox.setChecked(isSelected);
    }

    public boolean isChecked()
    {
        return checkBox.isChecked();
    }
}
