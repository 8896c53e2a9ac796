package com.weldabex.BorKnow.dagger.modules;

import android.content.Context;

import com.weldabex.BorKnow.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * This is a dagger module. We use this to pass in the context dependency to the
 * {@link dagger.Provides} methods.
 */
@Module
public class ActivityModule {

    private final Context mContext;

    public ActivityModule(Context context) {
        mContext = context;
    }

    /**
     * Returns the context given to the constructor. ActivityScope keeps one instance per
     * component.
     */
    @Provides
    @ActivityScope
    Context provideActivityContext() {
        return mContext;
    }
}
