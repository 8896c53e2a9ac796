/*
 * Feeds a grid with one cell per GridDataModel, showing the item's picture and letter image over a
 * block of the item's color. The constructor sorts the caller's list in place by ascending order
 * and builds a SetTypeFace. notifyDataSetChanged sorts the list again, so callers that change the
 * list are expected to call it. getView reuses cell views through a ViewHolder stored as the
 * view's tag, and reads the item at each position from the sorted list.
 */
package com.weldabex.BorKnow.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.ui.SetTypeFace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GridActivityAdapter extends BaseAdapter {

    ArrayList<GridDataModel> items;
    private Activity activity;
    /**
     * Holds whichever holder getView last created or fetched. It is overwritten on every call, so
     * it is only valid inside that call.
     */
    ViewHolder viewHolder = null;
    SetTypeFace typeFace;

    public GridActivityAdapter(Activity activity,@NonNull ArrayList<GridDataModel> items) {
        super();
        this.activity = activity;
        this.items = items;
        try {
            // Sorts ascending by getOrder: orders 3 and 1 give 3 - 1 = 2, so the item with order 1
            // comes first. If getOrder throws, the pair compares as equal. If the sort itself
            // fails, the exception is swallowed.
            Collections.sort(this.items, new Comparator<GridDataModel>() {
                @Override
                public int compare(GridDataModel lhs, GridDataModel rhs) {
                    try {
                        return lhs.getOrder() - rhs.getOrder();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            //do nothing
        }
        typeFace = new SetTypeFace(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh inflation looks up the child views; a recycled view brings its holder back
        // through getTag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_layoutrow_cell, parent, false);

            viewHolder.letter_images = convertView.findViewById(R.id.letter_images);
            viewHolder.topimage = convertView.findViewById(R.id.topimage);
            viewHolder.rlheader = convertView.findViewById(R.id.rlheader);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item's color fills the view until the image loads. thumbnail(0.7f) first shows a
        // 70%-size version, and dontAnimate stops the fade-in, so a recycled cell switches
        // straight to the new item.
        Glide.with(activity).load(items.get(position).getImageId(activity.getResources()))
                .placeholder(new ColorDrawable(items.get(position).getColor(activity.getResources())))
                .dontAnimate().thumbnail(0.7f)
                .into(viewHolder.topimage);

        Glide.with(activity).load(items.get(position).getCharacterImageId(activity.getResources()))
                .placeholder(new ColorDrawable(items.get(position).getColor(activity.getResources())))
                .dontAnimate().thumbnail(0.7f)
                .into(viewHolder.letter_images);

        viewHolder.rlheader.setBackgroundColor(items.get(position).getColor(activity.getResources()));

        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        try {
            Collections.sort(items, new Comparator<GridDataModel>() {
                @Override
                public int compare(GridDataModel lhs, GridDataModel rhs) {
                    try {
                        return lhs.getOrder() - rhs.getOrder();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            //do nothing
        }
    }

    private static class ViewHolder {
        ImageView letter_images, topimage;
        View rlheader;
    }
}
