/*
 * Robolectric tests, rendering real pixels in native graphics mode, for the stencil screen: one
 * traces strokes with the pen and the eraser, wipes the drawing and plays the letter's sound, and
 * the other opens the screen with no letter. Ink is checked by drawing the tracing view into a new
 * bitmap and reading one point that every stroke crosses.
 */
package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.utils.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawStencilActivityTest {

    /**
     * All four events share y 40 and one timestamp: down at x 20, moves to 60 and 100, up at 100,
     * so the line passes through (60, 40), the pixel inked() reads.
     */
    private static void stroke(View view) {
        long now = SystemClock.uptimeMillis();
        int[][] points = {{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (int[] point : points) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, point[0], point[1], 40, 0));
        }
    }

    private static boolean inked(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Any alpha above 0 at (60, 40) counts as ink, so a stroke on the transparent view reads
        // as inked and an erased or wiped one does not.
        return Color.alpha(bitmap.getPixel(60, 40)) > 0;
    }

    @Test
    public void penDrawsEraserClearsRefreshWipesAndSoundPlaysTheLetter() throws Exception {
        TestSupport.resetStatics();
        List<DataSource> played = TestSupport.mediaRequests(3000);
        TestSupport.idle(1000);
        // The first consonant, from index 1 of the app's lists, is passed as the selectedBorno
        // extra; its sound resource is kaw, which the end of the test checks.
        GridDataModel borno = ((AppController) RuntimeEnvironment.getApplication()).getBornoList(1).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawStencilActivity.class).putExtra("selectedBorno", borno);
        ActivityController<DrawStencilActivity> controller = Robolectric.buildActivity(DrawStencilActivity.class, intent).setup();
        DrawStencilActivity activity = controller.get();
        View drawing = ((RelativeLayout) activity.findViewById(R.id.rl_fiedel_cover)).getChildAt(0);
        View pen = activity.findViewById(R.id.iv_stncl);
        View eraser = activity.findViewById(R.id.iv_snd);
        assertTrue(pen.isSelected() && !eraser.isSelected());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_fiedel)).getDrawable());

        stroke(drawing);
        assertTrue(inked(drawing));
        activity.findViewById(R.id.rl_stensil_eraser).performClick();
        assertTrue(eraser.isSelected() && !pen.isSelected());
        stroke(drawing);
        assertFalse(inked(drawing));

        activity.findViewById(R.id.rl_stensil_pen).performClick();
        assertTrue(pen.isSelected() && !eraser.isSelected());
        stroke(drawing);
        // Switching to the eraser before refresh checks that refresh both wipes the ink and puts
        // the pen back as the selected tool.
        activity.findViewById(R.id.rl_stensil_eraser).performClick();
        activity.findViewById(R.id.rl_refresh).performClick();
        assertFalse(inked(drawing));
        assertTrue(pen.isSelected() && !eraser.isSelected());
        stroke(drawing);
        assertTrue(inked(drawing));

        activity.findViewById(R.id.linRight).performClick();
        assertEquals(Arrays.asList(TestSupport.rawSource(activity.getResources().getIdentifier("kaw", "raw", "com.weldabex.BorKnow"))), played);
        assertTrue(SoundPlayer.isPlaying());
        // Pausing the screen stops the SoundPlayer that the right header button started.
        controller.pause();
        assertFalse(SoundPlayer.isPlaying());
    }

    @Test
    public void withoutALetterTheScreenSaysSoAndCloses() {
        // Built without the selectedBorno extra, the screen shows a toast and finishes itself
        // during setup.
        DrawStencilActivity activity = Robolectric.buildActivity(DrawStencilActivity.class).setup().get();
        assertEquals("Sorry, Unable to load Stencil", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
