/*
 * Shows one full-screen page for a single letter: its picture, its character image and its color
 * as background. The letter arrives through the arguments Bundle built by newInstance and is
 * restored in onCreate. While the page is resumed it listens for PLAY_SOUND broadcasts; when the
 * borno_letter extra matches this page's letter, ignoring case, it plays the letter's audio and
 * pulses the picture. Registration in onResume and removal in onPause must stay paired, since
 * unregistering a receiver that was never registered throws.
 */
package com.weldabex.BorKnow.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.utils.LogPrinter;

public class BornoFragment extends Fragment {
    private FragmentActivity activity;
    public static final String argumentBorno = "borno";
    public static final String argumentPosition = "position";
    ImageView img_icons, img_letter;
    GridDataModel borno;
    /**
     * Runs for every PLAY_SOUND broadcast while the page is resumed; pages showing a different
     * letter ignore it, so among several resumed pages only those with the named letter react.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null || intent.getStringExtra("borno_letter") == null) return;
            String letter = intent.getStringExtra("borno_letter");
            LogPrinter.d("letterName", letter);
            try {
                if(letter.equalsIgnoreCase(borno.getLetterName())){
                    borno.playAudio(activity);
                    // Only end values are given, so each property starts from its current scale.
                    // With repeatCount 5 and REVERSE it runs 6 passes of 310 ms, 1860 ms in all,
                    // going from 1 to 1.1 and back three times.
                    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(img_icons,
                            PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.1f));
                    scaleDown.setDuration(310);
                    scaleDown.setRepeatCount(5);
                    scaleDown.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            img_icons.setScaleX(1f);
                            img_icons.setScaleY(1f);
                        }
                    });
                    scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
                    scaleDown.start();
                }
            }catch (Exception e){
                LogPrinter.printStackTrace(e);
            }
        }

    };
    int position;
    private View itemView;
    View imagesLayout;
    public BornoFragment() {
    }

    /**
     * The model goes in as a Serializable, so when the system recreates the fragment from its
     * arguments it gets the same letter back.
     */
    public static BornoFragment newInstance(GridDataModel borno, int position) {
        BornoFragment fragment = new BornoFragment();
        Bundle args = new Bundle();
        args.putSerializable(argumentBorno, borno);
        args.putInt(argumentPosition, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            borno = (GridDataModel) getArguments().getSerializable(argumentBorno);
            position = getArguments().getInt(argumentPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.image_full_lay_pager, container, false);
        img_icons = itemView.findViewById(R.id.img_icons);
        img_letter = itemView.findViewById(R.id.img_letter);
        imagesLayout = itemView.findViewById(R.id.imagesLayout);
        // Each Glide request shows a plain block of the letter's color until the drawable loads,
        // thumbnail(.7f) first shows a copy at 70 percent of the target size, and dontAnimate
        // swaps the image in without a fade.
        Glide.with(getActivity()).load(borno.getImageId(container.getContext().getResources())).placeholder(new ColorDrawable(borno.getColor(container.getContext().getResources()))).dontAnimate().thumbnail(.7f).into(img_icons);
        Glide.with(getActivity()).load(borno.getCharacterImageId(container.getContext().getResources())).placeholder(new ColorDrawable(borno.getColor(container.getContext().getResources()))).dontAnimate().thumbnail(.7f).into(img_letter);
        imagesLayout.setBackgroundColor(borno.getColor(container.getContext().getResources()));
        return itemView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(receiver, new IntentFilter("PLAY_SOUND"));
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver uses this field for playAudio; it is set here, before onResume registers
        // the receiver.
        activity = getActivity();
    }
}
