/*
 * Dagger factory that hands out the module's AppController. get throws NullPointerException with
 * the given message when the module returns null, and create only wraps the module.
 */
package com.weldabex.BorKnow.dagger.modules;

import com.weldabex.BorKnow.AppController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetAppControllerFactory implements Factory<AppController> {
    private final AppModule module;

    public AppModule_GetAppControllerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppController get() {
        return Preconditions.checkNotNull(
                module.getAppController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppController> create(AppModule module) {
        return new AppModule_GetAppControllerFactory(module);
    }
}
