/*
 * Shows one swipeable full-screen page per letter of a letter set, with previous and next
 * controls, and plays each letter's sound with a pulsing icon. The "borno" string extra picks the
 * set and "position" picks the starting page. Page changes, the top bar's sound button and a
 * start-up post all send a PLAY_SOUND broadcast scoped to this package. The receiver is registered
 * between resume and pause and turns each broadcast into playAudio plus an animation on the page
 * view found by its "myview" tag. The position field tracks the current page, so drags, arrow
 * presses, pausing and opening the drawing screen can stop that letter's audio first.
 */
package com.weldabex.BorKnow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.interfaces.OnButtonClick;
import com.weldabex.BorKnow.ui.TopBarUIHandler;
import com.weldabex.BorKnow.utils.BaseActivity;
import com.weldabex.BorKnow.utils.Constant;
import com.weldabex.BorKnow.utils.LogPrinter;
import com.weldabex.BorKnow.utils.SoundPlayer;
import com.weldabex.BorKnow.viewpagertransformers.AccordionTransformer;

import java.util.ArrayList;

public class LearnPagerActivity extends BaseActivity {
    ViewPager pager;
    Button btnnext,btnpre ;
    ImageView next,prev ;
    LearnPagerAdapter learnPagerAdapter ;
    ArrayList<GridDataModel> bornoList;
    private String bornoType;
    TopBarUIHandler topBarUIHandler ;
    private View drawLayout;
    /**
     * Index of the page last selected. onPageSelected and the arrow buttons keep it up to date,
     * and it is used to stop the matching letter's audio before moving away.
     */
    private int position = 0 ;

