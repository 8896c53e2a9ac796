/*
 * Robolectric tests that build DashboardActivity and drive it by clicks, drawer menu rows and back
 * presses, then check what it starts, which dialogs show and whether the drawer is open. Each test
 * gets a fresh activity from setUp, built after TestSupport.resetStatics(). Started intents are
 * read with getNextStartedActivity, which takes them off the queue, so each check sees the next
 * new start and a null result means nothing further was started.
 */
package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.weldabex.BorKnow.fragment.AboutFragment;
import com.weldabex.BorKnow.fragment.DashboardFragment;
import com.weldabex.BorKnow.utils.IntroHelpPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity activity;
    private DrawerLayout drawer;
    private ListView menu;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        activity = controller.get();
        drawer = activity.findViewById(R.id.drawer_layout);
        menu = activity.findViewById(R.id.nav_listview);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Consumes the next started intent and checks that it opens GridActivity with the group name
     * in the borno extra; two calls in a row check two separate starts.
     */
    private void assertStartedGrid(String type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("borno"));
    }

    /**
     * Runs 1000 ms of frames after the tap so the drawer's slide has finished before isDrawerOpen
     * is read.
     */
    private void toggleDrawer() {
        click(R.id.linLeft);
        TestSupport.frames(activity, 1000);
    }

    @Test
    public void dashboardShowsTitleVersionAndDrawerToggle() {
        assertEquals("Dashboard", text(R.id.tvTitle));
        // The dashboard's version line is the version name between "v " and " l "; the About
        // screen's line, checked later, has no such suffix.
        assertEquals("v " + activity.getString(R.string.versionName) + " l ", text(R.id.tv_copy_right_version));
        toggleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        toggleDrawer();
        // The first back press only closes the open drawer and the activity keeps running; the
        // second, with the drawer shut, finishes it.
        activity.onBackPressed();
        TestSupport.frames(activity, 1000);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introPopupShowsOnFirstOpenOnly() {
        // The popup is shown by setup itself, so it is already the latest dialog without any
        // click.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.swaraLearnNow).performClick();
        assertStartedGrid("Swaraborno");
        assertFalse(intro.isShowing());

        // A second dashboard built in the same test, without resetting statics, shows no new
        // dialog, so the count of shown dialogs stays at 1.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void introPopupBanjonButtonOpensGridAndRootTapCloses() {
        // Showing the popup directly lets its other two paths be checked without relying on a
        // first open.
        new IntroHelpPopup(activity).show();
        Dialog intro = ShadowDialog.getLatestDialog();
        intro.findViewById(R.id.banjonLearnNow).performClick();
        assertStartedGrid("Banjonborno");
        assertFalse(intro.isShowing());

        new IntroHelpPopup(activity).show();
        intro = ShadowDialog.getLatestDialog();
        // A tap on the popup's root dismisses it without starting a screen, which the null from
        // getNextStartedActivity confirms.
        intro.findViewById(R.id.helpRoot).performClick();
        assertFalse(intro.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void learnNowButtonsOpenGridsAndIgnoreTapsWithinOneSecond() {
        // The one-second wait first keeps the initial tap outside the guard; the banjon tap right
        // after the swara tap is then dropped, and only after another second does it start a grid.
        TestSupport.idle(1000);
        click(R.id.swaraLearnNow);
        assertStartedGrid("Swaraborno");
        click(R.id.banjonLearnNow);
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle(1000);
        click(R.id.banjonLearnNow);
        assertStartedGrid("Banjonborno");
    }

    @Test
    public void groupSoundsPlayOneAtATimeAndStopOnPause() {
        // Trace: swaroborno plays at the first tap; the banjan tap 1500 ms later is dropped while
        // it plays, so one request is recorded; 2000 ms on, banjan is accepted as the second; 1500
        // ms later the screen pauses and resumes, and the sawarno tap is accepted as the third,
        // showing the pause ended the banjan sound.
        List<DataSource> played = TestSupport.mediaRequests(3000);
        TestSupport.idle(1000);
        click(R.id.iv_sawarno);
        TestSupport.idle(1500);
        click(R.id.iv_banjan);
        assertEquals(Arrays.asList(TestSupport.rawSource(R.raw.swaroborno)), played);

        TestSupport.idle(2000);
        click(R.id.iv_banjan);
        assertEquals(TestSupport.rawSource(R.raw.banjonborno), played.get(1));

        TestSupport.idle(1500);
        controller.pause().resume();
        click(R.id.iv_sawarno);
        assertEquals(3, played.size());
    }

    @Test
    public void drawerMenuRowsRunTheirActions() {
        List<String> titles = new ArrayList<>();
        // Each row is built through the adapter and its menuTitle read, fixing the row order that
        // the index-based clicks below rely on.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            TextView title = menu.getAdapter().getView(i, null, menu).findViewById(R.id.menuTitle);
            titles.add(title.getText().toString());
        }
        assertEquals(Arrays.asList("Swaraborno", "Banjonborno", "Share", "Rate Us", "About Us",
                "Terms & Conditions", "Disclaimer"), titles);

        shadowOf(menu).performItemClick(0);
        assertStartedGrid("Swaraborno");
        shadowOf(menu).performItemClick(1);
        assertStartedGrid("Banjonborno");

        String[] headings = {"Terms And Conditions", "Disclaimer"};
        for (int i = 0; i < 2; i++) {
            // Rows 5 and 6 open text popups told apart only by their heading; the dismiss button
            // closes each one.
            shadowOf(menu).performItemClick(5 + i);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertEquals(headings[i], ((TextView) popup.findViewById(R.id.popupheading)).getText().toString());
            popup.findViewById(R.id.dismiss).performClick();
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void shareRowOpensAChooserWithTheShortLinkAndClosesTheDrawer() throws Exception {
        toggleDrawer();
        shadowOf(menu).performItemClick(2);
        TestSupport.frames(activity, 1000);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // buildDynamicLink is private, so it is reached by reflection for the long link; the test
        // then shortens that link through FirebaseDynamicLinks itself and expects the shared text
        // to be exactly that short link.
        Method buildDynamicLink = DashboardActivity.class.getDeclaredMethod("buildDynamicLink");
        buildDynamicLink.setAccessible(true);
        Uri longLink = Uri.parse((String) buildDynamicLink.invoke(activity));
        Uri shortLink = FirebaseDynamicLinks.getInstance().createDynamicLink().setLongLink(longLink)
                .buildShortDynamicLink().getResult().getShortLink();
        assertEquals(shortLink.toString(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutAndDashboardSwapThroughMenuAndHeader() {
        // Row 4 swaps the About fragment into contentDashboard and retitles the bar; the header
        // tap swaps DashboardFragment back and restores the title.
        shadowOf(menu).performItemClick(4);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.contentDashboard);
        assertTrue(shown instanceof AboutFragment);
        assertEquals("About", text(R.id.tvTitle));
        assertEquals("v " + activity.getString(R.string.versionName),
                ((TextView) shown.getView().findViewById(R.id.tv_copy_right_version)).getText().toString());

        click(R.id.nav_header_dash_board);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentDashboard) instanceof DashboardFragment);
        assertEquals("Dashboard", text(R.id.tvTitle));
    }

    @Test
    public void ratePopupLabelsFollowTheStarsAndRateOpensTheStore() {
        shadowOf(menu).performItemClick(3);
        Dialog popup = ShadowDialog.getLatestDialog();
        RatingBar stars = popup.findViewById(R.id.rate);
        TextView label = popup.findViewById(R.id.tv_good);
        // Each rating maps to one label: 4 gives Excellent, 3.5 Good, 2 Average, 1 Not Bad and 0.5
        // Bad; the values are set one after another on the same bar, so the label must follow
        // every change.
        float[] ratings = {4f, 3.5f, 2f, 1f, 0.5f};
        String[] labels = {"Excellent !", "Good !", "Average !", "Not Bad !", "Bad !"};
        for (int i = 0; i < ratings.length; i++) {
            stars.setRating(ratings[i]);
            assertEquals(labels[i], label.getText().toString());
        }
        popup.findViewById(R.id.txtRate).performClick();
        assertFalse(popup.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.weldabex.BorKnow", store.getDataString());

        // Cancel closes the popup and starts nothing.
        shadowOf(menu).performItemClick(3);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.txtCancel).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // No app here opens store links: rate closes the popup and the screen stays.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(menu).performItemClick(3);
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.txtRate).performClick();
        assertFalse(popup.isShowing() || activity.isFinishing());
    }
}
