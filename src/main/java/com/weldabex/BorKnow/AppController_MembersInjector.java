/*
 * Fills an AppController's allBornoList field with the nested GridDataModel list taken from a
 * Provider. injectMembers does this for one instance after rejecting null, and the static
 * injectAllBornoList does the same without needing an injector object.
 */
package com.weldabex.BorKnow;

import com.weldabex.BorKnow.datamodel.GridDataModel;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class AppController_MembersInjector implements MembersInjector<AppController> {
  private final Provider<ArrayList<ArrayList<GridDataModel>>> allBornoListProvider;

  public AppController_MembersInjector(
      Provider<ArrayList<ArrayList<GridDataModel>>> allBornoListProvider) {
    this.allBornoListProvider = allBornoListProvider;
  }

  public static MembersInjector<AppController> create(
      Provider<ArrayList<ArrayList<GridDataModel>>> allBornoListProvider) {
    return new AppController_MembersInjector(allBornoListProvider);
  }

  @Override
  public void injectMembers(AppController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a fresh get() call. Whether every instance receives the same list
    // depends on the provider's binding.
    instance.allBornoList = allBornoListProvider.get();
  }

  public static void injectAllBornoList(AppController instance,
      Provider<ArrayList<ArrayList<GridDataModel>>> allBornoListProvider) {
    instance.allBornoList = allBornoListProvider.get();
  }
}
