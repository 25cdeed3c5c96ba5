/*
 * Exercises the ID-card reader activities under Robolectric without any server. result builds a
 * result-page intent carrying parallel name and value arrays and a small JPEG written to disk. The
 * tests start activities from that intent, feed camera frames and focus callbacks through
 * ShadowCamera, and wait for the recognition threads to finish. A default uncaught-exception
 * handler collects errors thrown on those threads so the test can assert there were none.
 * BusyCamera replaces the camera shadow in one test so that the focus timer's first getParameters
 * call fails.
 */
package com.syrirex.reader;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.ImageView;

import com.reader.res.R;
import com.syrirex.view.ViewfinderView;
import com.syrirex.view.myImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kernal.idcard.android.RecogService;
import testsupport.Backend;
import testsupport.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ID-card reader screens, each started as its manifest entry allows: the result page with a
 * second-generation ID card's fields and with a recognition error, the picture viewer from the
 * result page's picture, and the camera screen scanning under the refusing recognition stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardReaderTest {

    /**
     * NAMES and VALUES are index-aligned; slot 0 is left empty, and the result page shows slots 1
     * to 6.
     */
    private static final String[] NAMES = {"保留", "姓名", "性别", "民族", "出生", "住址", "公民身份号码"};
    private static final String[] VALUES = {"", "张三", "男", "汉", "1990-01-01", "山东省胶州市福州南路1号", "370281199001011234"};

    private static Intent result() throws Exception {
        // The picture is written to the cache dir, so the viewer reads a real file by its path.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The bitmap is 86 by 54 pixels; the viewer test reads the width of 86 back from the
            // drawable.
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ShowResultActivity.class)
                .putExtra("GetFieldName", NAMES).putExtra("fieldvalue", VALUES).putExtra("nMainId", 2)
                .putExtra("picPathString", picture.getPath());
    }

    @Test
    public void resultPageShowsTheCardFieldsAndOnAnErrorItsPicture() throws Exception {
        ShowResultActivity page = Robolectric.buildActivity(ShowResultActivity.class, result()).setup().get();
        int[] fields = {R.id.et_FieldName, R.id.et_FieldName1, R.id.et_FieldName2, R.id.et_FieldName3,
                R.id.et_FieldName4, R.id.et_FieldName5};
        // Field view i holds VALUES[i + 1], because VALUES[0] is the empty first slot; for
        // example, the first field shows VALUES[1].
        for (int i = 0; i < fields.length; i++) {
            assertEquals(VALUES[i + 1], ((EditText) page.findViewById(fields[i])).getText().toString());
        }
        // Back finishes the page and starts the camera screen again.
        Ui.click(page.findViewById(R.id.imgbtn_showpage_back));
        assertTrue(page.isFinishing());
        assertEquals(CameraActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // This intent carries only an exception extra and no field arrays.
        Intent error = new Intent(RuntimeEnvironment.getApplication(), ShowResultActivity.class)
                .putExtra("exception", "识别授权失败，错误码：-1");
        ShowResultActivity errorPage = Robolectric.buildActivity(ShowResultActivity.class, error).setup().get();
        // On an error the fields stay empty while the picture view is visible.
        assertEquals("", ((EditText) errorPage.findViewById(R.id.et_FieldName)).getText().toString());
        assertEquals(ImageView.VISIBLE, errorPage.findViewById(R.id.iv_Jpg).getVisibility());
    }

    @Test
    public void resultPictureOpensInTheViewer() throws Exception {
        ShowResultActivity page = Robolectric.buildActivity(ShowResultActivity.class, result()).setup().get();
        Ui.click(page.findViewById(R.id.iv_Jpg));
        ImageActivity viewer = Ui.next(page, ImageActivity.class);
        myImageView picture = Ui.first(viewer.getWindow().getDecorView(), myImageView.class);
        assertNotNull(picture);
        // An intrinsic width of 86 shows the viewer decoded the same file that result wrote.
        assertEquals(86, picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void scanUnderTheRefusingEngineKeepsTheCameraOpenWithoutAResult() throws Exception {
        List<Throwable> failures = new ArrayList<>();
        // An exception on a recognition thread would not fail the test by itself, so the handler
        // records it in failures for the later checks. The old handler is put back in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Binding to RecogService returns the binder of a RecogService instance that
            // Robolectric sets up here.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecogService.class),
                    Robolectric.setupService(RecogService.class).onBind(null));
            CameraActivity screen = Robolectric.buildActivity(CameraActivity.class).setup().get();
            // camera is a private field, so ReflectionHelpers reads it.
            Camera camera = ReflectionHelpers.getField(screen, "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            // width * height * 3 / 2 is the byte size of one YUV 4:2:0 frame; for example, a 640
            // by 480 preview gives 460800 bytes.
            byte[] frame = new byte[size.width * size.height * 3 / 2];

            // the first frame binds the recognition service; a frame after a focus is recognised
            shadowOf(camera).invokePreviewCallback(frame);
            awaitRecognition();
            // The first frame leads to an auto-focus request, and the test waits for it before
            // answering the focus callback.
            Backend.await("auto focus", () -> shadowOf(camera).hasRequestedAutoFocus());
            shadowOf(camera).invokeAutoFocusCallback(true, camera);
            ViewfinderView viewfinder = screen.findViewById(R.id.viewfinder_view);
            // Clearing the flag here means the check below only sees a redraw caused by the second
            // frame.
            shadowOf(viewfinder).clearWasInvalidated();
            shadowOf(camera).invokePreviewCallback(frame);
            awaitRecognition();

            // An empty list means no thread raised an uncaught exception.
            assertEquals(new ArrayList<Throwable>(), failures);
            assertTrue("frame sides not marked", shadowOf(viewfinder).wasInvalidated());
            assertFalse(screen.isFinishing());
            // a refused frame does not end the scan: the next frame is recognised again
            shadowOf(viewfinder).clearWasInvalidated();
            shadowOf(camera).invokePreviewCallback(frame);
            awaitRecognition();
            assertTrue("next frame not recognised", shadowOf(viewfinder).wasInvalidated());
            assertEquals(new ArrayList<Throwable>(), failures);
            Ui.click(screen.findViewById(R.id.imbtn_camera_back));
            assertTrue(screen.isFinishing());
            // Leaving with back and no result gives RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** A camera that is busy when the focus timer first asks for its parameters. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Counts getParameters calls made on threads whose names start with Timer. The counter is
         * static, so the test resets it before building the activity.
         */
        static final AtomicInteger FOCUS_TIMER_CALLS = new AtomicInteger();

        @Implementation
        protected Camera.Parameters getParameters() {
            // java.util.Timer names its threads Timer-N by default. Only the first such call
            // throws, because getAndIncrement returns 0 just once.
            if (Thread.currentThread().getName().startsWith("Timer") && FOCUS_TIMER_CALLS.getAndIncrement() == 0) {
                throw new RuntimeException("getParameters failed (empty parameters)");
            }
            return super.getParameters();
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aFailedFocusIsShownAndFocusIsRequestedAgain() {
        BusyCamera.FOCUS_TIMER_CALLS.set(0);
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        // After the first run fails, focus is requested again on a later timer run.
        Backend.await("focus on the timer's next run", () -> shadowOf(camera).hasRequestedAutoFocus());
        // The failed attempt is reported with a toast.
        assertEquals("自动对焦失败", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the frames' recognition threads to end, then runs what they posted to the main looper. */
    private static void awaitRecognition() throws InterruptedException {
        // Each live RecognizeThread is joined, so every frame's recognition has ended before the
        // main looper runs.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CameraActivity.RecognizeThread) {
                thread.join();
            }
        }
        // Then the work those threads posted is run on the main looper.
        Ui.idle();
    }
}
