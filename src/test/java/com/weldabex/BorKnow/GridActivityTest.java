/*
 * Robolectric tests for the letter grid: the group named in the borno extra decides which of the
 * app's two lists fills the grid, tapping a cell opens the pager at that letter, and every letter
 * in both lists is checked for its resources. start() builds a GridActivity with the given type
 * and runs it through setup.
 */
package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
    }

    private static GridActivity start(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class).putExtra("borno", type);
        return Robolectric.buildActivity(GridActivity.class, intent).setup().get();
    }

    @Test
    public void gridShowsTheGroupAndOpensThePagerAtTheTappedLetter() {
        GridActivity activity = start("Banjonborno");
        assertEquals("Banjonborno", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        GridView grid = activity.findViewById(R.id.grid);
        // The consonant group has 39 letters; cell 5 is chaw, whose header takes chaw's own
        // colour.
        assertEquals(39, grid.getAdapter().getCount());
        int colour = ((ColorDrawable) grid.getAdapter().getView(5, null, grid).findViewById(R.id.rlheader).getBackground()).getColor();
        assertEquals(activity.getResources().getColor(R.color.chaw_color), colour);
        // The last cell is off screen, so its images have not been loaded yet: it shows the colour.
        View cell = grid.getAdapter().getView(38, null, grid);
        colour = activity.getResources().getColor(R.color.chandro_bindoo_color);
        assertEquals(colour, ((ColorDrawable) ((ImageView) cell.findViewById(R.id.topimage)).getDrawable()).getColor());
        assertEquals(colour, ((ColorDrawable) ((ImageView) cell.findViewById(R.id.letter_images)).getDrawable()).getColor());

        TestSupport.idle(1000);
        // Cell 6 is tapped within the one-second guard after cell 5, so only one intent is queued
        // and the following read returns null; that intent carries the letter, its position 5 and
        // the group.
        grid.performItemClick(null, 5, 0);
        grid.performItemClick(null, 6, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chaw", ((GridDataModel) next.getSerializableExtra("selectedBorno")).getLetterName());
        assertEquals(5, next.getIntExtra("position", -1));
        assertEquals("Banjonborno", next.getStringExtra("borno"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The left header button finishes the grid.
        activity.findViewById(R.id.linLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeChoosesTheGroupInConstantOrder() {
        // The type names in Constant.intentValuesBornoType are taken in order, so index 0 must
        // select the vowels and index 1 the consonants, each in Constant's own order.
        String[][] groups = {Constant.vowels, Constant.consonants};
        for (int i = 0; i < 2; i++) {
            assertEquals(Arrays.asList(groups[i]), TestSupport.names(start(Constant.intentValuesBornoType.get(i)).bornoList));
        }
    }

    @Test
    public void everyLetterHasItsImagesColourAndSound() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<Integer> colours = new ArrayList<>();
        // Both groups are walked; each letter needs nonzero ids for three images and for a raw
        // sound named after it, and a nonzero colour no other letter in either group uses, which
        // the colours list checks as it grows.
        for (int group = 0; group < 2; group++) {
            for (GridDataModel borno : ((AppController) RuntimeEnvironment.getApplication()).getBornoList(group)) {
                assertNotEquals(0, borno.getImageId(resources));
                assertNotEquals(0, borno.getCharacterImageId(resources));
                assertNotEquals(0, borno.getDrawStencilImageId(resources));
                assertNotEquals(0, resources.getIdentifier(borno.getLetterName(), "raw", "com.weldabex.BorKnow"));
                assertTrue(!colours.contains(borno.getColor(resources)) && borno.getColor(resources) != 0);
                colours.add(borno.getColor(resources));
            }
        }
    }
}
