/*
 * Shows the About screen with the app version read from the versionName string and, when hosted by
 * DashboardActivity, passes About to the host's updateTitleText.
 */
package com.weldabex.BorKnow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldabex.BorKnow.DashboardActivity;
import com.weldabex.BorKnow.R;

public class AboutFragment extends Fragment {
    /**
     * Replaced on each newInstance call, so it refers only to the latest instance.
     */
    private static AboutFragment fragment = null;

    public AboutFragment() {
    }

    public static AboutFragment newInstance() {
        fragment = new AboutFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment object alive across configuration changes
        // such as rotation instead of recreating it.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView)view.findViewById(R.id.tv_copy_right_version)).setText("v "+getResources().getString(R.string.versionName));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The title update is skipped for any other host, and any exception from it is
            // swallowed so the screen still shows.
            if(getActivity() instanceof DashboardActivity){
                ((DashboardActivity) getActivity()).updateTitleText("About");
            }
        }catch (Exception e){

        }
    }
}
