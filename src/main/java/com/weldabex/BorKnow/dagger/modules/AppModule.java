/*
 * Supplies the application object and the letter data for dependency injection. provideBornos
 * builds two lists: index 0 comes from Constant.vowels and index 1 from Constant.consonants. Each
 * item carries its letter name, the matching type from Constant.intentValuesBornoType, and an
 * order equal to its position. For each item it also asks Glide to preload its two images into the
 * cache at the grid and letter sizes.
 */
package com.weldabex.BorKnow.dagger.modules;

import com.bumptech.glide.Glide;
import com.weldabex.BorKnow.AppController;
import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.utils.Constant;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Singleton;

/**
 * This is a dagger module. We use this to pass in the {@link AppController}
 * dependency to the classes which requires it.
 */
@Module
public class AppModule {
    private final AppController appController;

    public AppModule(AppController appController) {
        this.appController = appController;
    }

    @Singleton
    @Provides
    public AppController getAppController() {
        return appController;
    }

    /**
     * This method has no scope, so it runs again on each injection, building new lists and issuing
     * the preloads again.
     */
    @Provides
    ArrayList<ArrayList<GridDataModel>> provideBornos() {
        // The capacity of 2 matches the two lists added below.
        ArrayList<ArrayList<GridDataModel>> bornos = new ArrayList<>(2);
        ArrayList<GridDataModel> letters;

        letters = new ArrayList<>();

        for (int i = 0; i < Constant.vowels.length; i++) {
            GridDataModel item = new GridDataModel();
            item.setLetterName(Constant.vowels[i]);
            item.setType(Constant.intentValuesBornoType.get(0));
            // Order equals the index, so the grid adapter's ascending sort keeps the array's
            // order; for example, the third vowel gets order 2.
            item.setOrder(i);
            letters.add(item);

            // A failed preload is ignored so that the item is still kept in the list; the adapters
            // then load its images when they are shown.
            try {
                Glide.with(appController).load(item.getImageId(appController.getResources())).preload(appController.getResources().getDimensionPixelSize(R.dimen.grid_image_width), appController.getResources().getDimensionPixelSize(R.dimen.grid_image_height));
                Glide.with(appController).load(item.getCharacterImageId(appController.getResources())).preload(appController.getResources().getDimensionPixelSize(R.dimen.image_letter_width), appController.getResources().getDimensionPixelSize(R.dimen.image_letter_height));
            } catch (Exception e) {
            }
        }
        bornos.add(letters);

        letters = new ArrayList<>();
        for (int i = 0; i < Constant.consonants.length; i++) {
            GridDataModel item = new GridDataModel();
            item.setLetterName(Constant.consonants[i]);
            item.setType(Constant.intentValuesBornoType.get(1));
            item.setOrder(i);
            letters.add(item);

            try {
                Glide.with(appController).load(item.getImageId(appController.getResources())).preload(appController.getResources().getDimensionPixelSize(R.dimen.grid_image_width), appController.getResources().getDimensionPixelSize(R.dimen.grid_image_height));
                Glide.with(appController).load(item.getCharacterImageId(appController.getResources())).preload(appController.getResources().getDimensionPixelSize(R.dimen.image_letter_width), appController.getResources().getDimensionPixelSize(R.dimen.image_letter_height));
            } catch (Exception e) {
            }
        }
        bornos.add(letters);

        return bornos;
    }
}
