/*
 * Builds two short-lived dialogs on a given activity. One is a message popup with a heading, a
 * body text and a caller-supplied background for its lower area. The other is a rate-the-app popup
 * whose star bar updates a label and whose rate button opens the store listing by package name.
 * Both first check that the activity is not finishing and, on newer APIs, not destroyed, so
 * nothing is shown for a dead activity. No state is kept between calls, and each dialog closes
 * itself from its own buttons.
 */
package com.weldabex.BorKnow.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldabex.BorKnow.R;

public class PopUpSetting {

    public void popup(Activity s, String text, String heading , Drawable background) {
        if (s != null && !s.isFinishing()) {
            // isDestroyed() only exists from API 17, so on API 16 (JELLY_BEAN) and below the
            // isFinishing() check above is the only guard.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !s.isDestroyed())) {
                final Dialog dialog = new Dialog(s);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Outside taps do not close the popup; the dismiss view does, and so does the back
                // key, because the dialog stays cancelable by default.
                dialog.setCanceledOnTouchOutside(false);
                // A transparent window background means only the custom layout's own drawing is
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.custom);
                TextView textView = dialog.findViewById(R.id.text);
                RelativeLayout mLower = dialog.findViewById(R.id.lower);
                // A null background removes the lower area's background rather than keeping the
                // layout's own.
                mLower.setBackground(background);
                textView.setText(text);
                TextView popupDismiss = dialog.findViewById(R.id.dismiss);
                TextView mHeading = dialog.findViewById(R.id.popupheading);
                mHeading.setText(heading);
                popupDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setTitle("Custom Dialog");
                dialog.show();
            }
        }
    }

    public void popuprate(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // Same API 17 split as in popup(): isDestroyed() is only consulted where it exists.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !activity.isDestroyed())) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.rate_app_popup);
                TextView txtCancel = dialog.findViewById(R.id.txtCancel);
                TextView txtRate = dialog.findViewById(R.id.txtRate);
                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                txtRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed before the store is opened, so it is gone when the
                        // user comes back.
                        dialog.dismiss();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            LogPrinter.printStackTrace(e);
                        }
                    }
                });


                // If looking up or wiring the rating views throws, the error is swallowed and the
                // popup still shows, only without label updates.
                try {
                    final TextView tv_good = dialog.findViewById(R.id.tv_good);
                    RatingBar rate = dialog.findViewById(R.id.rate);
                    // This starts at 5 stars before the listener is attached, so it fires no
                    // callback, and tv_good keeps its layout text until the user moves the bar.
                    rate.setRating(5);
                    rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                        @Override
                        public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                            // The branches are checked from the top down: 4.5 or 4 gives
                            // Excellent, 3.5 or 3 gives Good, 2 gives Average, 1 gives Not Bad,
                            // and anything under 1 gives Bad.
                            if (v >= 4.0f)
                                tv_good.setText("Excellent !");
                            else if (v >= 3.0f)
                                tv_good.setText("Good !");
                            else if (v >= 2.0f)
                                tv_good.setText("Average !");
                            else if (v >= 1.0f)
                                tv_good.setText("Not Bad !");
                            else {
                                tv_good.setText("Bad !");
                            }
                        }
                    });
                } catch (Exception e) {
                }
                dialog.setTitle("Custom Dialog");
                dialog.show();
            }
        }
    }
}
