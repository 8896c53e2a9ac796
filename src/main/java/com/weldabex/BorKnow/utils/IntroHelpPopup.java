/*
 * Shows a help dialog over a BaseActivity with two buttons, each of which opens GridActivity with
 * one of the two intentValuesBornoType values and then closes the dialog. Tapping the root view
 * closes it, and so does the back key. The showing flag is set by show() and cleared both by
 * dismiss() and by the dialog's dismiss listener. Every show() call builds a new Dialog, and the
 * field then refers only to the latest one.
 */
package com.weldabex.BorKnow.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.weldabex.BorKnow.GridActivity;
import com.weldabex.BorKnow.R;

public class IntroHelpPopup {
  private Dialog dialog;
  private boolean showing = false;
  BaseActivity activity;

  public IntroHelpPopup(BaseActivity activity) {
    this.activity = activity;
  }

  public void show() {

    try {
      // This replaces any earlier dialog reference, so dismiss() and the flag track only the most
      // recent dialog.
      dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCanceledOnTouchOutside(false);
      // A transparent window background means only the intro_help layout draws what is visible.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
      dialog.setContentView(R.layout.intro_help);
      dialog.setCancelable(true);
      // Back cancels the dialog without dismiss(); its dismissal clears the flag too.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          showing = false;
        }
      });
      // Taps on the root view close the dialog; the two buttons inside handle their own taps
      // through the listeners below.
      dialog.findViewById(R.id.helpRoot).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dismiss();
        }
      });
      // The flag is set before the buttons are wired, and the inner try lets the dialog still
      // appear if that wiring throws.
      showing = true;
      try {
        ImageView mLearnNowSwara = dialog.findViewById(R.id.swaraLearnNow);
        ImageView mLearnNowBanjon = dialog.findViewById(R.id.banjonLearnNow);
        mLearnNowSwara.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              Intent intent = new Intent(activity, GridActivity.class);
              // Index 0 goes with the swara button and index 1 with the banjon button below;
              // swapping them changes which group GridActivity receives.
              intent.putExtra(Constant.intentNameBornoType, Constant.intentValuesBornoType.get(0));
              activity.startActivity(intent);
              // The dialog is closed after the new activity starts, so it is gone when the user
              // returns.
              dismiss();
            }catch (Exception e){
              LogPrinter.printStackTrace(e);
            }

          }
        });

        mLearnNowBanjon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              Intent intent = new Intent(activity, GridActivity.class);
              intent.putExtra(Constant.intentNameBornoType, Constant.intentValuesBornoType.get(1));
              activity.startActivity(intent);
              dismiss();
            }catch (Exception e){
              LogPrinter.printStackTrace(e);
            }

          }
        });
      }catch (Exception e){
          LogPrinter.printStackTrace(e);

      }
      dialog.show();
    } catch (Exception e) {
      LogPrinter.printStackTrace(e);
    }
  }

  /**
   * This may be called before show() or more than once: the flag is cleared, and the null and
   * isShowing checks skip the dialog call.
   */
  public void dismiss() {
    try {
      showing = false;
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    } catch (Exception e) {
    }
  }

  /**
   * Reports the flag kept by show(), dismiss() and the dialog's dismissal, not the dialog's own
   * state.
   */
  public boolean isShowing() {
    return showing;
  }
}
