package com.weldabex.BorKnow.dagger.components;

import com.weldabex.BorKnow.AppController;
import com.weldabex.BorKnow.dagger.modules.AppModule;
import com.weldabex.BorKnow.datamodel.GridDataModel;

import dagger.Component;

import java.util.ArrayList;

import javax.inject.Singleton;

/**
 * This is a dagger component.
 * <p>
 * This Component provides the objects of {@link AppModule} for Dependency Injection
 */
@Component(modules = AppModule.class)
@Singleton
public interface AppComponent {
    /**
     * The single AppController supplied by AppModule.
     */
    AppController app();

    void inject(AppController target);

    /**
     * Unscoped: every call runs provideBornos again and builds new lists.
     */
    ArrayList<ArrayList<GridDataModel>> bornos();
}
