/*
 * Shows a full-screen camera preview, feeds preview frames to a document-recognition library, and
 * returns the recognised fields to the calling activity. onResume opens the camera and starts the
 * preview with this activity as the frame callback. It also schedules a timer that clears focused
 * and asks for autofocus every 2.5 s. Each frame that arrives while no recognition is running is
 * stored in frameData and handled by recognize on a new RecognizeThread. recognize binds the
 * recognition service on its first run, then checks the frame's edges and sharpness through
 * IDCardAPI; a frame that passes goes to processResult, which writes the field text to a file and
 * finishes with RESULT_OK. The flags focused, captured and busyCount and the static idType are
 * shared between the UI thread, the timer thread and the recognition threads.
 */
package com.syrirex.reader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrirex.reader.util.PrefUtils;
import com.syrirex.reader.util.ScreenHelper;
import com.syrirex.reader.model.CallParameterConfig;
import com.syrirex.view.ViewfinderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import kernal.idcard.android.IDCardAPI;
import kernal.idcard.android.RecogService;
import kernal.idcard.android.c;
import kernal.idcard.android.d;

@SuppressLint("NewApi")
public class CameraActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private RelativeLayout docTypeLayout;
    private ImageButton backButton;
    /**
     * Result of ConfirmSideLineEx for the latest examined frame; a negative value stops that frame
     * before the sharpness check, and it is -1 until a frame has been examined.
     */
    private int sideLineState = -1;
    /**
     * Document type code, read from the "nMainID" preference in onStart (2 when unset); it picks
     * the ROI and the recognition parameters and is sent back as "nMainId". Because it is static,
     * a value replaced after a successful recognition stays in place for later instances.
     */
    public static int idType;
    private SurfaceHolder surfaceHolder;
    private TextView docTypeText;
    /**
     * focused is set by the autofocus callback and cleared by the timer; captured stops a second
     * capture from starting while one is processed; finished is checked by onPreviewFrame and
     * recognize before any work.
     */
    private boolean focused = false, captured = false, finished = false;
    private TimerTask autoFocusTask;
    /**
     * Latest preview buffer; onPreviewFrame replaces it only while busyCount is 0, and recognize
     * and processResult read it.
     */
    private byte[] frameData;
    private int previewFormat = ImageFormat.NV21;
    /**
     * previewWidth and previewHeight are first chosen by initCameraSizes, then replaced from
     * ScreenHelper in onResume and surfaceChanged; they are passed with frameData to the library,
     * so they must match the preview size set on the camera. picWidth and picHeight are chosen in
     * initCameraSizes.
     */
    private int previewWidth, previewHeight, picWidth, picHeight;
    /**
     * Screen size from ScreenHelper, set in onCreate; layoutViews sizes and places every view as a
     * fraction of these two values.
     */
    private int width, height;
    /**
     * Diagonal screen size in inches from onCreate; 8 or more gives the document-type text a
     * larger font in layoutViews.
     */
    private double screenInches;

    // Initialised before PATH, so it only gets a real directory once a capture sets it.
    private String headPath = this.PATH + "head.jpg";
    /**
     * Base directory on external storage; recognize appends the timestamped image, result and head
     * file names to it.
     */
    public String PATH = Environment.getExternalStorageDirectory().toString()
            + "/idcardimage/";
    /**
     * Default image and result paths; recognize replaces both with timestamped names when a frame
     * is captured.
     */
    private String imagePath = PATH + "idcard1.jpg";
    private String resultPath = PATH + "idcapture.txt";
    private ScreenHelper screenHelper;
    private String resultText = "";
    private String name = "";
    private Camera camera;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinder;

    /**
     * Set in onServiceConnected and cleared on disconnect or in onDestroy; while it is null,
     * recognize examines no frame.
     */
    public c recogService;
    /**
     * One library instance, reused for every frame; recognize calls LoadBufferImageEx,
     * ConfirmSideLineEx and CheckPicIsClearEx on it in that order.
     */
    private IDCardAPI idCardApi = new IDCardAPI();
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private CallParameterConfig callConfig;
    private Vibrator vibrator;
    /**
     * True until the first recognize call, which sets it to false and binds the service, so
     * binding is requested only once per activity instance.
     */
    private boolean serviceBindPending = true;
    /**
     * Passed to processResult's parameters in place of the preview size for type codes 3000, 1034,
     * 1033 and 1036.
     */
    private int cropWidth, cropHeight;
    private int quality = 100;
    /**
     * Empty message posted to handler so that layoutViews runs on the main thread.
     */
    private Message message;

    @TargetApi(19)
    private void hideSystemUi(View view) {
        // The flags are applied only on API 19 and later; onWindowFocusChanged calls this again
        // each time focus changes.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(3334);
        }

    }

    @SuppressWarnings({"rawtypes"})
    private ArrayList parseSizes(String sizeList, Camera cam) {
        if (sizeList == null) {
            return null;
        }
        StringTokenizer tokenizer = new StringTokenizer(sizeList,
                ",");
        ArrayList sizes = new ArrayList();
        while (tokenizer.hasMoreElements()) {
            Camera.Size size = parseSize(tokenizer.nextToken(),
                    cam);
            if (size != null) {
                sizes.add(size);
            }
        }
        if (sizes.size() == 0) {
            return null;
        }
        return sizes;
    }

    /**
     * Splits at the first 'x', so "1280x720" gives width 1280 and height 720. Non-numeric parts
     * make Integer.parseInt throw NumberFormatException, which reaches the caller; initCameraSizes
     * catches it.
     */
    private Camera.Size parseSize(String sizeText, Camera cam) {
        if (sizeText == null) {
            return null;
        }
        int xIndex = sizeText.indexOf('x');
        if (xIndex == -1) {
            return null;
        }
        String widthText = sizeText.substring(0, xIndex);
        String heightText = sizeText.substring(xIndex + 1);
        // Camera.Size is an inner class of Camera, so it is built through the given camera
        // instance.
        return cam.new Size(Integer.parseInt(widthText),
                Integer.parseInt(heightText));
    }

    /**
     * Raised at the start of recognize and lowered at its end; onPreviewFrame starts a new
     * recognition only when it is 0, so frames that arrive while one runs are dropped.
     */
    private int busyCount = 0;

    /**
     * Synchronized on the activity, so recognition threads run one at a time, and releaseCamera
     * and surfaceDestroyed, which lock the same object, wait for a running recognition before
     * releasing the camera.
     */
    public synchronized void recognize() {
        busyCount++;
        if (!finished) {
            if (serviceBindPending) {
                serviceBindPending = false;
                // Type 3000 is given to the service as 1034; every other type is passed unchanged.
                // These static fields are set before bindService.
                if (idType == 3000) {
                    RecogService.c = 1034;
                } else {
                    RecogService.c = idType;
                }
                // A zh-CN locale selects 0 and any other locale selects 3; the value is set before
                // the service is bound.
                if (getResources().getConfiguration().locale.getLanguage()
                        .equals("zh")
                        && getResources().getConfiguration().locale.getCountry()
                        .equals("CN")) {
                    RecogService.a = 0;
                } else {
                    RecogService.a = 3;
                }
                // Binding is asynchronous: recogService stays null until onServiceConnected runs,
                // so the frames that arrive before then pass through unexamined.
                bindService(new Intent(CameraActivity.this, RecogService.class),
                        serviceConnection, Service.BIND_AUTO_CREATE);
            }
            // A frame is examined only after a successful autofocus, before any capture and once
            // the recognition service has connected. The focus timer clears focused every 2.5 s,
            // so frames taken while the lens is refocusing are skipped.
            if (!captured && focused && recogService != null) {
                if (idType == 2) {
                    // Region of interest for type 2 only. For a 1280x960 preview the four values
                    // are 192, 217, 1024 and 742, which makes a band centred vertically in the
                    // frame.
                    idCardApi.SetROI((int) (previewWidth * 0.15), (int) (previewHeight - previewWidth * 0.41004673) / 2, (int) (previewWidth * 0.8), (int) (previewHeight + previewWidth * 0.41004673) / 2);
                }
                // The library is given the raw frame and its dimensions; the frame must have been
                // taken at previewWidth by previewHeight for the buffer to be read correctly.
                idCardApi.LoadBufferImageEx(frameData, previewWidth,
                        previewHeight, 24, 0);
                sideLineState = idCardApi.ConfirmSideLineEx(0);

                int state = 0;
                // Sharpness is checked only when the side-line check passed; state stays 0
                // otherwise, but the test below also requires sideLineState to be non-negative.
                if (sideLineState >= 0)
                    state = idCardApi.CheckPicIsClearEx();
                if (sideLineState >= 0 && state == 0) {
                    // captured is set before the slow processResult call, so later frames on this
                    // activity do not start a second capture; a failed recognition clears it.
                    captured = true;
                    // All three file names share one timestamp, so the image, head and result
                    // files of one capture can be matched.
                    name = timestampName();
                    imagePath = PATH + "idcard_" + name + ".jpg";
                    resultPath = PATH + "idcapture_" + name + ".txt";
                    headPath = PATH + "head_" + name + ".jpg";
                    // The directory is created before processResult uses imagePath and headPath
                    // inside it.
                    File file = new File(PATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    // Stops the periodic focus resets; from here on focused is no longer cleared,
                    // so if processResult fails, later frames are examined without waiting for a
                    // new focus.
                    if (autoFocusTask != null)
                        autoFocusTask.cancel();
                    processResult();
                }
            }
            busyCount--;
        }
    }

    /**
     * Called from the timer thread. It locks the camera object, and only when FOCUS_MODE_AUTO is
     * supported does it start a focus; only a successful focus sets focused, so frames are ignored
     * until a later focus succeeds.
     */
    public void autoFocus() {
        if (camera != null) {
            synchronized (camera) {
                try {
                    if (camera.getParameters().getSupportedFocusModes() != null
                            && camera.getParameters().getSupportedFocusModes().contains(
                            Camera.Parameters.FOCUS_MODE_AUTO)) {
                        camera.autoFocus(new Camera.AutoFocusCallback() {
                            public void onAutoFocus(final boolean success,
                                                    final android.hardware.Camera camera) {
                                if (success)
                                    focused = true;
                            }
                        });
                    } else {
                        // Toast.makeText needs a Looper on the calling thread, which the timer
                        // thread does not have. prepare creates one and loop runs it so the toast
                        // can show; loop does not return while that looper runs, so this timer
                        // thread stays in it.
                        Looper.prepare();
                        Toast.makeText(
                                CameraActivity.this,
                                getString(getResources().getIdentifier(
                                        "unsupport_auto_focus", "string",
                                        getPackageName())), Toast.LENGTH_LONG)
                                .show();
                        Looper.loop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The toast is shown on the main thread, so the timer thread returns and
                    // requests focus again on its next run.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    CameraActivity.this,
                                    getString(getResources().getIdentifier(
                                            "toast_autofocus_failure", "string",
                                            getPackageName())), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the camera just long enough to read the supported preview and picture sizes, then
     * releases it in finally. onCreate calls it before onResume opens the camera for the preview,
     * so the two opens do not overlap.
     */
    public void initCameraSizes() {
        Camera localCamera = null;
        try {
            localCamera = Camera.open();
            if (localCamera != null) {
                Camera.Parameters params = localCamera.getParameters();
                params.getSupportedPreviewFormats();
                // If the parameter is missing, parseSizes returns null; the size() call below then
                // throws, and the catch leaves previewWidth and previewHeight at 0 until onResume
                // sets them.
                ArrayList<Camera.Size> sortSizes = parseSizes(
                        params.get("preview-size-values"), localCamera);
                int i = 0;
                int j = 0;
                // Exchange sort into ascending width, then ascending height, done by swapping the
                // width and height values of the entries rather than the entries themselves. For
                // example, [1280x720, 640x480, 1280x960] becomes [640x480, 1280x720, 1280x960].
                while (i < sortSizes.size()) {
                    j = i + 1;
                    while (j < sortSizes.size()) {
                        if (sortSizes.get(i).width > sortSizes.get(j).width) {
                            int width1 = sortSizes.get(i).width;
                            int height1 = sortSizes.get(i).height;
                            sortSizes.get(i).width = sortSizes.get(j).width;
                            sortSizes.get(i).height = sortSizes.get(j).height;
                            sortSizes.get(j).width = width1;
                            sortSizes.get(j).height = height1;
                        } else if (sortSizes.get(i).width == sortSizes.get(j).width) {
                            if (sortSizes.get(i).height > sortSizes.get(j).height) {
                                int width1 = sortSizes.get(i).width;
                                int height1 = sortSizes.get(i).height;
                                sortSizes.get(i).width = sortSizes.get(j).width;
                                sortSizes.get(i).height = sortSizes.get(j).height;
                                sortSizes.get(j).width = width1;
                                sortSizes.get(j).height = height1;
                            }
                        }
                        j++;
                    }
                    i++;
                }

                int k = 0;
                // Scanning from the smallest size, the first size larger than 640x480 in both
                // dimensions with an exact 4:3 ratio wins and ends the loop. 640x480 and 320x240
                // are kept as fallbacks only while nothing larger has been chosen. For [320x240,
                // 640x480, 800x600, 1024x768] the steps are 320x240, then 640x480, then 800x600,
                // where the loop stops.
                while (k < sortSizes.size()) {
                    if ((sortSizes.get(k).width > 640)
                            && (sortSizes.get(k).height > 480)
                            && (float) sortSizes.get(k).width
                            / sortSizes.get(k).height == 4f / 3f) {
                        previewWidth = sortSizes.get(k).width;
                        previewHeight = sortSizes.get(k).height;
                        break;
                    }
                    if (sortSizes.get(k).width == 640
                            && sortSizes.get(k).height == 480) {
                        if (previewWidth < 640 && previewHeight < 480) {
                            previewWidth = 640;
                            previewHeight = 480;
                        }
                    }

                    if (sortSizes.get(k).width == 320
                            && sortSizes.get(k).height == 240) {
                        if (previewWidth < 320 && previewHeight < 240) {
                            previewWidth = 320;
                            previewHeight = 240;
                        }
                    }
                    k++;
                }

                params.getSupportedPictureFormats();
                List<Camera.Size> pictureSizes = parseSizes(
                        params.get("picture-size-values"), localCamera);
                int m = 0;
                // Picks the smallest of 2048x1536, 1600x1200 and 1280x960 that the camera lists,
                // in any list order. A size is taken when nothing has been chosen yet, or when it
                // is smaller than the current choice, so [1280x960, 2048x1536] ends at 1280x960.
                while (m < pictureSizes.size()) {
                    if (pictureSizes.get(m).width == 2048
                            && pictureSizes.get(m).height == 1536) {
                        if (picWidth == 0 && picHeight == 0) {
                            picWidth = 2048;
                            picHeight = 1536;
                        } else if (picWidth > 2048 && picHeight > 1536) {
                            picWidth = 2048;
                            picHeight = 1536;
                        }
                    }

                    if (pictureSizes.get(m).width == 1600
                            && pictureSizes.get(m).height == 1200) {
                        if (picWidth == 0 && picHeight == 0) {
                            picWidth = 1600;
                            picHeight = 1200;
                        } else if (picWidth > 1600 && picHeight > 1200) {
                            picWidth = 1600;
                            picHeight = 1200;
                        }
                    }
                    if (pictureSizes.get(m).width == 1280
                            && pictureSizes.get(m).height == 960) {
                        if (picWidth == 0 && picHeight == 0) {
                            picWidth = 1280;
                            picHeight = 960;
                        } else if (picWidth > 1280 && picHeight > 960) {
                            picWidth = 1280;
                            picHeight = 960;
                        }
                    }
                    m++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The camera is released even after an exception, because onResume opens it again and
            // Camera.open fails while the camera is still held.
            if (localCamera != null) {
                try {
                    localCamera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void releaseCamera() {
        // Locks the activity, so it waits for a running recognize. The callback is cleared before
        // stopping the preview so no further frames are delivered, and camera is set to null so
        // that onResume opens it again.
        synchronized (this) {
            try {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception ex) {
                Log.i("TAG", ex.getMessage());
            }
        }
    }

    /**
     * Writes the text with the platform default charset, and only when isCreateRegFile is true.
     * path must contain '/', because the parent folder is taken from everything before the last
     * slash. An existing file is deleted and created again, so its content is replaced rather than
     * appended to.
     */
    public void writeFile(String path, String result,
                          boolean isCreateRegFile) {
        if (isCreateRegFile) {
            System.out.println("path:" + path);
            File folder = new File(path.substring(0, path.lastIndexOf("/")));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File regFile = new File(path);
            if (regFile.exists()) {
                regFile.delete();
                try {
                    regFile.createNewFile();
                    FileOutputStream os = new FileOutputStream(path);
                    byte[] bytes = result.toString().getBytes();
                    os.write(bytes, 0, bytes.length);
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    regFile.createNewFile();
                    FileOutputStream os = new FileOutputStream(path);
                    byte[] bytes = result.toString().getBytes();
                    os.write(bytes, 0, bytes.length);
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Created on the main thread together with the activity, so handleMessage, and with it
     * layoutViews, runs on the UI thread whatever thread sent the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            layoutViews();
        }
    };

    /**
     * Places the views using the stored screen size. For a 1920x1080 screen the back button is 96
     * px square, 76 px from the left and 932 px from the top, which is 1047 minus 115.
     */
    public void layoutViews() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                (int) (width * 0.05), (int) (width * 0.05));
        backParams.leftMargin = (int) (width * 0.04);
        backParams.topMargin = (int) (height * 0.05);

        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
                (int) (width * 0.05), (int) (width * 0.05));
        backButtonParams.leftMargin = (int) (width * 0.04);
        backButtonParams.topMargin = (int) (height * 0.97)
                - (int) (width * 0.06);
        backButton.setLayoutParams(backButtonParams);
        // The listener is set again on every layout; it releases the camera before finish so the
        // preview stops first.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                releaseCamera();
                finish();
            }
        });
        if (screenInches >= 8) {
            docTypeText.setTextSize(25);
        } else {
            docTypeText.setTextSize(20);
        }
        docTypeText.setTextColor(Color.rgb(2, 61, 65));
        // Either branch hands ViewfinderView the stored nMainID value, which is 2 when the
        // preference is unset.
        if (PrefUtils.getInt(getApplicationContext(), "nMainID", 2) == 2) {
            ViewfinderView.setIdcardType(2);
        } else {
            ViewfinderView.setIdcardType(PrefUtils.getInt(
                    getApplicationContext(), "nMainID", 2));
        }
        // When the surface has been measured and is narrower than the screen, its height is scaled
        // to keep the screen's aspect ratio and it is centred vertically. For a 1920x1080 screen
        // and a 1600 px surface, the height is 900 and the top margin 90. A surface wider than the
        // screen keeps its layout.
        if (width != surfaceView.getWidth() && surfaceView.getWidth() != 0) {
            if (width > surfaceView.getWidth()) {
                int votherLength = (surfaceView.getWidth() * height) / width;
                RelativeLayout.LayoutParams docTypeLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, votherLength);
                docTypeLayoutParams.topMargin = (height - votherLength) / 2;
                surfaceView.setLayoutParams(docTypeLayoutParams);

                RelativeLayout.LayoutParams docTypeParams = new RelativeLayout.LayoutParams(
                        (int) (width * 0.65), (int) (width * 0.05));
                docTypeParams.leftMargin = (int) (width * 0.12);
                docTypeParams.topMargin = (int) (height * 0.46);
                docTypeLayout.setLayoutParams(docTypeParams);
            }
        } else {
            // Used when the surface matches the screen width or has not been measured yet (width
            // 0): the surface takes the full screen height.
            surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height));
            RelativeLayout.LayoutParams docTypeParams = new RelativeLayout.LayoutParams(
                    (int) (width * 0.65), (int) (width * 0.05));
            docTypeParams.leftMargin = (int) (width * 0.15);
            docTypeParams.topMargin = (int) (height * 0.46);
            docTypeLayout.setLayoutParams(docTypeParams);
        }
        // When ScreenHelper's surface size is smaller than the screen in either dimension, this
        // size, centred horizontally, replaces whatever layout the surface was given above.
        if (screenHelper.surfaceWidth < width
                || screenHelper.surfaceHeight < height) {
            RelativeLayout.LayoutParams votherParams = new RelativeLayout.LayoutParams(
                    screenHelper.surfaceWidth, screenHelper.surfaceHeight);
            votherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            surfaceView.setLayoutParams(votherParams);
        }
    }

    /**
     * Runs on the recognition thread after a capture. On success it writes the result file,
     * vibrates, sets RESULT_OK and finishes. On failure it records a message in callConfig, when
     * there is one, and clears captured so that later frames are recognised again.
     */
    public void processResult() {
        String exception = "";
        kernal.idcard.android.a params = new kernal.idcard.android.a();
        params.e = 0;
        params.f = idType;
        params.bdQ = null;
        params.h = true;
        params.k = true;
        params.m = "";
        params.q = "";
        params.l = "";
        params.o = "";
        params.n = false;
        params.u = 0;
        // Types 2 and 3 turn on one extra flag; the other assignments above are the same for every
        // type.
        if (idType == 2 || idType == 3) {
            params.x = true;
        }
        // These four type codes send the crop size instead of the preview size and leave the head
        // path unset.
        if (idType == 3000 || idType == 1034 || idType == 1033 || idType == 1036) {
            params.bdP = frameData;
            params.B = cropWidth;
            params.C = cropHeight;
        } else {
            params.bdP = frameData;
            params.a = previewWidth;
            params.b = previewHeight;
            // For the listed types, headPath is also cleared, so the result intent carries an
            // empty "HeadJpgPath".
            if (idType == 6 || idType == 3 || idType == 12
                    || idType == 15 || idType == 1032
                    || idType == 1032) {
                params.i = "";
                headPath = "";
            } else {
                params.i = headPath;
            }
        }
        params.j = imagePath;
        // The service call runs on the recognition thread and blocks it until it returns. The
        // activity lock is still held during this call.
        kernal.idcard.android.b result = recogService.a(params);
        // The four viewfinder frame flags are set to 1 whatever the outcome.
        viewfinder.setCheckLeftFrame(1);
        viewfinder.setCheckTopFrame(1);
        viewfinder.setCheckRightFrame(1);
        viewfinder.setCheckBottomFrame(1);
        // Success needs h, f and e to be 0 and g to be positive. A g of -6 and any other
        // non-positive g get different messages; a non-zero h, f or e takes the error branch
        // below.
        if (result.h == 0 && result.f == 0 && result.e == 0) {
            if (result.g > 0) {
                int ReturnTimes = result.r;
                String fieldName[] = result.a;
                String fieldValue[] = result.bdR;
                // For types 2 and 3, the returned g replaces idType; because idType is static, the
                // new value is kept and is sent back as "nMainId".
                if (idType == 2 || idType == 3) {
                    idType = result.g;
                }
                if (callConfig != null) {
                    callConfig.GetFieldName = fieldName;
                    callConfig.fieldvalue = fieldValue;
                }
                try {
                    // Index 0 is skipped and null values are left out, each pair being appended as
                    // "name:value,". For names [n0, "Name", "Sex"] and values [v0, "A", null], the
                    // text is "Name:A,". A value array shorter than the name array throws inside
                    // the try, which shows the failure toast and returns.
                    for (int k = 1; k < fieldName.length; k++) {
                        if (fieldValue[k] != null) {
                            if (resultText.equals("")) {
                                resultText = fieldName[k] + ":" + fieldValue[k] + ",";
                            } else {
                                resultText = resultText + fieldName[k] + ":" + fieldValue[k] + ",";
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(
                            getApplicationContext(),
                            getString(getResources().getIdentifier(
                                    "recognized_failed", "string",
                                    getPackageName())), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // A result path supplied in callConfig is used with its own isCreateRegFile flag;
                // otherwise the timestamped resultPath is always written.
                if (callConfig != null
                        && callConfig.StoreRecogResultPath != null
                        && !callConfig.StoreRecogResultPath.equals("")) {
                    writeFile(callConfig.StoreRecogResultPath, resultText,
                            callConfig.isCreateRegFile);
                    resultPath = callConfig.StoreRecogResultPath;
                } else {
                    writeFile(resultPath, resultText, true);
                }
                vibrator = (Vibrator) getApplication().getSystemService(
                        Service.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                // The caller reads the result through these extra keys, so renaming any of them
                // changes what the calling activity receives.
                Intent intent = new Intent();
                intent.putExtra("GetFieldName", fieldName);
                intent.putExtra("fieldvalue", fieldValue);
                intent.putExtra("picPathString", imagePath);
                intent.putExtra("HeadJpgPath", headPath);
                intent.putExtra("recogResultPath", resultPath);
                intent.putExtra("ReturnTimes", ReturnTimes);
                intent.putExtra("nMainId", idType);
                if (callConfig != null) {
                    intent.putExtra("CallParameterConfig", callConfig);
                }
                setResult(RESULT_OK, intent);
                finish();
                return;
            } else {
                if (result.g == -6) {
                    exception = getString(getResources().getIdentifier(
                            "exception9", "string", getPackageName()));
                } else {
                    exception = getString(getResources().getIdentifier(
                            "exception6", "string", getPackageName()))
                            + result.g;
                }
            }
        } else {
            // The codes are checked in the order h, f, e, and the first non-zero one decides the
            // message. An h of -100000 has its own message, and each message ends with the numeric
            // code.
            if (result.h == -100000) {
                exception = getString(getResources().getIdentifier("exception",
                        "string", getPackageName()))
                        + result.h;
            } else if (result.h != 0) {
                exception = getString(getResources().getIdentifier("exception1",
                        "string", getPackageName()))
                        + result.h;
            } else if (result.f != 0) {
                exception = getString(getResources().getIdentifier("exception2",
                        "string", getPackageName()))
                        + result.f;
            } else if (result.e != 0) {
                // e codes 3 and 1 each have their own message; any other non-zero e uses a shared
                // one.
                if (result.e == 3) {
                    exception = getString(getResources().getIdentifier(
                            "exception3", "string", getPackageName()))
                            + result.e;
                } else if (result.e == 1) {
                    exception = getString(getResources().getIdentifier(
                            "exception4", "string", getPackageName()))
                            + result.e;
                } else {
                    exception = getString(getResources().getIdentifier(
                            "exception5", "string", getPackageName()))
                            + result.e;
                }
            }
        }
        if (callConfig != null) {
            callConfig.exception = exception;
        }
        // The frame was not recognised, so the capture is undone and later frames are examined
        // again.
        captured = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 113 && resultCode == RESULT_OK) {
            int nAuthorityFlag = data.getIntExtra("ReturnAuthority", -100000);
            int nInitSDKFlag = data.getIntExtra("ReturnInitIDCard", -100000);
            int nLoadImgFlag = data.getIntExtra(
                    "ReturnLoadImageToMemory", -100000);
            int nRecogFlag = data.getIntExtra("ReturnRecogIDCard", -100000);
            int nReturnTimes = data.getIntExtra("ReturnTimes", 50);
            int nCount = data.getIntExtra("ReturnCount", -100000);
            // Both paths are replaced from the extras before the success check, so they change
            // even when the recognition failed.
            headPath = data.getStringExtra("lpHeadFileName");
            imagePath = data.getStringExtra("ReturnLPFileName");
            if (nAuthorityFlag == 0 && nInitSDKFlag == 0 && nLoadImgFlag == 0
                    && nRecogFlag > 0) {
                String fieldName[] = (String[]) data
                        .getSerializableExtra("GetFieldName");
                String fieldValue[] = (String[]) data
                        .getSerializableExtra("GetRecogResult");
                if (callConfig != null) {
                    callConfig.GetFieldName = fieldName;
                    callConfig.fieldvalue = fieldValue;
                }
                for (int k = 1; k < fieldName.length; k++) {
                    if (fieldValue[k] != null) {
                        if (resultText.equals("")) {
                            resultText = fieldName[k] + ":" + fieldValue[k]
                                    + ",";
                        } else {
                            resultText = resultText + fieldName[k] + ":"
                                    + fieldValue[k] + ",";
                        }
                    }
                }
                if (callConfig != null
                        && callConfig.StoreRecogResultPath != null
                        && !callConfig.StoreRecogResultPath.equals("")) {
                    writeFile(callConfig.StoreRecogResultPath, resultText,
                            callConfig.isCreateRegFile);
                    resultPath = callConfig.StoreRecogResultPath;
                } else {
                    writeFile(resultPath, resultText, true);
                }

            } else {
                // On failure the stored exception text is cleared, not set to a message.
                if (callConfig != null) {
                    callConfig.exception = "";
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(128);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        hideSystemUi(getWindow().getDecorView());
        getWindow().addFlags(128);
        setContentView(com.scan.resource.layout.LayoutIds.idcard_carmera);
        screenHelper = new ScreenHelper(this);
        width = screenHelper.screenWidth;
        height = screenHelper.screenHeight;
        // Diagonal in inches from the pixel counts divided by the dots per inch on each axis. A
        // 1920x1080 screen at 320 dpi on both axes gives sqrt(6² + 3.375²), about 6.9, which is
        // below the 8 that layoutViews uses for the larger font.
        screenInches = Math.sqrt(Math.pow(displayMetrics.widthPixels
                / displayMetrics.xdpi, 2)
                + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi,
                2));
        System.out.println("Screen inches : " + screenInches);
        // The sizes are read here, before onResume opens the camera for the preview.
        initCameraSizes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (surfaceView != null)
            surfaceView.destroyDrawingCache();
        // The service is unbound only when it has connected and recogService is set; the field is
        // then cleared so that recognize examines no more frames.
        if (recogService != null) {
            unbindService(serviceConnection);
            recogService = null;
        }
        // Cancelling the task stops further autofocus requests from the timer.
        if (autoFocusTask != null) {
            autoFocusTask.cancel();
            autoFocusTask = null;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only the first back press event is handled, and returning true consumes it; repeats and
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseCamera();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!finished && busyCount == 0) {
            frameData = data;
            (new CameraActivity.RecognizeThread()).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If opening fails, camera stays null, a toast is shown and the preview setup below is
            // skipped.
            if (camera == null) {
                camera = Camera.open();
            }
        } catch (Exception e) {
            Toast.makeText(
                    getApplicationContext(),
                    getString(getResources().getIdentifier(
                            "open_camera_permisstion", "string",
                            getPackageName())), Toast.LENGTH_SHORT).show();
        }
        try {
            Timer mTimer = new Timer();
            // The existing task is kept when it is not null. Timer.schedule throws
            // IllegalStateException for a task that was already scheduled or cancelled; the catch
            // then only sends the layout message.
            if (autoFocusTask == null) {
                autoFocusTask = new TimerTask() {
                    public void run() {
                        if (camera != null) {
                            try {
                                focused = false;
                                autoFocus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
            }
            // The first focus request runs after 200 ms, then one every 2500 ms, each clearing
            // focused before asking the camera to focus.
            mTimer.schedule(autoFocusTask, 200, 2500);
        } catch (Exception e) {
            message = new Message();
            handler.sendMessage(message);
        }
        // Parameters are set before startPreview so that frames arrive at previewWidth by
        // previewHeight. surfaceChanged repeats this setup once the surface has a size.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            screenHelper.computePreviewSize(camera);
            previewWidth = screenHelper.previewWidth;
            previewHeight = screenHelper.previewHeight;
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            parameters.setPictureFormat(256);
            parameters.setExposureCompensation(0);
            parameters.setPreviewSize(previewWidth, previewHeight);
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setPreviewCallback(this);
            camera.setParameters(parameters);
            camera.startPreview();
            // Triggers layoutViews on the main thread now that the preview is running.
            message = new Message();
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        new Thread() {
            public void run() {
                d.zi().bA(CameraActivity.this);
            }
        }.start();
        // Views are found by resource name; getIdentifier returns 0 for an unknown name, and
        // findViewById then returns null.
        docTypeLayout = (RelativeLayout) findViewById(getResources()
                .getIdentifier("bg_camera_doctype", "id", getPackageName()));
        viewfinder = (ViewfinderView) findViewById(getResources()
                .getIdentifier("viewfinder_view", "id", getPackageName()));
        surfaceView = (SurfaceView) findViewById(getResources().getIdentifier(
                "surfaceViwe", "id", getPackageName()));
        backButton = (ImageButton) findViewById(getResources().getIdentifier(
                "imbtn_camera_back", "id", getPackageName()));
        docTypeText = (TextView) findViewById(getResources().getIdentifier(
                "tv_camera_doctype", "id", getPackageName()));

        idType = PrefUtils.getInt(
                getApplicationContext(), "nMainID",
                2);
        // On the first run only, the tip flag is turned off and the stored position reset to 0.
        if (PrefUtils.getBoolean(getApplicationContext(), "docTypeTip", true)) {
            PrefUtils.putBoolean(getApplicationContext(), "docTypeTip", false);
            PrefUtils.putInt(getApplicationContext(), "nMainIDPosition", 0);
        }
        // Registers this activity for surface events, so surfaceChanged can configure the preview
        // once the surface has a size; the push-buffer type matters only on older API levels and
        // is ignored on newer ones.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The task is cleared so that the next onResume builds and schedules a fresh one.
        if (autoFocusTask != null) {
            autoFocusTask.cancel();
            autoFocusTask = null;
        }
        releaseCamera();
    }

    @SuppressLint("NewApi")
    @TargetApi(19)
    public void onWindowFocusChanged(boolean paramBoolean) {
        super.onWindowFocusChanged(paramBoolean);
        // The system UI flags are applied again each time focus changes.
        hideSystemUi(getWindow().getDecorView());
    }

    /**
     * Builds the current local time as year, month, day, hour, minute and second, with every part
     * after the year padded to two digits; Time.month counts from 0, hence the +1, and hour 9
     * becomes "09".
     */
    public String timestampName() {
        String str = "";
        Time localTime = new Time();
        localTime.setToNow();
        int year = localTime.year;
        int month = localTime.month + 1;
        int day = localTime.monthDay;
        int hour = localTime.hour;
        int minute = localTime.minute;
        int second = localTime.second;
        if (month < 10) {
            str = String.valueOf(year) + "0" + String.valueOf(month);
        } else {
            str = String.valueOf(year) + String.valueOf(month);
        }
        if (day < 10) {
            str = str + "0" + String.valueOf(day);
        } else {
            str = str + String.valueOf(day);
        }
        if (hour < 10) {
            str = str + "0" + String.valueOf(hour);
        } else {
            str = str + String.valueOf(hour);
        }
        if (minute < 10) {
            str = str + "0" + String.valueOf(minute);
        } else {
            str = str + String.valueOf(minute);
        }
        if (second < 10) {
            str = str + "0" + String.valueOf(second);
        } else {
            str = str + String.valueOf(second);
        }
        return str;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName paramComponentName,
                                       IBinder paramIBinder) {
            // Only after this runs does recognize start examining frames; a disconnect sets
            // recogService back to null, and frames are skipped until it reconnects.
            recogService = ((c) paramIBinder);
        }

        public void onServiceDisconnected(ComponentName paramComponentName) {
            recogService = null;
        }
    };

    @SuppressLint("NewApi")
    @TargetApi(14)
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder,
                               int paramInt1, int paramInt2, int paramInt3) {
        // Repeats onResume's camera setup once the surface exists and has a size, so
        // setPreviewDisplay receives a ready surface; the handler message then lays the views out
        // again.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            screenHelper.computePreviewSize(camera);
            previewWidth = screenHelper.previewWidth;
            previewHeight = screenHelper.previewHeight;
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_AUTO))
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setExposureCompensation(0);
            parameters.setPreviewSize(previewWidth, previewHeight);
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setPreviewCallback(this);
            camera.setParameters(parameters);
            camera.startPreview();
            message = new Message();
            handler.sendMessage(message);
        }
    }

    public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
    }

    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
        // Locks the activity like releaseCamera, so a running recognize finishes before the camera
        // is stopped and released, and camera is set to null for onResume to reopen.
        synchronized (this) {
            try {
                if (camera != null) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception ex) {
                Log.i("TAG", ex.getMessage());
            }
        }
    }

    /**
     * One thread is started per accepted frame; its only work is to call recognize, which locks
     * the activity.
     */
    class RecognizeThread extends Thread {
        RecognizeThread() {
        }

        public void run() {
            recognize();
        }
    }
}
