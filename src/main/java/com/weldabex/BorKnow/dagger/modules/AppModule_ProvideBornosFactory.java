/*
 * Dagger factory for the letter lists. get calls provideBornos each time, so every request builds
 * new lists, and it rejects a null result with NullPointerException. create only wraps the module.
 */
package com.weldabex.BorKnow.dagger.modules;

import com.weldabex.BorKnow.datamodel.GridDataModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class AppModule_ProvideBornosFactory implements Factory<ArrayList<ArrayList<GridDataModel>>> {
    private final AppModule module;

    public AppModule_ProvideBornosFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ArrayList<ArrayList<GridDataModel>> get() {
        return Preconditions.checkNotNull(
                module.provideBornos(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ArrayList<ArrayList<GridDataModel>>> create(AppModule module) {
        return new AppModule_ProvideBornosFactory(module);
    }

    /** Proxies {@link AppModule#provideBornos()}. */
    public static ArrayList<ArrayList<GridDataModel>> proxyProvideBornos(AppModule instance) {
        // Unlike get, this calls the module directly, without the null check.
        return instance.provideBornos();
    }
}
