/*
 * Keeps a single first-launch flag, alreadyOpened, in the private dashboard SharedPreferences
 * file, reachable from either an Activity or a plain Context. If opening the preferences fails,
 * sharedPref stays null; the getter then returns the last value held in memory, and the setter
 * only updates that in-memory copy.
 */
package com.weldabex.BorKnow.datastore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class DashboardSharedData {
    Context context;
    private Activity activity;
    private SharedPreferences sharedPref;

    public DashboardSharedData(Activity activity) {
        try {
            this.activity = activity;
            sharedPref = activity.getSharedPreferences("dashboard", Context.MODE_PRIVATE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public DashboardSharedData(Context context) {
        try {
            this.context = context;
            sharedPref = context.getSharedPreferences("dashboard", Context.MODE_PRIVATE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    boolean alreadyOpened = false;
    public boolean isAlreadyOpened() {
        try {
            alreadyOpened = sharedPref.getBoolean("alreadyOpened", false);
        }catch (Exception e){

        }
        return alreadyOpened;
    }

    public void setAlreadyOpened(boolean alreadyOpened) {
        this.alreadyOpened = alreadyOpened;
        try {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("alreadyOpened", alreadyOpened);
            // commit writes synchronously, so the flag is stored before the caller moves on.
            editor.commit();
        }catch (Exception e){

        }
    }
}
