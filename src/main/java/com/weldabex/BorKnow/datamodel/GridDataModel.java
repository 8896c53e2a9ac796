/*
 * Describes one letter of the alphabet grid by its name, type and order, and turns the name into
 * resource ids by suffix: name plus _image, the bare name, and name plus _learn for drawables,
 * name plus _color for a color, and the bare name for a raw sound. Being Serializable lets a
 * fragment carry it in its arguments Bundle. playAudio plays the letter's sound through
 * SoundPlayer and then logs an analytics event, while stopPlaying stops playback through the same
 * helper.
 */
package com.weldabex.BorKnow.datamodel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldabex.BorKnow.R;
import com.weldabex.BorKnow.utils.LogPrinter;
import com.weldabex.BorKnow.utils.SoundPlayer;

import java.io.Serializable;

public class GridDataModel implements Serializable {
    String letterName;
    String type;
    int order;

    public String getLetterName() {
        return letterName;
    }

    public void setLetterName(String letterName) {
        this.letterName = letterName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
    /**
     * Resources.getIdentifier returns 0 when no drawable with that name exists in the app package,
     * so a missing asset yields id 0 here instead of an exception; the two lookups below behave
     * the same way.
     */
    public int getImageId(Resources resources) {
        return resources.getIdentifier(letterName+"_image", "drawable", "com.weldabex.BorKnow");
    }
    public int getCharacterImageId(Resources resources) {
        return resources.getIdentifier(letterName, "drawable", "com.weldabex.BorKnow");
    }
    public int getDrawStencilImageId(Resources resources) {
        return resources.getIdentifier(letterName+"_learn", "drawable", "com.weldabex.BorKnow");
    }
    /**
     * A missing name_color entry makes getIdentifier return 0 and getColor throw; the exception is
     * caught and logged, so the result falls back to 0, a fully transparent color.
     */
    public int getColor(Resources resources) {
        int color = 0;
        try {
            color = resources.getColor(resources.getIdentifier(letterName + "_color", "color", "com.weldabex.BorKnow"));
        }catch (Exception e){
            LogPrinter.e("Color Not Found", letterName, e);
        }
        return color;
    }
    public  void stopPlaying(){
        SoundPlayer.stopPlaying();
    }
    /**
     * Returns whatever SoundPlayer.playSound gives, or 0 when the lookup or playback throws; Error
     * is caught as well as Exception, so neither kind reaches the caller.
     */
    public int playAudio(final Context context){
        int playId = 0;
        try {
            playId = SoundPlayer.playSound(context, context.getResources().getIdentifier(letterName, "raw", "com.weldabex.BorKnow"));
        }catch (Exception e){
            LogPrinter.printStackTrace(e);
        }catch (Error e){
            LogPrinter.printStackTrace(e);
        }
        // Analytics runs in its own try after playback, so a failing event still returns the play
        // id; the character value is this model's toString output.
        try {
            FirebaseAnalytics mFirebaseAnalytics;
            Bundle params = new Bundle();

            params.putString("device_uid", android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

            params.putString("device_version", "" + android.os.Build.VERSION.RELEASE);
            params.putString("device_model", "" + android.os.Build.MODEL);
            params.putString("app_version", context.getResources().getString(R.string.versionName));
            params.putString("android_version", "" + android.os.Build.VERSION.SDK_INT);
            params.putString("character", this.toString());

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("BORNO_AUDIO", params);
        } catch (Exception e) {
            LogPrinter.e("FirebaseAnalytics Exception", "Error Sending event " + e.getMessage(), e);
        }
        return playId;
    }

    @Override
    public String toString() {
        return "Borno{" +
                "letterName='" + letterName + '\'' +
                ", type='" + type + '\'' +
                ", order=" + order +
                '}';
    }
}
