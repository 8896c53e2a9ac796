/*
 * Sets up the activity's custom toolbar. It looks up the toolbar, the title and the two icon areas
 * by id in the given activity, so the activity's content view must already contain them. Each icon
 * area is shown only when a positive drawable id is passed, and its clicks go to the OnButtonClick
 * callback. The toolbar then becomes the support action bar with its built-in title blanked, so
 * only tvTitle shows text. After construction, the setters change the same views directly.
 */
package com.weldabex.BorKnow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.interfaces.OnButtonClick;
import com.weldabex.BorKnow.utils.BaseActivity;

public class TopBarUIHandler {
  private final Toolbar toolbar;
  BaseActivity activity;
  SetTypeFace typeFace;
  int leftDrawableId;
  int rightDrawableid;
  String titleText;
  OnButtonClick onButtonClick;

  RelativeLayout linLeft, linRight;
  ImageView ivLeftDrawable, ivRightDrawable;
  TextView tvTitle;

  /**
   * Order matters: typeFace is created before initView because initView styles tvTitle in bold
   * straight away.
   */
  public TopBarUIHandler(BaseActivity activity, int leftDrawableId, String titleText, int rightDrawableid, OnButtonClick onButtonClick) {
    this.activity = activity;
    this.leftDrawableId = leftDrawableId;
    this.rightDrawableid = rightDrawableid;
    this.titleText = titleText;

    this.onButtonClick = onButtonClick;

    typeFace = new SetTypeFace(activity);


    toolbar = activity.findViewById(R.id.toolbar);

    initView();

    // Any failure while installing the action bar is swallowed; the custom views stay configured,
    // but the toolbar may not act as the action bar.
    try {
      activity.setSupportActionBar(toolbar);
      // The title is cleared on the toolbar, on the action bar and on the window title, so no
      // default text appears beside tvTitle.
      toolbar.setTitle("");
      activity.getSupportActionBar().setTitle("");
      activity.getSupportActionBar().setWindowTitle("");
      activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    } catch (Exception e) {
    }
  }


  private void initView() {
    ivLeftDrawable = activity.findViewById(R.id.ivLeftDrawable);
    ivRightDrawable = activity.findViewById(R.id.ivRightDrawable);

    linLeft = activity.findViewById(R.id.linLeft);
    linRight = activity.findViewById(R.id.linRight);

    tvTitle = activity.findViewById(R.id.tvTitle);
    typeFace.setTypeFace(tvTitle, "b");

    // A drawable id of 0 or less means no icon, and the whole clickable container is hidden:
    // passing 0 as leftDrawableId hides linLeft.
    if (leftDrawableId > 0) {
      ivLeftDrawable.setImageResource(leftDrawableId);
      linLeft.setVisibility(View.VISIBLE);
    } else {
      if (ivLeftDrawable != null) {
        linLeft.setVisibility(View.GONE);
      }
    }
    // The listener is attached even when the area is hidden; a null onButtonClick only fails when
    // the area is actually tapped.
    linLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onButtonClick.onClickLeftDrawable(view);
      }
    });

    if (rightDrawableid > 0) {
      ivRightDrawable.setImageResource(rightDrawableid);
      linRight.setVisibility(View.VISIBLE);
    } else {
      if (ivRightDrawable != null) {
        linRight.setVisibility(View.GONE);
      }
    }
    linRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onButtonClick.onClickRightDrawable(view);
      }
    });

    // A null title keeps whatever text the layout gives tvTitle.
    if (titleText != null) {
      tvTitle.setText(titleText);
    }
  }

  //left visibility
  public void setVisibilityLeftDrawable(int visibility) {
    // Changes only the icon image; linLeft keeps its own visibility and click listener, so the tap
    // area can stay active.
    ivLeftDrawable.setVisibility(visibility);
  }

  //right visibility
  public void setVisibilityRightDrawable(int visibilityRight) {
    // Changes only the right icon image; linRight keeps its own visibility and click listener.
    ivRightDrawable.setVisibility(visibilityRight);
  }

  //update title
  public void updateTitleText(String titleString) {
    tvTitle.setText(titleString);

  }

  public TextView getTitleTextView() {
    return tvTitle;
  }

  public Toolbar getToolbar() {
    return toolbar;
  }
}
