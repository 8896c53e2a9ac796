/*
 * Runs the dashboard screen: two learn-now buttons open GridActivity with the first or second
 * entry of Constant.intentValuesBornoType as the borno extra, and two images each play a short
 * clip from raw resources, logging an analytics event per play. All four buttons share one static
 * click timestamp, and both clips share one MediaPlayer field that is created per play and
 * released on completion, on error or in onPause. After wiring the buttons it sets the host title
 * and shows the intro help popup when the stored first-launch flag is not yet set, then sets it.
 */
package com.weldabex.BorKnow.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldabex.BorKnow.DashboardActivity;
import com.weldabex.BorKnow.GridActivity;
import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.datastore.DashboardSharedData;
import com.weldabex.BorKnow.utils.BaseActivity;
import com.weldabex.BorKnow.utils.Constant;
import com.weldabex.BorKnow.utils.IntroHelpPopup;
import com.weldabex.BorKnow.utils.LogPrinter;

public class DashboardFragment extends Fragment {
    private static DashboardFragment fragment = null;

    private View view;
    ImageView swaraLearnNow,banjonLearnNow, iv_sawarno, iv_banjan;
    /**
     * Static, so the one-second debounce spans all four buttons and every instance of this
     * fragment: an accepted tap at 5000 ms blocks taps on any of them until 6000 ms.
     */
    private static long mLastClickTime = 0;
    /**
     * Shared by both audio buttons; each ignores a tap while this player is playing, so the two
     * clips do not overlap.
     */
    private MediaPlayer mediaPlayer;
    private FirebaseAnalytics analytics;

    public DashboardFragment() {
    }

    public static DashboardFragment newInstance() {
        fragment = new DashboardFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fragment object, and with it the player field, across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field because onActivityCreated looks up the buttons from
        // it.
        view = inflater.inflate(R.layout.content_dashboard, null);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swaraLearnNow = view.findViewById(R.id.swaraLearnNow);
        banjonLearnNow = view.findViewById(R.id.banjonLearnNow);
        iv_sawarno = view.findViewById(R.id.iv_sawarno);
        iv_banjan = view.findViewById(R.id.iv_banjan);
        swaraLearnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 1000 ms of the last accepted tap on any dashboard button is
                // dropped.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                ActivityOptionsCompat options = null;
                // The clip-reveal transition grows the new activity out of this button's bounds,
                // starting at its top-left corner with its measured width and height; with no view
                // the activity starts without it.
                if(view != null)
                    options = ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                Bundle bundleAnimation = options != null ? options.toBundle() : null;
                Intent intent = new Intent(getActivity(), GridActivity.class);
                // Index 0 of Constant.intentValuesBornoType becomes the borno extra that
                // GridActivity receives; the banjon button below passes index 1.
                intent.putExtra("borno", Constant.intentValuesBornoType.get(0));
                startActivity(intent, bundleAnimation);
            }
        });
        banjonLearnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                ActivityOptionsCompat options = null;
                if(view != null)
                    options = ActivityOptionsCompat.makeClipRevealAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                Bundle bundleAnimation = options != null ? options.toBundle() : null;
                Intent intent = new Intent(getActivity(), GridActivity.class);
                intent.putExtra("borno", Constant.intentValuesBornoType.get(1));
                startActivity(intent, bundleAnimation);
            }
        });
        iv_sawarno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debounce check runs before the playing check, and the timestamp changes only
                // once both pass, so a tap dropped because a clip is playing does not extend the
                // window.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // A new player is created for each accepted tap; the listeners below release and
                // clear it once it finishes or fails.
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.swaroborno);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        return false;
                    }
                });
                mediaPlayer.start();
                // Analytics is logged after playback starts and in its own try, so a failure there
                // only logs and leaves the clip playing.
                try {
                    Bundle params = new Bundle();

                    params.putString("device_uid", android.provider.Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));

                    params.putString("device_version", "" + Build.VERSION.RELEASE);
                    params.putString("device_model", "" + Build.MODEL);
                    params.putString("app_version", getResources().getString(R.string.versionName));
                    params.putString("android_version", "" + Build.VERSION.SDK_INT);

                    analytics = FirebaseAnalytics.getInstance(getActivity());
                    analytics.logEvent("SWARABORNO_AUDIO", params);
                } catch (Exception e) {
                    LogPrinter.e("FirebaseAnalytics Exception", "Error Sending event " + e.getMessage(), e);
                }
            }
        });
        iv_banjan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                if(mediaPlayer != null && mediaPlayer.isPlaying()){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Same flow as the other image, with the banjonborno clip and the
                // BANJONBORNO_AUDIO event.
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.banjonborno);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });

                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        return false;
                    }
                });
                mediaPlayer.start();
                try {
                    Bundle params = new Bundle();

                    params.putString("device_uid", android.provider.Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));

                    params.putString("device_version", "" + Build.VERSION.RELEASE);
                    params.putString("device_model", "" + Build.MODEL);
                    params.putString("app_version", getResources().getString(R.string.versionName));
                    params.putString("android_version", "" + Build.VERSION.SDK_INT);

                    analytics = FirebaseAnalytics.getInstance(getActivity());
                    analytics.logEvent("BANJONBORNO_AUDIO", params);
                } catch (Exception e) {
                    LogPrinter.e("FirebaseAnalytics Exception", "Error Sending event " + e.getMessage(), e);
                }
            }
        });
        try {
            // The title is updated only for a DashboardActivity host; errors are ignored so setup
            // continues.
            if(getActivity() instanceof DashboardActivity){
                ((DashboardActivity) getActivity()).updateTitleText("Dashboard");
            }
        }catch (Exception e){

        }
        final DashboardSharedData sharedData = new DashboardSharedData(getActivity());
        // The popup shows only while the stored flag is false, and the flag is written as true on
        // every visit right after, so it appears on the first dashboard visit; the host must be a
        // BaseActivity for the cast.
        if(!sharedData.isAlreadyOpened()){
            final IntroHelpPopup introHelpPopup = new IntroHelpPopup((BaseActivity) getActivity());
            introHelpPopup.show();
        }
        sharedData.setAlreadyOpened(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops a playing clip and frees the player when the fragment leaves the foreground,
            // so audio does not continue off screen, and clears the field so the next tap creates
            // a fresh player.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }catch (Exception e){
            LogPrinter.printStackTrace(e);
        }
    }
}
