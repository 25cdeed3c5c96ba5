/*
 * Checks that the app-lock screen, opened in pattern-recording mode, stores a pattern drawn twice
 * as the gesture password and closes with RESULT_OK. Robolectric shadows NativeStorage with
 * MemoryStorage; instrumentedPackages lets that storage package be shadowed. The test draws with
 * synthetic touch events aimed at cell centres, advances the main looper's clock between the two
 * drawings, and reads the result back through NativeAuthManager, which stores into the shadowed
 * map.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garsadex.sdk.storage.NativeStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.first;

/**
 * The app-lock screen records a gesture: the same pattern drawn twice is stored as the lock
 * password. The SDK's native storage (no library here) is an in-memory map for the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garsadex.sdk.storage", shadows = LockActivityRecordTest.MemoryStorage.class)
public class LockActivityRecordTest {

    @Implements(NativeStorage.class)
    public static class MemoryStorage {
        /**
         * Static, so it outlives a single test; nothing here clears it.
         */
        static final Map<String, String> DATA = new HashMap<>();

        @Implementation
        protected static void nativeSetGesturePasscode(String key, String value) {
            DATA.put("passcode." + key, value);
        }

        @Implementation
        protected static String nativeGetGesturePasscode(String key) {
            return DATA.get("passcode." + key);
        }

        @Implementation
        protected static void nativeSetUserNativeAuthConfig(String key, String value) {
            DATA.put(key, value);
        }

        @Implementation
        protected static String nativeGetUserNativeAuthConfig(String key) {
            return DATA.get(key);
        }
    }

    @Test
    public void samePatternDrawnTwiceBecomesTheGesturePassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class)
                .putExtra(LockActivity.KEY_AUTH_TYPE, LockActivity.TYPE_RECORD_PATTERN_LOCK);
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        // Runs the main-looper work posted during setup before the view's size is read. A view
        // still 0 wide would put every touch at 0,0.
        shadowOf(Looper.getMainLooper()).idle();
        LockPatternView view = first(activity.getWindow().getDecorView(), LockPatternView.class);

        // top row, then down the right column: A B C F I
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2, 2, 2);
        // Moves the paused looper clock on 500 ms so delayed work between the first and second
        // drawing can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2, 2, 2);

        // Cells are lettered row by row, A to I: (0,0) A, (0,1) B, (0,2) C, (1,2) F, (2,2) I.
        assertEquals("ABCFI", NativeAuthManager.getInstance().getActivityLockServerModel().getLockPassword());
        assertTrue(NativeAuthManager.getInstance().isGestureConfigured());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Touches down on the first cell, moves over the others (row, column pairs) and lifts. */
    private static void draw(LockPatternView view, int... cells) {
        // Each touch lands on a cell centre: x is (column + 0.5) × a third of the width, so in a
        // 300-wide view column 2 gives 250. y uses the row and the height the same way.
        float cellWidth = view.getWidth() / 3f;
        float cellHeight = view.getHeight() / 3f;
        // All events of one drawing share one down time and event time.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i += 2) {
            // Cells come as (row, column) pairs. The first pair presses down and every later pair
            // moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    (cells[i + 1] + 0.5f) * cellWidth, (cells[i] + 0.5f) * cellHeight, 0));
        }
        // Lifts at the last pair: index length−2 is its row and length−1 its column. The array
        // needs at least one pair.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
                (cells[cells.length - 1] + 0.5f) * cellWidth, (cells[cells.length - 2] + 0.5f) * cellHeight, 0));
    }
}
