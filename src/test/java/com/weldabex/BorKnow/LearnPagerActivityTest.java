/*
 * Robolectric tests for the letter pager, built at a chosen group and page, plus a direct check of
 * AccordionTransformer. They cover the delayed sound of the shown letter, its icon's pulse, the
 * placeholder colour of unloaded pages, prev and next at both ends, stopping sound on drag and
 * pause, and the link to the stencil. Sound requests are collected in the played list that setUp
 * creates.
 */
package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.utils.SoundPlayer;
import com.weldabex.BorKnow.viewpagertransformers.AccordionTransformer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearnPagerActivityTest {
    private List<DataSource> played;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        played = TestSupport.mediaRequests(300);
        // The host's clock starts near zero; the screens' one-second guards count from zero.
        TestSupport.idle(1000);
    }

    /**
     * Passes the group in borno and the starting page in position, then runs setup.
     */
    private static ActivityController<LearnPagerActivity> start(String type, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnPagerActivity.class)
                .putExtra("borno", type).putExtra("position", position);
        return Robolectric.buildActivity(LearnPagerActivity.class, intent).setup();
    }

    /**
     * Letter names double as raw resource names, so the expected sound comes from looking the
     * letter up in raw.
     */
    private static DataSource sound(String letter) {
        return TestSupport.rawSource(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(letter, "raw", "com.weldabex.BorKnow"));
    }

    private static boolean shown(LearnPagerActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagerSoundsTheShownLetterAndOpensItsStencil() {
        // Page 3 of the vowels is ee.
        LearnPagerActivity activity = start("Swaraborno", 3).get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        // Frames come only as the clock moves on, so the icon's pulse can be seen part way.
        ShadowChoreographer.setPaused(true);
        // The letter's sound has not started 400 ms after setup but has by 650 ms, so its delay
        // lies between the two.
        TestSupport.idle(400);
        assertTrue(played.isEmpty());
        TestSupport.idle(250);
        assertEquals(Arrays.asList(sound("ee")), played);
        // Pages are tagged myview plus their index, so myview3 finds the shown page.
        View icon = pager.findViewWithTag("myview3").findViewById(R.id.img_icons);
        // A page whose images have not been loaded yet shows the letter's colour.
        View page = (View) pager.getAdapter().instantiateItem(new ViewPager(activity), 10);
        int colour = activity.getResources().getColor(R.color.ou_color);
        assertEquals(colour, ((ColorDrawable) ((ImageView) page.findViewById(R.id.img_icons)).getDrawable()).getColor());
        assertEquals(colour, ((ColorDrawable) ((ImageView) page.findViewById(R.id.img_letter)).getDrawable()).getColor());
        TestSupport.idle(100);
        // Another 100 ms of frames puts the icon part way through its pulse, where it is scaled
        // above 1.
        assertTrue(icon.getScaleX() > 1f);

        TestSupport.idle(1000);
        // After the guard second, the right header button replays the shown letter.
        activity.findViewById(R.id.linRight).performClick();
        TestSupport.idle(10);
        assertEquals(Arrays.asList(sound("ee"), sound("ee")), played);

        TestSupport.idle(1000);
        activity.findViewById(R.id.drawLayout).performClick();
        Intent draw = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawStencilActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("ee", ((GridDataModel) draw.getSerializableExtra("selectedBorno")).getLetterName());
    }

    @Test
    public void prevAndNextMoveOnePageAndHideAtTheEnds() {
        LearnPagerActivity first = start("Banjonborno", 0).get();
        assertFalse(shown(first, R.id.btnpre) || shown(first, R.id.prev));
        first.findViewById(R.id.btnnext).performClick();
        assertEquals(1, ((ViewPager) first.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(shown(first, R.id.btnpre) && shown(first, R.id.prev) && shown(first, R.id.btnnext));

        LearnPagerActivity last = start("Banjonborno", 38).get();
        assertFalse(shown(last, R.id.btnnext) || shown(last, R.id.next));
        last.findViewById(R.id.btnpre).performClick();
        assertEquals(37, ((ViewPager) last.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(shown(last, R.id.btnnext) && shown(last, R.id.next));
    }

    @Test
    public void dragOrPauseStopsTheSoundAndPauseStopsListening() {
        // Replaces setUp's request list for this test.
        played = TestSupport.mediaRequests(5000);
        ActivityController<LearnPagerActivity> controller = start("Swaraborno", 2);
        ViewPager pager = controller.get().findViewById(R.id.pager);
        TestSupport.idle(600);
        assertTrue(SoundPlayer.isPlaying());
        long now = SystemClock.uptimeMillis();
        // A down at x 200 and a move to x 120 make a leftward drag, which stops the playing sound.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 120, 100, 0));
        assertFalse(SoundPlayer.isPlaying());

        TestSupport.idle(1000);
        controller.get().findViewById(R.id.linRight).performClick();
        TestSupport.idle(10);
        assertTrue(SoundPlayer.isPlaying());
        controller.pause();
        assertFalse(SoundPlayer.isPlaying());
        TestSupport.idle(1000);
        // After pause a replay tap plays nothing, so the list holds only the opening sound and the
        // replay made before the pause.
        controller.get().findViewById(R.id.linRight).performClick();
        TestSupport.idle(10);
        assertEquals(2, played.size());
    }

    @Test
    public void accordionFoldsSidePagesAboutTheirOuterEdge() {
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 100, 50);
        AccordionTransformer transformer = new AccordionTransformer();
        transformer.transformPage(page, -0.5f);
        assertEquals(0.5f, page.getScaleX(), 0.001f);
        assertEquals(0f, page.getPivotX(), 0.001f);
        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getScaleX(), 0.001f);
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getScaleX(), 0.001f);
        assertEquals(100f, page.getPivotX(), 0.001f);
    }
}
