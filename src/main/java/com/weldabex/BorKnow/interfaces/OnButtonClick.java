/*
 * Receives taps on the left and right icon areas of the top bar that TopBarUIHandler builds.
 */
package com.weldabex.BorKnow.interfaces;

import android.view.View;

public interface OnButtonClick {
  void onClickLeftDrawable(View view);
  void onClickRightDrawable(View view);
}
