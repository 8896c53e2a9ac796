/*
 * Hosts the home screen inside a navigation drawer. The top bar's left icon opens and closes the
 * drawer, and a custom ListView in the drawer shows menu entries built from two parallel resource
 * arrays, one of text and one of icons. Tapping an entry either opens GridActivity for one of the
 * first two borno types, shares a shortened dynamic link, or shows the rate, about, terms or
 * disclaimer content, and then the drawer closes. The content area holds either DashboardFragment
 * or AboutFragment, and the isDashboard flag records which one is in place so a swap only happens
 * when the content changes. While the drawer slides, the content container is shifted sideways by
 * the visible drawer width, and a DASHBOARD analytics event with device and app details is logged
 * once per creation.
 */
package com.weldabex.BorKnow;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.weldabex.BorKnow.adapter.SlideMenuAdapter;
import com.weldabex.BorKnow.fragment.AboutFragment;
import com.weldabex.BorKnow.fragment.DashboardFragment;
import com.weldabex.BorKnow.interfaces.OnButtonClick;
import com.weldabex.BorKnow.ui.SetTypeFace;
import com.weldabex.BorKnow.ui.TopBarUIHandler;
import com.weldabex.BorKnow.utils.BaseActivity;
import com.weldabex.BorKnow.utils.Constant;
import com.weldabex.BorKnow.utils.LogPrinter;
import com.weldabex.BorKnow.utils.PopUpSetting;

