package com.weldabex.BorKnow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.weldabex.BorKnow.datamodel.GridDataModel;
import com.weldabex.BorKnow.fragment.DashboardFragment;
import com.weldabex.BorKnow.utils.SoundPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the screen tests. */
final class TestSupport {

    /**
     * The app keeps its tap guards and the sound player in static fields, which outlive a test
     * while the host's clock starts again at every test: each test starts them afresh.
     */
    static void resetStatics() throws Exception {
        set(DashboardFragment.class, "mLastClickTime", 0L);
        set(GridActivity.class, "mLastClickTime", 0L);
        set(SoundPlayer.class, "mLastClickTime", 0L);
        set(SoundPlayer.class, "isPlayingSound", false);
        set(SoundPlayer.class, "mediaPlayer", null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Tells the host that every media source plays for durationMs, and returns the list of the
     * sources the app asks for, in order.
     */
    static List<DataSource> mediaRequests(int durationMs) {
        List<DataSource> requests = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            requests.add(source);
            return new ShadowMediaPlayer.MediaInfo(durationMs, 0);
        });
        return requests;
    }

    static List<String> names(List<GridDataModel> bornos) {
        List<String> names = new ArrayList<>();
        for (GridDataModel borno : bornos) {
            names.add(borno.getLetterName());
        }
        return names;
    }

    static DataSource rawSource(int id) {
        return DataSource.toDataSource("android.resource://com.weldabex.BorKnow/" + id);
    }

    /**
     * Lets ms pass while the screen is drawn each frame, as a display would: animations that move
     * on from draw, such as the drawer's slide, go on only then.
     */
    static void frames(Activity activity, long ms) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            decor.draw(canvas);
        }
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
