/*
 * Lists the GridDataModel items of one borno type in a GridView and opens LearnPagerActivity for
 * the tapped item. The type string comes from the borno extra, and its index in
 * Constant.intentValuesBornoType selects the list that AppController returns. The same string
 * serves as the title and, upper-cased, as the analytics event name. Taps within one second of the
 * last accepted tap are ignored, and because the timestamp is static, every instance shares it.
 */
package com.weldabex.BorKnow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityOptionsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldabex.BorKnow.adapter.GridActivityAdapter;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.interfaces.OnButtonClick;
import com.weldabex.BorKnow.ui.TopBarUIHandler;
import com.weldabex.BorKnow.utils.BaseActivity;
import com.weldabex.BorKnow.utils.Constant;
import com.weldabex.BorKnow.utils.LogPrinter;

import java.util.ArrayList;

public class GridActivity extends BaseActivity {
    TopBarUIHandler topBarUIHandler;
    GridView grid;
    GridActivityAdapter gridActivityAdapter;
    ArrayList<GridDataModel> bornoList;
    String bornoType;

    static {
        // Runs once when the class loads, before any GridActivity is created, so that AppCompat
        // can load vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreateBaseActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grid);
        bornoType = getIntent().getStringExtra("borno");
        // indexOf returns -1 for a type that is not in the list, and that value is passed to
        // getBornoList unchanged.
        bornoList = ((AppController)getApplication()).getBornoList(Constant.intentValuesBornoType.indexOf(bornoType));
        initView();

        try {
            Bundle dynamicParams = new Bundle();
            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            dynamicParams.putString("device_uid", deviceId);
            dynamicParams.putString("device_version", "" + android.os.Build.VERSION.RELEASE);
            dynamicParams.putString("device_model", "" + android.os.Build.MODEL);
            dynamicParams.putString("app_version", getResources().getString(R.string.versionName));
            dynamicParams.putString("android_version", "" + android.os.Build.VERSION.SDK_INT);
            analytics = FirebaseAnalytics.getInstance(this);

            // Event names vary by type. For example, a type string of "abc" logs an event named
            // ABC.
            analytics.logEvent(bornoType.toUpperCase(), dynamicParams);
        } catch (Exception e) {
            LogPrinter.e("FirebaseAnalytics Exception","Error Sending event "+ e.getMessage(), e);
        }

    }

    private void initView() {

        topBarUIHandler = new TopBarUIHandler(this, R.drawable.back_icon, bornoType, 0, new OnButtonClick() {
            @Override
            public void onClickLeftDrawable(View view) {
                finish();
            }

            @Override
            public void onClickRightDrawable(View view) {

            }
        });

        grid = findViewById(R.id.grid);
        gridActivityAdapter = new GridActivityAdapter(this, bornoList);
        grid.setAdapter(gridActivityAdapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                // Only accepted taps update the timestamp. With taps at 5000, 5600 and 6100 ms,
                // the first and third open, because both later taps are measured from 5000 (600 ms
                // and then 1100 ms).
                mLastClickTime = SystemClock.elapsedRealtime();

                ActivityOptionsCompat options = null;
                // The clip-reveal animation grows from the tapped cell's top-left corner to its
                // full measured size. Without a view, the activity starts with no transition
                // options.
                if (view != null) {
                    options = ActivityOptionsCompat.
                            makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                }

                Intent intent = new Intent(GridActivity.this, LearnPagerActivity.class);
                // The item, its position in this type's list and the type string are all passed to
                // the next screen.
                intent.putExtra("selectedBorno", bornoList.get(i));
                intent.putExtra("position", i);
                intent.putExtra("borno", bornoType);

                startActivity(intent, options != null ? options.toBundle() : null);
            }
        });
    }

    /**
     * The field is static, so the one-second window spans every GridActivity instance and survives
     * activity recreation within the same process.
     */
    private static long mLastClickTime = 0;

    @Override
    public void onResumeBaseActivity() {

    }

    @Override
    public void onPostResumeBaseActivity() {

    }

    @Override
    public void onPauseBaseActivity() {

    }

    @Override
    public void onDestroyBaseActivity() {

    }

    @Override
    public void onStartBaseActivity() {

    }

    @Override
    public void onStopBaseActivity() {

    }
}
