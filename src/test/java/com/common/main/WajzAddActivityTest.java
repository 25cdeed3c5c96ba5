/*
 * Covers the 爱胶州随手拍 report form, opened directly for a wgy01 login with the service menu's menuid.
 * The first test fills the title and matter, chooses a category, takes a photo and submits. It
 * then checks the case saved in the stub server's msfwcases collection and the uploaded file. The
 * second test checks that a form missing its matter is refused. click idles the main looper after
 * every tap so posted work has run before anything is asserted. reports counts the stored cases
 * whose sjly is wajz.
 */
package com.common.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jz.yunfan.R;
import com.syrolia.ui.MqsdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.deviceWithCamera;
import static testsupport.Ui.login;
import static testsupport.Ui.takePhoto;
import static testsupport.Ui.type;

/** 爱胶州随手拍 from the service menu: a report with its governance category and a photo, sent as sjly "wajz". */
@RunWith(RobolectricTestRunner.class)
public class WajzAddActivityTest {

    private StubServer server;
    private WajzAddActivity form;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        login("wgy01", "Wgy@1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WajzAddActivity.class);
        // The form is given the menu id the service menu would pass.
        intent.putExtra("menuid", "mobilewajzaddNew");
        form = Robolectric.buildActivity(WajzAddActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int reports() {
        int n = 0;
        for (JsonElement e : server.collection("msfwcases")) {
            // Assumes every stored case carries an sjly field.
            if ("wajz".equals(e.getAsJsonObject().get("sjly").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void reportWithItsCategoryAndAPhotoIsSentAndTheReportsListOpens() throws Exception {
        // The address field starts filled with the logged-in user's place.
        assertEquals("胶州市阜安街道", ((EditText) form.findViewById(R.id.mqsd_add_address_et)).getText().toString());
        type(form, R.id.mqsd_add_title_et, "楼道灯长明浪费电");
        type(form, R.id.mqsd_add_tbsx_tv, "8号楼楼道声控灯坏了，白天也一直亮着。");
        click(R.id.mqsd_add_nrfl_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup list = picker.findViewById(R.id.id_dialog_list);
        // The category picker fills asynchronously; once it shows three entries, child 1, the
        // second, is chosen, which the saved case records as cszllb 02.
        Backend.await("categories", () -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        // The device needs a camera before the add-photo tile is tapped.
        deviceWithCamera();
        GridView photos = form.findViewById(R.id.mqsd_add_imgs);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        takePhoto(form);
        // Tile 0 is the tapped add tile; taking the photo brings the grid from one item to two.
        Backend.await("photo shown", () -> photos.getAdapter().getCount() == 2);
        click(R.id.mqsd_add_commit_btn);
        Backend.await("sent", form::isFinishing);

        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = null;
        // Cases are matched by title, and the last match wins.
        for (JsonElement e : server.collection("msfwcases")) {
            if ("楼道灯长明浪费电".equals(e.getAsJsonObject().get("title").getAsString())) {
                sent = e.getAsJsonObject();
            }
        }
        assertEquals("wajz", sent.get("sjly").getAsString());
        assertEquals("02", sent.get("cszllb").getAsString());
        assertEquals("u0002", sent.get("userid").getAsString());
        assertEquals("13800000002", sent.get("lxrdh").getAsString());
        String path = sent.get("fjpath").getAsString();
        // The photo must be stored under /zxjfsh/ on the stub FTP root as a non-empty file, and
        // fjname must equal the last segment of fjpath.
        assertTrue(path, path.startsWith("/zxjfsh/") && new File(StubServer.FTP_ROOT, path).length() > 0);
        assertEquals(path.substring(path.lastIndexOf('/') + 1), sent.get("fjname").getAsString());
        assertEquals(MqsdActivity.class.getName(), Backend.startedActivity(form));
    }

    @Test
    public void reportWithoutItsMatterIsNotSent() {
        type(form, R.id.mqsd_add_title_et, "井盖松动");
        click(R.id.mqsd_add_commit_btn);
        // Without 提报事项 the commit only shows a toast.
        assertEquals("请填写提报事项", ShadowToast.getTextOfLatestToast());
        // Idling lets any posted finish run, so isFinishing below would show it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
        // The stub data already holds two wajz cases, so a count of 2 means nothing was added.
        assertEquals(2, reports());
    }
}
