package com.weldabex.BorKnow.dagger.components;

import com.weldabex.BorKnow.dagger.ActivityScope;
import com.weldabex.BorKnow.dagger.modules.ActivityModule;

import dagger.Component;

/**
 * Activity-scoped component that depends on {@link AppComponent}.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
}
