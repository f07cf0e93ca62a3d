package com.pelvedor.definename;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal strip of the background images in NameMeaningActivity.
 */
public class HorizontalListView extends android.widget.Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
