package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.weldabex.BorKnow.utils.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void playsOneClipAtATimeAndNotWithinOneSecondOfTheLast() throws Exception {
        TestSupport.resetStatics();
        TestSupport.mediaRequests(1500);
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.idle(1000);
        assertEquals(1500, SoundPlayer.playSound(context, R.raw.swaroborno));
        TestSupport.idle(900);
        assertEquals(0, SoundPlayer.playSound(context, R.raw.swaroborno));
        TestSupport.idle(200);
        assertEquals(0, SoundPlayer.playSound(context, R.raw.swaroborno));
        TestSupport.idle(500);
        assertEquals(1500, SoundPlayer.playSound(context, R.raw.swaroborno));
    }
}
