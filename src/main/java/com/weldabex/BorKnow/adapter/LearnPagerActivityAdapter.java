/*
 * Builds ViewPager pages from a GridDataModel list, one page per item in list order, without
 * sorting. Each page shows the item's picture and letter image on the item's color and starts a
 * pulsing scale animation on the picture. instantiateItem adds the page view to the container and
 * returns that view as the page key. isViewFromObject matches by identity, and destroyItem removes
 * that same view, so all three must keep using the view itself as the key.
 */
package com.weldabex.BorKnow.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.utils.LogPrinter;

import java.util.ArrayList;

public class LearnPagerActivityAdapter extends PagerAdapter {

    ArrayList<GridDataModel> items;
    Activity activity;
    LayoutInflater inflater;

    public LearnPagerActivityAdapter(Activity activity,@NonNull ArrayList<GridDataModel> items) {
        super();
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false so that it can be added explicitly below,
        // after its images are set.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.image_full_lay_pager, container, false);

        final ImageView img_icons = convertView.findViewById(R.id.img_icons);
        final ImageView img_letter = convertView.findViewById(R.id.img_letter);
        final View imagesLayout = convertView.findViewById(R.id.imagesLayout);

        Glide.with(activity).load(items.get(position).getImageId(activity.getResources()))
                .placeholder(new ColorDrawable(items.get(position).getColor(activity.getResources())))
                .dontAnimate().thumbnail(0.7f)
                .into(img_icons);

        Glide.with(activity).load(items.get(position).getCharacterImageId(activity.getResources()))
                .placeholder(new ColorDrawable(items.get(position).getColor(activity.getResources())))
                .dontAnimate().thumbnail(0.7f)
                .into(img_letter);

        imagesLayout.setBackgroundColor(items.get(position).getColor(activity.getResources()));

        // Adding the view here is what makes the page appear; destroyItem later removes this same
        // object.
        container.addView(convertView);

        try {
            // With one value given, each property animates from its current scale to 1.2. A repeat
            // count of 15 gives 16 runs of 310 ms, about 4.96 s in all. REVERSE alternates the
            // direction each run, so the even run count leaves the icon back at its starting size.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
            ObjectAnimator sizeAnimator = ObjectAnimator.ofPropertyValuesHolder(img_icons, pvhX, pvhY);
            sizeAnimator.setDuration(310);
            sizeAnimator.setRepeatCount(15);
            sizeAnimator.setRepeatMode(ValueAnimator.REVERSE);
            sizeAnimator.start();
        } catch (Exception e) {
            LogPrinter.printStackTrace(e);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