public class DashboardActivity extends BaseActivity
        implements  NavigationView.OnNavigationItemSelectedListener {

    TopBarUIHandler topBarUIHandler;
    private NavigationView navigationView;
    ListView nav_listview;
    SetTypeFace setTypeFace;
    private String[] lvMenuItems;
    private int[] lvMenuItemsimage;
    DrawerLayout drawer;
    TextView tv_user_name;
    TextView welcome_to;
    private View nav_header_dash_board;
    private FragmentManager fragmentManager;
    /**
     * Last horizontal offset applied by the animation fallback in onDrawerSlide. Each new
     * animation starts from this value so the content does not jump back to zero.
     */
    private float lastTranslate = 0.0f;
    /**
     * True while DashboardFragment is in contentDashboard. It starts false so the first
     * showDashboard call in onCreateBaseActivity adds the fragment.
     */
    private boolean isDashboard = false;

    @Override
    public void onCreateBaseActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dashboard);

        // The left icon toggles the drawer open or closed. The right slot gets no icon (0), and
        // its click does nothing.
        topBarUIHandler = new TopBarUIHandler(this, R.drawable.nav_icon, "Dashboard", 0, new OnButtonClick() {
            @Override
            public void onClickLeftDrawable(View view) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawers();
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }

            @Override
            public void onClickRightDrawable(View view) {
            }
        });

        // Analytics failures are logged and swallowed, so they never stop the screen from being
        // built. The analytics field is not declared in this class and so comes from a superclass.
        try {
            Bundle dynamicParams = new Bundle();
            String deviceId = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            dynamicParams.putString("device_uid", deviceId);
            dynamicParams.putString("device_version", "" + android.os.Build.VERSION.RELEASE);
            dynamicParams.putString("device_model", "" + android.os.Build.MODEL);
            dynamicParams.putString("app_version", getResources().getString(R.string.versionName));
            dynamicParams.putString("android_version", "" + android.os.Build.VERSION.SDK_INT);
            analytics = FirebaseAnalytics.getInstance(this);

            analytics.logEvent("DASHBOARD", dynamicParams);
        } catch (Exception e) {
            LogPrinter.e("FirebaseAnalytics Exception","Error Sending event "+ e.getMessage(), e);

        }

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        nav_listview = findViewById(R.id.nav_listview);
        lvMenuItems = getResources().getStringArray(R.array.menu_items);
        TypedArray imgs = getResources().obtainTypedArray(R.array.menu_image);

        drawer = findViewById(R.id.drawer_layout);
        tv_user_name = findViewById(R.id.tv_user_name);
        welcome_to = findViewById(R.id.welcome_to);
        setTypeFace = new SetTypeFace(this);
        nav_header_dash_board = findViewById(R.id.nav_header_dash_board);

        TextView tv_copy_right_version = findViewById(R.id.tv_copy_right_version);
        String copyRightVersion = "v "+getResources().getString(R.string.versionName)+" l ";
        tv_copy_right_version.setText(copyRightVersion);

        //  Set Font Typeface
        setTypeFace.setTypeFace(welcome_to, "b");
        setTypeFace.setTypeFace(tv_user_name, "b");

        // The icon array is sized from menu_image, not menu_items. Because the adapter receives
        // both arrays, the two resource arrays have to line up index by index.
        lvMenuItemsimage = new int[imgs.length()];

        // Resource ids are copied out before recycle() because a recycled TypedArray must not be
        // read again. An entry with no resource yields 0.
        for (int i = 0; i < imgs.length(); i++) {
            lvMenuItemsimage[i] = imgs.getResourceId(i, 0);
        }
        imgs.recycle();

        SlideMenuAdapter slideMenuAdapter = new SlideMenuAdapter(this, lvMenuItems, lvMenuItemsimage);

        nav_listview.setAdapter(slideMenuAdapter);

        // Set slide menu open
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, topBarUIHandler.getToolbar(), R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // slideOffset runs from 0 when closed to 1 when fully open. For example, with a 300 px
            // wide navigation view and an offset of 0.5, the content moves 150 px right and stays
            // flush with the drawer edge.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Shift the content by the visible width of the drawer
                float moveFactor = (navigationView.getMeasuredWidth() * slideOffset);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    findViewById(R.id.containerView).setTranslationX(moveFactor);
                } else {

                    // On older platforms, a zero-length animation from lastTranslate to the new
                    // offset, held in place with setFillAfter, takes the place of setTranslationX.
                    // lastTranslate is then updated for the next slide event.
                    TranslateAnimation anim = new TranslateAnimation(lastTranslate, moveFactor, 0.0f, 0.0f);
                    anim.setDuration(0);
                    anim.setFillAfter(true);
                    findViewById(R.id.containerView).startAnimation(anim);
                    lastTranslate = moveFactor;
                }
            }
        };

        // The toggle's own indicator icon is turned off because the top bar's left icon opens the
        // drawer. The toggle is still registered so it keeps receiving slide events.
        toggle.setDrawerIndicatorEnabled(false);

        drawer.setDrawerListener(toggle);
        // syncState aligns the toggle with the drawer's current open or closed state.
        toggle.syncState();
        // A transparent scrim keeps the content from being dimmed while it slides along with the
        // drawer.
        drawer.setScrimColor(getResources().getColor(R.color.transparent));

        nav_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopUpSetting popUpSetting = new PopUpSetting();
                // Positions follow the order of the menu_items array. A position past 6 matches no
                // case and only closes the drawer.
                switch (position) {
                    //Setting Menu Traversing

                    case 0:
                        // Both grid entries pass a value from Constant.intentValuesBornoType.
                        // GridActivity looks that value up again with indexOf to pick its list, so
                        // the string must come from that same list.
                        Intent intent = new Intent(DashboardActivity.this, GridActivity.class);
                        intent.putExtra("borno", Constant.intentValuesBornoType.get(0));
                        startActivity(intent);
                        break;

                    case 1:
                        Intent intent1 = new Intent(DashboardActivity.this, GridActivity.class);
                        intent1.putExtra("borno", Constant.intentValuesBornoType.get(1));
                        startActivity(intent1);
                        break;
                    case 2:
                        // Share
                        try {
                            // The share flow finishes asynchronously. An exception thrown while
                            // starting it is only logged.
                            createShortLink();
                        } catch (Exception e) {
                            LogPrinter.printStackTrace(e);
                        }
                        break;
                    case 3:
                        // Rate Us
                        popUpSetting.popuprate(DashboardActivity.this);
                        break;
                    case 4:
                        // About Us
                        showAbout();
                        break;
                    case 5:
                        // Terms & Conditions
                        String paragraph = "avai lable dasshv gsg agsg dsdshdsg ddgdgd ghdgd gdgdg dgdg sdsgdgdg hdds sgdgvgdg dsgdggd dyghsg dhdghd sadvgsa ghvb sghh savgdv savsabd ads ahdsah dshdvb adbab sadbvsa";
                        String text = "Terms And Conditions";
                        Drawable drawable = getResources().getDrawable(R.drawable.button_ok);
                        popUpSetting.popup(DashboardActivity.this, paragraph, text, drawable);
                        break;
                    case 6:
                        // Disclaimer
                        String paragraph1 = "avai lable dasshv gsg agsg dsdshdsg ddgdgd ghdgd gdgdg dgdg sdsgdgdg hdds sgdgvgdg dsgdggd dyghsg dhdghd sadvgsa ghvb sghh savgdv savsabd ads ahdsah dshdvb adbab sadbvsa";
                        String text1 = "Disclaimer";
                        Drawable drawable1 = getResources().getDrawable(R.drawable.button_ok_green);
                        popUpSetting.popup(DashboardActivity.this, paragraph1, text1, drawable1);
                        break;
                }
                // The drawer is closed after every tap, including taps that started another
                // activity. Any exception from closing is ignored.
                try {
                    drawer.closeDrawers();
                } catch (Exception e) {
                    // ignored
                }
            }
        });
        // Tapping the drawer header closes the drawer if it is open and switches the content back
        // to the dashboard.
        nav_header_dash_board.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                showDashboard();
            }
        }));
        showDashboard();
    }

    /**
     * Replaces contentDashboard with a new DashboardFragment only when it is not already showing,
     * so repeated header taps do not rebuild it. executePendingTransactions applies the commit at
     * once instead of on a later main-thread pass.
     */
    private void showDashboard() {
        if (!isDashboard) {
            isDashboard = true;
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentDashboard, DashboardFragment.newInstance());
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Mirrors showDashboard by swapping in AboutFragment only while the dashboard is showing. A
     * second About tap therefore keeps the current AboutFragment instead of creating a new one.
     */
    private void showAbout() {
        if(isDashboard) {
            isDashboard = false;
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentDashboard, AboutFragment.newInstance());
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onResumeBaseActivity() {

    }

    /**
     * Sets the top bar title. Any exception from the handler is swallowed, so a failed update
     * leaves the previous title in place.
     */
    public void updateTitleText(String text){
        try {
            topBarUIHandler.updateTitleText(text);
        }catch (Exception e){

        }
    }

    @Override
    public void onPostResumeBaseActivity() {

    }

    @Override
    public void onPauseBaseActivity() {

    }

    @Override
    public void onDestroyBaseActivity() {

    }

    @Override
    public void onStartBaseActivity() {

    }

    @Override
    public void onStopBaseActivity() {

    }

    /**
     * Back first closes an open drawer. Only when the drawer is already closed does the activity's
     * default back handling run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Items of the NavigationView menu only close the drawer, and returning true marks the item as
     * handled. The entries with real actions come from nav_listview instead.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the long dynamic link locally, without a network call, from the link domain, the deep
     * link to open, and default Android and iOS parameters. It returns the link's URI as text for
     * createShortLink.
     */
    private String buildDynamicLink() {

        DynamicLink dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDynamicLinkDomain("app-links.example")
                // The link your app will open
                .setLink(Uri.parse("https://app.example/learn/"))
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder()
                        .build())
                .setIosParameters(
                        new DynamicLink.IosParameters.Builder("com.weldabex.BorKnow") // For the ios app Bundle ID
                        .build())
                .buildDynamicLink();

        return dynamicLink.getUri().toString();
    }

    /**
     * Asks Firebase Dynamic Links to shorten the long link, with the listener bound to this
     * activity so it is removed when the activity stops. On success, a plain-text send chooser
     * offers the short link; on failure, nothing is shown or logged.
     */
    private void createShortLink(){
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(buildDynamicLink()))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Borknow app link:");

                            shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                            startActivity(Intent.createChooser(shareIntent, "Choose one"));

                        }
                    }
                });
    }

}
