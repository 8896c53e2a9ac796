/*
 * Checks SoundPlayer's gating on Robolectric's paused main-looper clock. Every clip is reported as
 * 1500 ms long, and playSound returns that duration when it starts a clip and 0 when it refuses. A
 * clip whose source fails to prepare leaves the player idle.
 */
package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.weldabex.BorKnow.utils.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void playsOneClipAtATimeAndNotWithinOneSecondOfTheLast() throws Exception {
        TestSupport.resetStatics();
        TestSupport.mediaRequests(1500);
        Context context = RuntimeEnvironment.getApplication();
        // A second passes first, so the opening call comes a full second after the zeroed
        // last-play time.
        TestSupport.idle(1000);
        assertEquals(1500, SoundPlayer.playSound(context, R.raw.swaroborno));
        TestSupport.idle(900);
        // 900 ms after the start, the clip is still playing and less than a second has passed.
        assertEquals(0, SoundPlayer.playSound(context, R.raw.swaroborno));
        TestSupport.idle(200);
        // At 1100 ms the one-second gap is over, but the 1500 ms clip is still playing, so it
        // alone blocks this call.
        assertEquals(0, SoundPlayer.playSound(context, R.raw.swaroborno));
        TestSupport.idle(500);
        // At 1600 ms the clip has ended, so a new one starts.
        assertEquals(1500, SoundPlayer.playSound(context, R.raw.swaroborno));
    }

    @Test
    public void aClipThatCannotBePreparedPlaysNothing() throws Exception {
        TestSupport.resetStatics();
        TestSupport.mediaRequests(1500);
        // Preparing the raw resource's source now throws, so no duration comes back.
        ShadowMediaPlayer.addException(TestSupport.rawSource(R.raw.swaroborno), new IOException());
        TestSupport.idle(1000);
        assertEquals(0, SoundPlayer.playSound(RuntimeEnvironment.getApplication(), R.raw.swaroborno));
        assertFalse(SoundPlayer.isPlaying());
    }
}
