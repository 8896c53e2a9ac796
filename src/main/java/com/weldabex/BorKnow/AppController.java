package com.weldabex.BorKnow;

import android.app.Application;

import com.weldabex.BorKnow.dagger.components.DaggerAppComponent;
import com.weldabex.BorKnow.dagger.modules.AppModule;
import com.weldabex.BorKnow.datamodel.GridDataModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Application class. The letter lists are built once, when the app starts, and injected through
 * the Dagger component: index 0 holds the vowels and index 1 the consonants.
 */
public class AppController extends Application {

    @Inject
    ArrayList<ArrayList<GridDataModel>> allBornoList;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder().appModule(new AppModule(this)).build().inject(this);
    }

    public ArrayList<GridDataModel> getBornoList(int index) {
        return allBornoList.get(index);
    }
}
