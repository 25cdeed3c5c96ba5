/*
 * Covers raising calls and handling drafts, with results checked in the server's "xhxy_calls"
 * collection under the account logged in by setUp. The add form refuses incomplete input one field
 * at a time with a toast and stores nothing. A complete form is stored with type "hj" and status
 * "sj_dxy", and the platform's waiting page reloads to show it. A case from the service hall opens
 * the form filled in, and the photo grid keeps one add tile. Drafts opened through openDraft can
 * be saved (type "cg"), called (type "cghj", once a contact and a responding unit are set) or
 * deleted, and changing a draft's category clears its item and unit. Helpers find pages among the
 * platform's nested fragments and drive the labelled fields and their pickers.
 */
package com.common.work.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.main.peoplescongressstar.view.ActionLabelTextView;
import com.common.work.call.fragment.CallResponseItemFragment;
import com.google.gson.JsonObject;
import com.syrolia.ui.MqsdDetailActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.Backend.find;
import static testsupport.Ui.click;
import static testsupport.Ui.findText;
import static testsupport.Ui.idle;
import static testsupport.Ui.indexOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;

/** Raising a call (CallResponseAddActivity) and editing, calling or deleting a draft (CallResponseCgDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class CallResponseAddActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Every test here runs as this account, logged in before each.
        login("wgy01", "Wgy@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCallRaisedFromThePlatformIsStoredAndListed() {
        // The platform activity is built directly with menu id "mobileyhbyNew". page waits for its
        // child page keyed by "mobilexyptdxy", which starts with 2 calls.
        CallResponseActivity platform = Robolectric.buildActivity(CallResponseActivity.class,
                new Intent().putExtra("menuid", "mobileyhbyNew")).setup().get();
        CallResponseItemFragment waiting = page(platform, "mobilexyptdxy");
        Backend.await("calls waiting", () -> waiting.listAdapter.getItemCount() == 2);
        click(platform.findViewById(R.id.module_title_right_tv));
        CallResponseAddActivity add = next(platform, CallResponseAddActivity.class);
        // The calling unit is already filled when the form opens, before anything is typed.
        assertEquals("阜安街道", field(add, R.id.response_add_hjdw).getContentValue());

        click(add.findViewById(R.id.commit_btn));
        // The category is the first check, made before any other field.
        assertEquals("请选择事件类别", ShadowToast.getTextOfLatestToast());

        choose(field(add, R.id.response_add_sxlb), "城市管理");
        choose(field(add, R.id.response_add_jtsx), "路灯维修");
        // Picking the item fills the responding unit from the server, so it is awaited rather than
        // asserted.
        Backend.await("responding unit", () -> "胶州市综合行政执法局".equals(field(add, R.id.response_add_xydw).getContentValue()));
        type(add, R.id.response_add_sxmc, "胶州湾路路灯夜间不亮");
        click(add.findViewById(R.id.commit_btn));
        // With the contact still missing the form is refused, and the collection stays at the 7
        // records it started with.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(7, server.collection("xhxy_calls").size());

        type(add, R.id.response_add_lxr, "李晓梅");
        type(add, R.id.response_add_lxrsjh, "13800000002");
        type(add, R.id.response_add_nr, "胶州湾路东段三盏路灯不亮");
        click(add.findViewById(R.id.commit_btn));
        Backend.await("call saved", add::isFinishing);

        // The new call is appended after those 7, at index 7.
        JsonObject call = server.collection("xhxy_calls").get(7).getAsJsonObject();
        assertEquals("hj", call.get("type").getAsString());
        assertEquals("sj_dxy", call.get("event_status").getAsString());
        assertEquals("胶州湾路路灯夜间不亮", call.get("call_title").getAsString());
        assertEquals("路灯维修", call.get("call_event_name").getAsString());
        assertEquals("xydw01", call.get("respond_unitid").getAsString());
        assertEquals("43158", call.get("call_unitid").getAsString());
        // With no photos added, fjpath is stored as an empty string.
        assertEquals("", call.get("fjpath").getAsString());
        // The waiting page reloads on its own after the save, going from 2 to 3 rows.
        Backend.await("list refreshed", () -> waiting.listAdapter.getItemCount() == 3);
        RecyclerView rows = waiting.getView().findViewById(R.id.recycler_view);
        // Laid out at a height of 800 so the rows are bound and their view holders exist.
        layout(rows, 800);
        List<String> row = Screens.visibleTexts(rows.findViewHolderForAdapterPosition(indexOf(rows, "路灯维修")).itemView);
        // The last text in the row is the call time, matched by pattern so the test holds at any
        // time of day; row.toString() is the failure message.
        assertTrue(row.toString(), row.contains("呼叫单位：阜安街道") && row.get(row.size() - 1).matches("呼叫时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    /**
     * A service-hall case is opened with the extras its list would send. Its call button appears
     * once the case has loaded, and the form it opens starts with the case's title and content.
     */
    @Test
    public void aCaseFromTheServiceHallOpensTheFormFilledIn() {
        Intent intent = new Intent().putExtra("guid", "e0004").putExtra("menuid", "mobilemsfwdbl").putExtra("sjly", "mssx")
                .putExtra("blid", "bl0004");
        MqsdDetailActivity detail = Robolectric.buildActivity(MqsdDetailActivity.class, intent).setup().get();
        // This waits for both the button and the loaded title, so the click sends the case's real
        // data and not empty fields.
        Backend.await("call button", () -> detail.findViewById(R.id.mobilexypthj).getVisibility() == View.VISIBLE
                && ((TextView) detail.findViewById(R.id.mqsd_detail_title)).getText().length() > 0);
        click(detail.findViewById(R.id.mobilexypthj));
        CallResponseAddActivity add = next(detail, CallResponseAddActivity.class);
        assertEquals("楼道堆物", field(add, R.id.response_add_sxmc).getContentValue());
        assertEquals("阜安小区5号楼2单元楼道堆放纸箱杂物，存在消防隐患。", field(add, R.id.response_add_nr).getContentValue());
    }

    @Test
    public void deletingOneOfFivePhotosLeavesOneAddTile() {
        // Builds five comma-separated URLs, ending in 1.jpg through 5.jpg, with no comma before
        // the first.
        StringBuilder photos = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            photos.append(i > 1 ? "," : "").append("http://127.0.0.1/ftp/case/").append(i).append(".jpg");
        }
        Intent intent = new Intent().putExtra("msfw", true).putExtra("photo", photos.toString());
        CallResponseAddActivity add = Robolectric.buildActivity(CallResponseAddActivity.class, intent).setup().get();
        AdapterView<?> grid = add.findViewById(R.id.add_imgs);
        // idle runs pending main-looper work so the adapter reflects the photos passed in.
        idle();
        // Six items for five photos means one add tile. After deleting one, 5 = 4 photos + 1 tile,
        // so the tile is not duplicated.
        assertEquals(6, grid.getAdapter().getCount());
        // A long press at position 0 opens the confirmation dialog; its ok button deletes that
        // photo.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_ok));
        idle();
        assertEquals(5, grid.getAdapter().getCount());
    }

    /**
     * Saving an edited draft keeps type "cg", stores the new title and keeps the chosen item. The
     * platform's draft page ("mobilexyptwhj") still lists 2 drafts.
     */
    @Test
    public void savingAnEditedDraftStoresTheNewText() {
        CallResponseCgDetailActivity draft = openDraft("xhxy0001");
        ((EditText) draft.findViewById(R.id.add_mc_et)).setText("福州路小区两盏路灯不亮");
        click(draft.findViewById(R.id.mobilexg));
        Backend.await("draft saved", draft::isFinishing);
        JsonObject call = call("xhxy0001");
        assertEquals("cg", call.get("type").getAsString());
        assertEquals("福州路小区两盏路灯不亮", call.get("call_title").getAsString());
        assertEquals("路灯维修", call.get("call_event_name").getAsString());
        CallResponseItemFragment drafts = page(Robolectric.buildActivity(CallResponseActivity.class,
                new Intent().putExtra("menuid", "mobileyhbyNew")).setup().get(), "mobilexyptwhj");
        Backend.await("drafts", () -> drafts.listAdapter.getItemCount() == 2);
    }

    @Test
    public void callingADraftNeedsAContactAndAUnitAndThenSendsIt() {
        // Both unit fields are emptied ahead of openDraft; the second refusal below, asking for a
        // responding unit, depends on this.
        call("xhxy0002").addProperty("respond_unitid", "");
        call("xhxy0002").addProperty("unitname", "");
        CallResponseCgDetailActivity draft = openDraft("xhxy0002");
        ((EditText) draft.findViewById(R.id.add_call_name)).setText("");
        click(draft.findViewById(R.id.mobilexypthj));
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        // The refused call leaves the stored status at "sj_whj".
        assertEquals("sj_whj", call("xhxy0002").get("event_status").getAsString());

        ((EditText) draft.findViewById(R.id.add_call_name)).setText("刘强");
        click(draft.findViewById(R.id.mobilexypthj));
        assertEquals("请选择响应单位", ShadowToast.getTextOfLatestToast());
        // Pending work is run before the check, so a screen that closed after the toast would also
        // be caught.
        idle();
        assertFalse(draft.isFinishing());
        assertEquals("sj_whj", call("xhxy0002").get("event_status").getAsString());

        click(draft.findViewById(R.id.add_mc_tv));
        View items = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("items", () -> findText(items, "小区环境整治") != null);
        ((View) findText(items, "小区环境整治").getParent()).performClick();
        // Choosing the item fills the responding unit from the server, which lets the third call
        // attempt pass.
        Backend.await("unit", () -> "胶州市住房和城乡建设局".equals(((TextView) draft.findViewById(R.id.add_xydw_tv)).getText().toString()));
        click(draft.findViewById(R.id.mobilexypthj));
        Backend.await("draft called", draft::isFinishing);
        JsonObject call = call("xhxy0002");
        assertEquals("cghj", call.get("type").getAsString());
        assertEquals("sj_dxy", call.get("event_status").getAsString());
        assertEquals("xydw02", call.get("respond_unitid").getAsString());
    }

    @Test
    public void deletingADraftRemovesIt() {
        CallResponseCgDetailActivity draft = openDraft("xhxy0002");
        click(draft.findViewById(R.id.mobilemsfwbtnsc));
        Backend.await("draft deleted", draft::isFinishing);
        assertNull(call("xhxy0002"));
    }

    // ---------- helpers ----------

    /** Opens a draft with the extras a row of the 未呼叫 tab sends; the grid worker's buttons show. */
    /** A new 事项类别 clears the old item and its unit, and its own items are offered (not the cached ones). */
    @Test
    public void aNewCategoryAsksForItsOwnItemAndUnit() {
        // An item is picked first so both item and unit hold values. The new category must then
        // empty both, the save must be refused, the stored item must stay, and the next item list
        // must be the new category's.
        CallResponseCgDetailActivity draft = openDraft("xhxy0002");
        click(draft.findViewById(R.id.add_mc_tv));
        View oldItems = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("items", () -> findText(oldItems, "小区环境整治") != null);
        ((View) findText(oldItems, "小区环境整治").getParent()).performClick();
        Backend.await("unit", () -> ((TextView) draft.findViewById(R.id.add_xydw_tv)).length() > 0);

        click(draft.findViewById(R.id.add_type_tv));
        View types = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("types", () -> findText(types, "教育服务") != null);
        ((View) findText(types, "教育服务").getParent()).performClick();
        assertEquals("", ((TextView) draft.findViewById(R.id.add_mc_tv)).getText().toString());
        assertEquals("", ((TextView) draft.findViewById(R.id.add_xydw_tv)).getText().toString());
        click(draft.findViewById(R.id.mobilexg));
        assertEquals("请选择具体事项", ShadowToast.getTextOfLatestToast());
        // The refused save left the stored item as it was.
        assertEquals("小区环境整治", call("xhxy0002").get("call_event_name").getAsString());

        click(draft.findViewById(R.id.add_mc_tv));
        View items = ShadowDialog.getLatestDialog().findViewById(R.id.id_dialog_list);
        Backend.await("its items", () -> findText(items, "校园周边设施维护") != null);
        // The old category's item is absent, so this list was fetched for the new category.
        assertNull(findText(items, "小区环境整治"));
    }

    /**
     * Builds the draft screen with the extras a row of the 未呼叫 tab sends. It waits until the title
     * is filled and the delete button shows, so callers get a loaded form with its buttons in
     * place.
     */
    private static CallResponseCgDetailActivity openDraft(String guid) {
        Intent intent = new Intent().putExtra("guid", guid).putExtra("menuid", "mobilexyptwhj");
        final CallResponseCgDetailActivity draft = Robolectric.buildActivity(CallResponseCgDetailActivity.class, intent).setup().get();
        Backend.await("draft", () -> ((TextView) draft.findViewById(R.id.add_mc_et)).getText().length() > 0
                && draft.findViewById(R.id.mobilemsfwbtnsc).getVisibility() == View.VISIBLE);
        return draft;
    }

    /**
     * The pages are added after the platform's setup, so this polls before looking up the page
     * once more to return it.
     */
    private static CallResponseItemFragment page(CallResponseActivity platform, String menuid) {
        Backend.await("page " + menuid, () -> findPage(platform, menuid) != null);
        return findPage(platform, menuid);
    }

    /**
     * The pages are child fragments of the fragment in R.id.mFragment, each tagged by a "menuid"
     * argument. It returns null while that host fragment is absent or no page matches.
     */
    private static CallResponseItemFragment findPage(CallResponseActivity platform, String menuid) {
        Fragment list = platform.getSupportFragmentManager().findFragmentById(R.id.mFragment);
        if (list == null) {
            return null;
        }
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f instanceof CallResponseItemFragment && menuid.equals(f.getArguments().getString("menuid"))) {
                return (CallResponseItemFragment) f;
            }
        }
        return null;
    }

    /**
     * The form's fields are ActionLabelTextView; tests read them with getContentValue.
     */
    private static ActionLabelTextView field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The editable part of a labelled field is its inner labeltext_content_edit view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) field(activity, id).findViewById(R.id.labeltext_content_edit)).setText(text);
    }

    /** Opens the field's picker once its entries have loaded, picks the entry and confirms. */
    private static void choose(ActionLabelTextView field, String text) {
        // The click is repeated inside the poll until a showing dialog lists the entry, since the
        // entries may arrive after the first click.
        Backend.await(text, () -> {
            field.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Screens.visibleTexts(dialog.getWindow().getDecorView()).contains(text);
        });
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        // Every touchable TextView with the exact text is clicked, then txt_ok confirms the
        // choice.
        for (View item : content.getTouchables()) {
            if (item instanceof TextView && text.contentEquals(((TextView) item).getText())) {
                item.performClick();
            }
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
    }

    /**
     * Returns null once the call has been deleted.
     */
    private JsonObject call(String guid) {
        return find(server, "xhxy_calls", "guid", guid);
    }
}
