/*
 * Shows the splash layout and logs an app_open analytics event with device and app version
 * details. After a delay it opens the dashboard and finishes itself; a single Handler posts the
 * hand-off on resume and clears it on pause.
 */
package com.weldabex.BorKnow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldabex.BorKnow.utils.BaseActivity;
import com.weldabex.BorKnow.utils.LogPrinter;

public class SplashActivity extends BaseActivity {


    /**
     * Delay in milliseconds before the dashboard opens.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private final Handler handler = new Handler();

    @Override
    public void onCreateBaseActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);

        /****************************************************** Write Data to Firebase Analytics *********************************************************/
        try {
            Bundle params = new Bundle();
            // Failures in gathering or sending the analytics parameters are caught and logged, so
            // the splash still shows and the hand-off still gets scheduled.
            params.putString("device_uid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.putString("device_version", "" + android.os.Build.VERSION.RELEASE);
            params.putString("device_model", "" + android.os.Build.MODEL);
            params.putString("app_version", getResources().getString(R.string.versionName));
            params.putString("android_version", "" + android.os.Build.VERSION.SDK_INT);
            analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent("app_open", params);
        } catch (Exception e) {
            LogPrinter.e("FirebaseAnalytics Exception", "Error Sending event "+e.getMessage(), e);
        }
        /****************************************************** End Write Data to Firebase Analytics *****************************************************/

    }

    @Override
    public void onPauseBaseActivity() {
        // A null token removes every pending callback on this handler, so leaving the splash early
        // cancels the hand-off.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyBaseActivity() {

    }

    @Override
    public void onStartBaseActivity() {

    }

    @Override
    public void onPostResumeBaseActivity() {

    }

    @Override
    public void onResumeBaseActivity() {
        // The delay is counted from resume, not from create. Pausing cancels the pending hand-off,
        // so each resume starts it again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, DashboardActivity.class);
                startActivity(i);
                // Finishing takes the splash off the back stack, so pressing back from the
                // dashboard doesn't return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onStopBaseActivity() {

    }
}
