/*
 * Routes every activity lifecycle callback to an abstract hook, so a screen must implement all
 * seven hooks even where one does nothing. Each override calls the framework's method first and
 * the hook second, so in onCreate the hook runs after the super call has set the activity up, and
 * in onDestroy it runs after the framework's teardown. The analytics field is declared for
 * subclasses and is not assigned in this class.
 */
package com.weldabex.BorKnow.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of every screen. Each lifecycle method calls the framework first, then the matching hook
 * that the screen implements.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected FirebaseAnalytics analytics;

    public abstract void onCreateBaseActivity(Bundle savedInstanceState);

    public abstract void onStartBaseActivity();

    public abstract void onResumeBaseActivity();

    public abstract void onPostResumeBaseActivity();

    public abstract void onPauseBaseActivity();

    public abstract void onStopBaseActivity();

    public abstract void onDestroyBaseActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateBaseActivity(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartBaseActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeBaseActivity();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onPostResumeBaseActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseBaseActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onStopBaseActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyBaseActivity();
    }
}