    /**
     * Shared throttle timestamp: the draw-screen tap and the sound receiver both skip events
     * within 1000 ms of the last recorded time, so a tap and a sound arriving right after it also
     * block each other.
     */
    private long mLastClickTime = 0;
    private Handler soundPlayHandler;
    /**
     * Delayed sound trigger posted on soundPlayHandler; it reads the pager's current item when it
     * runs, not when posted, so it names the page showing once the delay has passed.
     */
    Runnable soundPlayRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Intent  i = new Intent("PLAY_SOUND");
                // setPackage restricts delivery of this broadcast to receivers inside this app.
                i.setPackage(getPackageName());
                i.putExtra("borno_letter", bornoList.get(pager.getCurrentItem()).getLetterName());
                i.putExtra("borno", bornoList.get(pager.getCurrentItem()));
                i.putExtra("position",pager.getCurrentItem());
                sendBroadcast(i);
            } catch (Exception e) {
                LogPrinter.printStackTrace(e);
            }
        }
    };


    @Override
    public void onCreateBaseActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_pager);
        // The same string is the top-bar title and the key whose index in
        // Constant.intentValuesBornoType selects the letter list.
        bornoType = getIntent().getStringExtra("borno");
        position = getIntent().getIntExtra("position",0);

        soundPlayHandler = new Handler();
        initView();
    }

    private void initView() {


        topBarUIHandler = new TopBarUIHandler(this, R.drawable.back_icon, bornoType, R.drawable.topbar_sound_press,  new OnButtonClick() {
            @Override
            public void onClickLeftDrawable(View leftDrawable) {
                finish();
            }

            @Override
            public void onClickRightDrawable(View rightDrawable) {
                try {
                    Intent  i = new Intent("PLAY_SOUND");
                    i.setPackage(getPackageName());
                    i.putExtra("borno_letter", bornoList.get(pager.getCurrentItem()).getLetterName());
                    i.putExtra("borno", bornoList.get(pager.getCurrentItem()));
                    i.putExtra("position",pager.getCurrentItem());
                    sendBroadcast(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        pager = findViewById(R.id.pager);
        next = findViewById(R.id.next);
        btnnext = findViewById(R.id.btnnext);
        prev = findViewById(R.id.prev);
        btnpre = findViewById(R.id.btnpre);
        drawLayout = findViewById(R.id.drawLayout);

        // The list must be loaded before setAdapter, since the adapter's getCount and pages read
        // bornoList directly.
        bornoList = (((AppController) getApplication()).getBornoList(Constant.intentValuesBornoType.indexOf(bornoType)));
        learnPagerAdapter = new LearnPagerAdapter(this);

        pager.setAdapter(learnPagerAdapter);
        pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int position) {
                // Hide the previous controls on the first page and the next controls on the last;
                // e.g. with 10 letters, position 9 gives 9+1 >= 10, so next is hidden.
                if (position <= 0){
                    btnpre.setVisibility(View.GONE);
                    prev.setVisibility(View.GONE);
                }else{
                    btnpre.setVisibility(View.VISIBLE);
                    prev.setVisibility(View.VISIBLE);
                }
                if ((position+1) >= bornoList.size()){
                    btnnext.setVisibility(View.GONE);
                    next.setVisibility(View.GONE);
                }else{
                    btnnext.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                }
                // Qualified because the parameter shadows the field.
                LearnPagerActivity.this.position = position ;

                try {
                    // Removing before posting debounces fast swipes: only a page that stays
                    // selected for 500 ms gets its sound broadcast.
                    soundPlayHandler.removeCallbacks(soundPlayRunnable);
                    soundPlayHandler.postDelayed(soundPlayRunnable, 500);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                    try {
                        // Stops the letter that was last selected, using the tracked position
                        // rather than the pager's item, as soon as a drag begins.
                        bornoList.get(LearnPagerActivity.this.position).stopPlaying();
                    } catch (Exception e) {

                    }

                }
            }
        });

        // The listener is attached first, so a non-zero start position fires onPageSelected and
        // schedules the sound.
        pager.setCurrentItem(position);
        // Selecting item 0 while the pager already sits on 0 dispatches no onPageSelected, so the
        // first sound is posted here instead.
        if (position == 0) {
            try {

                soundPlayHandler.removeCallbacks(soundPlayRunnable);
                soundPlayHandler.postDelayed(soundPlayRunnable, 500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Arrow visibility for the starting page, using the same rules as onPageSelected.
        if (position <= 0){
            btnpre.setVisibility(View.GONE);
            prev.setVisibility(View.GONE);
        }else{
            btnpre.setVisibility(View.VISIBLE);
            prev.setVisibility(View.VISIBLE);
        }
        if ((position+1) >= bornoList.size()){
            btnnext.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        }else{
            btnnext.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }

        btnpre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = pager.getCurrentItem();
                try {
                    bornoList.get(LearnPagerActivity.this.position).stopPlaying();
                } catch (Exception e) {

                }
                // On the first page (currentItem 0) nothing moves; otherwise the field is set here
                // and set again by onPageSelected.
                if (currentItem >= 1){
                    position = currentItem - 1 ;
                    pager.setCurrentItem(position);
                }
            }
        });

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = pager.getCurrentItem();
                try {
                    // Audio of the page being left is stopped before the pager moves one item
                    // forward from its current item.
                    bornoList.get(LearnPagerActivity.this.position).stopPlaying();
                } catch (Exception e) {

                }
                if (currentItem <= bornoList.size()){
                    position = currentItem +1 ;
                    pager.setCurrentItem(position);
                }
            }
        });


        drawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last recorded time are ignored, so a double tap opens
                // one drawing screen.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                try {
                    bornoList.get(LearnPagerActivity.this.position).stopPlaying();
                } catch (Exception e) {

                }
                Intent i = new Intent(LearnPagerActivity.this,  DrawStencilActivity.class);
                // The selected letter travels as an extra; the receiver below reads the same model
                // back as a Serializable.
                i.putExtra("selectedBorno", bornoList.get(position));
                startActivity(i);
            }
        });

        /***
         * Setting Animation
         */
        pager.setPageTransformer(true, new AccordionTransformer());



        /****************************************************** Write Data to Firebase Analytics *********************************************************/
        try {
            Bundle params = new Bundle();
            // The parameters include the device's ANDROID_ID, build details and the starting
            // page's letter, read after setCurrentItem. The whole block is wrapped, so an
            // analytics failure only logs and the screen still opens.
            params.putString("device_uid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.putString("device_version", "" + android.os.Build.VERSION.RELEASE);
            params.putString("device_model", "" + android.os.Build.MODEL);
            params.putString("app_version", getResources().getString(R.string.versionName));
            params.putString("android_version", "" + android.os.Build.VERSION.SDK_INT);
            params.putString("character", bornoList.get(pager.getCurrentItem()).toString());
            analytics = FirebaseAnalytics.getInstance(this);
            analytics.logEvent("BORNO_LEARN", params);
        } catch (Exception e) {
            LogPrinter.e("FirebaseAnalytics Exception", "Error Sending event "+e.getMessage(), e);
        }
        /****************************************************** End Write Data to Firebase Analytics *****************************************************/
    }


    @Override
    public void onPauseBaseActivity() {
        // Stops the current letter and drops the receiver registered in onResumeBaseActivity; any
        // exception, e.g. from an empty list, is swallowed.
        try {
            bornoList.get(pager.getCurrentItem()).stopPlaying();
            unregisterReceiver(receiver);
        }catch (Exception e){

        }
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
        // Android 13 and later take an export flag, and RECEIVER_NOT_EXPORTED keeps other apps'
        // broadcasts out. The receiver is registered on each resume and removed in
        // onPauseBaseActivity, so sounds play only while the screen is in front.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("PLAY_SOUND"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("PLAY_SOUND"));
        }
    }

    @Override
    public void onStopBaseActivity() {

    }


    // adapter for pager
    class LearnPagerAdapter extends PagerAdapter{
        /**
         * The adapter builds one page view per letter from bornoList and uses the view itself as
         * the page key, which is why isViewFromObject compares by identity.
         */
        Activity activity ;
        LayoutInflater inflater;

        public LearnPagerAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return bornoList.size();
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater)activity.getSystemService(LAYOUT_INFLATER_SERVICE);
            View viewLayout = inflater.inflate(R.layout.image_full_lay_pager, container, false);
            ImageView imgIcon = viewLayout.findViewById(R.id.img_icons);
            ImageView imgLetter = viewLayout.findViewById(R.id.img_letter);
            View layout = viewLayout.findViewById(R.id.imagesLayout);

            // Both images load with the letter's color as placeholder, and that color is also the
            // page background, so a page that has not loaded yet shows a solid color.
            // thumbnail(0.7f) first shows a request at 70% size.
            Glide.with(activity).load(bornoList.get(position).getImageId(activity.getResources())).placeholder(new ColorDrawable(bornoList.get(position).getColor(activity.getResources()))).dontAnimate().thumbnail(0.7f).into(imgIcon);
            Glide.with(activity).load(bornoList.get(position).getCharacterImageId(activity.getResources())).placeholder(new ColorDrawable(bornoList.get(position).getColor(activity.getResources()))).dontAnimate().thumbnail(0.7f).into(imgLetter);

            layout.setBackgroundColor(bornoList.get(position).getColor(activity.getResources()));
            // The tag lets the receiver find the showing page with findViewWithTag("myview" +
            // currentItem); only pages still attached to the pager can be found.
            viewLayout.setTag("myview" + position);
            container.addView(viewLayout);
            return viewLayout;

        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }





    /***
     * Play Sound Receiver
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only broadcasts that carry a letter name are handled. The serialized model drives
            // playback, while pos is used only in the warning log.
            if (intent != null && intent.getStringExtra("borno_letter") != null){
                // Same 1000 ms throttle as the draw tap; the timestamp is updated only when a
                // sound actually starts.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }

                String letterName = intent.getStringExtra("borno_letter");
                int pos = intent.getIntExtra("position",0);
                GridDataModel borno = (GridDataModel) intent.getSerializableExtra("borno");
                LogPrinter.d("letterName", letterName);
                try {
                    // A request that arrives while a clip is playing is dropped, not queued.
                    if (!SoundPlayer.isPlaying()) {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        final int clipDuration = borno.playAudio(LearnPagerActivity.this);
                        // The animated icon belongs to the pager's current page, not to pos from
                        // the broadcast.
                        ImageView imgIcon = pager.findViewWithTag("myview"+pager.getCurrentItem()).findViewById(R.id.img_icons);

                        try {

                            // Raising the elevation and bringing the icon and its parent forward
                            // lets the enlarged icon draw over neighbouring views. A failure here
                            // only skips the layering; the animation still runs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                imgIcon.setZ(1f);
                            }

                            imgIcon.getParent().getParent().requestLayout();
                            imgIcon.getParent().bringChildToFront(imgIcon);
                            imgIcon.getParent().getParent().bringChildToFront((View) imgIcon.getParent());
                            imgIcon.bringToFront();
                        } catch (Exception | Error error) {
                            error.printStackTrace();
                        }

                        // Single-value holders animate from the current scale to 1.1; with
                        // REVERSE, each 310 ms run goes up and the next comes back.
                        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
                        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
                        ObjectAnimator finalAnims = ObjectAnimator.ofPropertyValuesHolder(imgIcon, scaleX, scaleY);
                        finalAnims.setDuration(310);
                        // The repeat count grows with clip length, is at least 5, and is forced
                        // odd so that the reversing animation ends on its start value. A 2800 ms
                        // clip gives 8, raised to 9, so 10 runs of 310 ms last 3100 ms. A 1000 ms
                        // clip gives 2, lifted to 5.
                        int repeatCount = (clipDuration / 350) > 5 ? (clipDuration / 350) : 5;
                        if ((repeatCount % 2) == 0){
                            repeatCount+=1;
                        }
                        finalAnims.setRepeatCount(repeatCount);
                        finalAnims.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Restores full size at the end, which also covers an animation
                                // stopped mid-cycle.
                                imgIcon.setScaleX(1);
                                imgIcon.setScaleY(1);
                            }
                        });
                        finalAnims.setRepeatMode(ValueAnimator.REVERSE);
                        finalAnims.start();
                    }
                } catch (Exception e) {
                    LogPrinter.w("SoundPlayAnimError", "Position " + pos, e);
                    LogPrinter.printStackTrace(e);
                }

            }
        }
    };
}
