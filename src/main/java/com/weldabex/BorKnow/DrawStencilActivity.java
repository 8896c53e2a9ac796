/*
 * Shows the stencil image of one GridDataModel and adds a DrawingView to the rl_fiedel_cover
 * container for drawing. The model arrives as the serializable extra selectedBorno, and without it
 * the screen shows a toast and closes. Three buttons drive the drawing view: pen calls redraw,
 * eraser calls erase_canvas and refresh calls clear. Each button sets iv_stncl and iv_snd to
 * opposite selected states to mark the active tool. The top bar's right icon plays the model's
 * audio, which is stopped when the activity pauses, and a BORNO_DRAW analytics event records the
 * item shown.
 */
package com.weldabex.BorKnow;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.interfaces.OnButtonClick;
import com.weldabex.BorKnow.ui.TopBarUIHandler;
import com.weldabex.BorKnow.utils.BaseActivity;
import com.weldabex.BorKnow.utils.LogPrinter;

public class DrawStencilActivity extends BaseActivity {
    TopBarUIHandler topBarUIHandler;
    DrawingView mDrawingView;
    private GridDataModel selectedBorno;
    RelativeLayout rl_fiedel, rl_fiedel_cover, rl_stensil_pen, rl_stensil_eraser, rl_refresh;
    ImageView iv_fiedel, iv_fiedel1, iv_stncl, iv_refresh, iv_snd;

    boolean isstencileditselected = true;

    @Override
    public void onCreateBaseActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_draw_stencil);
        // The drawing view is created before the model check. If the model is missing, the
        // activity finishes and the view is never attached.
        mDrawingView = new DrawingView(this);
        selectedBorno = (GridDataModel) getIntent().getSerializableExtra("selectedBorno");
        if (selectedBorno == null) {
            Toast.makeText(this, "Sorry, Unable to load Stencil", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps initView from running, because every listener it sets up uses
            // selectedBorno.
            return;
        }
        initView();
    }

    private void initView() {

        topBarUIHandler = new TopBarUIHandler(this, R.drawable.back_icon, "Draw", R.drawable.topbar_sound_press, new OnButtonClick() {
            @Override
            public void onClickLeftDrawable(View view) {
                finish();
            }

            @Override
            public void onClickRightDrawable(View view) {
                try {
                    selectedBorno.playAudio(DrawStencilActivity.this);
                } catch (Exception e) {
                    LogPrinter.printStackTrace(e);
                }
            }
        });

        rl_fiedel = findViewById(R.id.rl_fiedel);
        rl_fiedel_cover = findViewById(R.id.rl_fiedel_cover);
        rl_stensil_pen = findViewById(R.id.rl_stensil_pen);
        rl_stensil_eraser = findViewById(R.id.rl_stensil_eraser);
        rl_refresh = findViewById(R.id.rl_refresh);
        iv_fiedel = findViewById(R.id.iv_fiedel);
        iv_fiedel1 = findViewById(R.id.iv_fiedel1);
        iv_stncl = findViewById(R.id.iv_stncl);
        iv_refresh = findViewById(R.id.iv_refresh);
        iv_snd = findViewById(R.id.iv_snd);

        // Pen is the starting tool, so the stencil icon starts selected and the other icon starts
        // unselected. The three click handlers always set this pair to opposite states.
        iv_stncl.setSelected(true);
        iv_snd.setSelected(false);


        // addView appends the drawing view as the container's last child, so it is drawn above any
        // children the layout already placed there.
        rl_fiedel_cover.addView(mDrawingView);

        rl_stensil_pen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.redraw();
                iv_stncl.setSelected(true);
                iv_snd.setSelected(false);
            }
        });

        rl_stensil_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawingView.erase_canvas();
                iv_stncl.setSelected(false);
                iv_snd.setSelected(true);
            }
        });

        rl_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh wipes the drawing and returns the indicator to the pen state.
                mDrawingView.clear();
                iv_stncl.setSelected(true);
                iv_snd.setSelected(false);
            }
        });

        // The model resolves its own stencil drawable id from the app's resources.
        iv_fiedel.setImageResource(selectedBorno.getDrawStencilImageId(getResources()));
        try {
            Bundle dynamicParams = new Bundle();
            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            dynamicParams.putString("device_uid", deviceId);
            dynamicParams.putString("device_version", "" + android.os.Build.VERSION.RELEASE);
            dynamicParams.putString("device_model", "" + android.os.Build.MODEL);
            dynamicParams.putString("app_version", getResources().getString(R.string.versionName));
            dynamicParams.putString("android_version", "" + android.os.Build.VERSION.SDK_INT);
            // The model's toString value is sent as the character parameter, which ties the event
            // to the item drawn.
            dynamicParams.putString("character", selectedBorno.toString());
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent("BORNO_DRAW", dynamicParams);
        } catch (Exception e) {
            LogPrinter.e("FirebaseAnalytics Exception","Error Sending event "+ e.getMessage(), e);
        }
    }

    @Override
    public void onResumeBaseActivity() {

    }

    @Override
    public void onPostResumeBaseActivity() {

    }

    @Override
    public void onPauseBaseActivity() {
        // Playback is stopped on every pause, so audio started from the top bar does not keep
        // running off screen. Errors, for example when nothing is playing, are ignored.
        try {
            selectedBorno.stopPlaying();
        } catch (Exception e) {

        }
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
