/*
 * Builds the app's dependency graph from an AppModule: the builder refuses to build without a
 * module, initialize() wires one provider per binding, and inject() fills an AppController's
 * fields from the letter-list provider. The AppController provider is wrapped in DoubleCheck, so
 * app() returns the same instance for the life of this component, while bornos() asks the module's
 * factory again on every call.
 */
package com.weldabex.BorKnow.dagger.components;

import com.weldabex.BorKnow.AppController;
import com.weldabex.BorKnow.AppController_MembersInjector;
import com.weldabex.BorKnow.dagger.modules.AppModule;
import com.weldabex.BorKnow.dagger.modules.AppModule_GetAppControllerFactory;
import com.weldabex.BorKnow.dagger.modules.AppModule_ProvideBornosFactory;
import com.weldabex.BorKnow.datamodel.GridDataModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * The component for {@link AppComponent}, written in the form Dagger generates, beside the
 * committed factories and members injector. The AppController is a singleton; the letter lists
 * are unscoped.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppController> getAppControllerProvider;

  private Provider<ArrayList<ArrayList<GridDataModel>>> provideBornosProvider;

  private MembersInjector<AppController> appControllerMembersInjector;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: provideBornosProvider must be assigned before the members injector is created,
   * because the injector is handed that provider.
   */
  private void initialize(final Builder builder) {
    this.getAppControllerProvider =
        DoubleCheck.provider(AppModule_GetAppControllerFactory.create(builder.appModule));
    this.provideBornosProvider = AppModule_ProvideBornosFactory.create(builder.appModule);
    this.appControllerMembersInjector = AppController_MembersInjector.create(provideBornosProvider);
  }

  @Override
  public AppController app() {
    return getAppControllerProvider.get();
  }

  @Override
  public void inject(AppController target) {
    appControllerMembersInjector.injectMembers(target);
  }

  @Override
  public ArrayList<ArrayList<GridDataModel>> bornos() {
    return provideBornosProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * A builder with no module fails here with IllegalStateException rather than later inside a
     * provider; appModule(null) already fails sooner, in checkNotNull.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
