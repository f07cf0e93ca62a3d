/*
 * Feeds a ViewPager from a fixed list of prebuilt ImageViews: each page is the view at its
 * position, added to the container when instantiated and removed when destroyed.
 */
package com.pelvedor.definename;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerViewAdpt extends PagerAdapter {

    private List<ImageView> images;

    public PagerViewAdpt(List<ImageView> images){
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check matches
        // it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView v = images.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

}
