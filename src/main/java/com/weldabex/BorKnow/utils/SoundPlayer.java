package com.weldabex.BorKnow.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;

/**
 * Plays one clip at a time through a single static MediaPlayer shared by all callers.
 */
public class SoundPlayer {

    private static MediaPlayer mediaPlayer;
    private static boolean isPlayingSound = false;
    private static long mLastClickTime = 0;

    /**
     * Returns the clip length in milliseconds, or 0 when the call is ignored or the clip cannot be
     * prepared. Calls are ignored within 1000 ms of the last start or while a clip is still
     * playing. For example, a second tap 400 ms after the first returns 0.
     */
    public synchronized static int playSound(Context context, int soundResId) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return 0;
        }

        if (isPlaying()) {
            return 0;
        }

        // The timestamp is taken only when playback really starts, so ignored calls do not extend
        // the 1000 ms window.
        mLastClickTime = SystemClock.elapsedRealtime();

        mediaPlayer = MediaPlayer.create(context, soundResId);
        if (mediaPlayer == null) {
            return 0;
        }

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // Releasing and clearing the shared player lets the next playSound create a fresh
                // one.
                isPlayingSound = false;
                mediaPlayer.release();
                mediaPlayer = null;
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isPlayingSound = false;
                mediaPlayer.release();
                mediaPlayer = null;

                return false;
            }
        });

        mediaPlayer.start();
        isPlayingSound = true;

        return mediaPlayer.getDuration();
    }

    /**
     * Stops only a clip that is actually playing, then always releases the player. If no player
     * exists, the release failure is caught and logged.
     */
    public static void stopPlaying() {
        try {
            if (isPlaying()) {
                mediaPlayer.stop();
                LogPrinter.d("Media", "Stopped ");
            }
                mediaPlayer.release();
                mediaPlayer = null;
         } catch (Exception e) {
            LogPrinter.printStackTrace(e);
        }
    }

    /**
     * The flag, a non-null player and the player's own state must all agree before playback counts
     * as running.
     */
    public static boolean isPlaying() {
        if (isPlayingSound && mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }
}
