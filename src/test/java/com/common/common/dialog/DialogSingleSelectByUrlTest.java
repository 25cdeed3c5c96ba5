package com.common.common.dialog;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.activity.MainContentActivity;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;

/** The dictionary picker every form uses: filled from qryDictList, then from the local cache. */
@RunWith(RobolectricTestRunner.class)
public class DialogSingleSelectByUrlTest {

    @Test
    public void picksFromTheServersDictionaryAndThenFromTheCache() throws Exception {
        StubServer server = Backend.start();
        MainContentActivity activity = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        TextView field = new TextView(activity);

        activity.selectDanXuanByUrl(field, "问题类别", "cszllb");
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final LinearLayout list = dialog.findViewById(R.id.id_dialog_list);
        Backend.await("dictionary", () -> list.getChildCount() == 3);
        assertEquals("[环境卫生, 市政设施, 邻里纠纷]", Screens.visibleTexts(list).toString());
        // the reply is written to the cache from an io thread that posts back to the main looper;
        // a pick cancels the dialog and with it a save still pending
        Backend.await("saved dictionary", () -> GbUtils.getGb(activity, "cszllb").size() == 3);
        ((ViewGroup) list.getChildAt(1)).performClick();
        assertEquals("市政设施", field.getText().toString());
        assertEquals("02", field.getTag());

        server.stop();
        activity.selectDanXuanByUrl(field, "问题类别", "cszllb");
        LinearLayout cached = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("cached dictionary", () -> cached.getChildCount() == 3);
        List<String> texts = Screens.visibleTexts(cached);
        assertEquals("市政设施", texts.get(1));
    }
}
