/*
 * Stand-in for Firebase Dynamic Links' short link result. Only the member that DashboardActivity
 * calls.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
