package com.weldabex.BorKnow.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.ui.SetTypeFace;

/**
 * Menu rows pair menuItems[i] as the title with menuImages[i] as the icon. menuImages must
 * be at least as long as menuItems, or getView throws ArrayIndexOutOfBoundsException.
 */
public class SlideMenuAdapter extends ArrayAdapter<String> {
    TextView menuTitle;
    ImageView callimage;
    ImageView emailimage;



    Context context;
    View rowView;
    ProgressBar pb;

    ImageView img, im;
    String currentemail;   // Current Email Holder variable set to null at start.
    int pos;
    Activity activity;
    private String[] menuItems;
    private int[] menuImages;
    private String[] projectid;
    SetTypeFace setTypeFace;

    public SlideMenuAdapter(Activity activity, String[] menuItems, int[] menuImages) {
        super(activity, R.layout.nav_menu_item_dash_board, menuItems);

        this.activity = activity;
        this.menuItems = menuItems;
        this.menuImages = menuImages;
        setTypeFace = new SetTypeFace(this.activity);
    }


    /**
     * Inflates a new row on every call and ignores the recycled view. The rowView and img fields
     * are overwritten each time. Hiding the border at index 6 matches the last row only when there
     * are exactly seven entries.
     */
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.nav_menu_item_dash_board, parent, false);
        TextView menuTitle = rowView.findViewById(R.id.menuTitle);

        setTypeFace.setTypeFace(menuTitle, "b");

        View borderView = rowView.findViewById(R.id.border_view);
        img = rowView.findViewById(R.id.forward_image);

        img.setImageResource(menuImages[position]);
        menuTitle.setText(menuItems[position]);

        // the last menu entry has no bottom border
        if (position == 6) {
            borderView.setVisibility(View.GONE);
        }

        return rowView;
    }
}
