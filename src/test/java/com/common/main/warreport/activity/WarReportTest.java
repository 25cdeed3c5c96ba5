/*
 * Exercises the feed screen opened by the menu id "mobilelfzbNew" under Robolectric, against a
 * server started before each test and stopped after it. Each test logs in, opens the menu, waits
 * for rows to load, then acts through clicks, dialogs and popups. It checks both what the screens
 * show and what the server's collections hold: "lfzb" for posts and "lfzbdz" for like records,
 * each keyed by post and user. Backend.await polls until the screen's asynchronous loads settle,
 * so most checks follow a wait rather than an immediate assertion.
 */
package com.common.main.warreport.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Backend.find;
import static testsupport.Ui.awaitRows;
import static testsupport.Ui.awaitText;
import static testsupport.Ui.click;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.deviceWithCamera;
import static testsupport.Ui.findText;
import static testsupport.Ui.first;
import static testsupport.Ui.indexOf;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.openMenu;
import static testsupport.Ui.recycler;
import static testsupport.Ui.takePhoto;
import static testsupport.Ui.texts;

/** 双炼动态 (J17): the feed opened from its service-menu item, posting, liking, the praise list, filter and deletion. */
@RunWith(RobolectricTestRunner.class)
public class WarReportTest {

    /**
     * Replaced for every test by setUp; the tests read its collections directly to see what the
     * app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped in tearDown, so each test begins from what start()
        // provides rather than from an earlier test's posts or likes.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The admin feed loads its three rows with the add button hidden, while the other account sees
     * it. The second check waits for the button instead of asserting at once, since it may become
     * visible only after the screen's data arrives.
     */
    @Test
    public void onlyTheRoleWithTheAddButtonMayPost() {
        login("admin", "Admin@123");
        Activity admin = openMenu(server, "mobilelfzbNew");
        // Waiting for the three rows first makes the hidden-button assertion run against a loaded
        // screen rather than one still fetching.
        awaitRows(admin, recycler(admin, 0), 3);
        assertFalse(admin.findViewById(R.id.activity_doubleregister_tosubmit).isShown());

        // Logging in again replaces the session before the second openMenu, so the same menu is
        // opened under the other role.
        login("wgy01", "Wgy@1234");
        Activity wgy = openMenu(server, "mobilelfzbNew");
        Backend.await("add button", () -> wgy.findViewById(R.id.activity_doubleregister_tosubmit).isShown());
    }

    /**
     * Covers the whole life of a post. An empty post is refused with a toast and nothing is
     * stored; text plus one camera photo is saved under the poster's user id with one file. The
     * new post then shows in the account's own list and in its detail, and opens for editing with
     * the photo still there. Re-saving the edit keeps the stored file path.
     */
    @Test
    public void postWithAPhotoIsPublishedAndKeepsItsPhoto() throws Exception {
        login("wgy01", "Wgy@1234");
        // Prepared before the screen opens, ahead of the takePhoto call that answers the picker
        // below.
        deviceWithCamera();
        Activity list = openMenu(server, "mobilelfzbNew");
        Backend.await("add button", () -> list.findViewById(R.id.activity_doubleregister_tosubmit).isShown());
        click(list.findViewById(R.id.activity_doubleregister_tosubmit));
        Activity submit = next(list);
        // The count taken here lets the empty-commit check prove that no record was added.
        int before = server.collection("lfzb").size();

        click(submit.findViewById(R.id.warreport_commit_commit));
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.collection("lfzb").size());

        ((EditText) submit.findViewById(R.id.warreport_commit_reportcontent)).setText("组织党员志愿者为小区老人义务理发");
        GridView photos = submit.findViewById(R.id.warreport_commit_reportpic);
        // Item 0 of the grid opens a dialog holding a ListView; item 0 of that list is then
        // picked, and takePhoto answers it with a picture.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        ListView sheet = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        sheet.performItemClick(sheet.getAdapter().getView(0, null, sheet), 0, 0);
        takePhoto(submit);
        // Two items here means the photo plus one further tile. The read-only detail grid later
        // holds 1 for the same single photo, so only the editable grid carries the extra tile.
        Backend.await("photo shown", () -> photos.getAdapter().getCount() == 2);
        click(submit.findViewById(R.id.warreport_commit_commit));
        Backend.await("saved", submit::isFinishing);
        JsonObject saved = find(server, "lfzb", "dynamic", "组织党员志愿者为小区老人义务理发");
        assertEquals("u0002", saved.get("userid").getAsString());
        assertEquals(1, saved.getAsJsonArray("files").size());

        // the new post shows its author and photo, opens with it, and opens for editing with it from 我的上报
        Activity again = openMenu(server, "mobilelfzbNew");
        // Page index 1 holds the account's own posts. layout runs inside the poll because visible
        // texts and view holders exist only for rows that have been laid out.
        RecyclerView mine = recycler(again, 1);
        Backend.await("new post", () -> {
            layout(again);
            return Screens.visibleTexts(mine).contains("组织党员志愿者为小区老人义务理发");
        });
        // indexOf gives the adapter position of the row showing the text;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out,
        // hence the layout calls above.
        View row = mine.findViewHolderForAdapterPosition(indexOf(mine, "组织党员志愿者为小区老人义务理发")).itemView;
        assertTrue(Screens.visibleTexts(row).contains("李晓梅"));
        RecyclerView rowPhotos = first(row.findViewById(R.id.warreport_listitem_imagelayout), RecyclerView.class);
        assertEquals(1, rowPhotos.getAdapter().getItemCount());
        clickRow(again, mine, indexOf(mine, "组织党员志愿者为小区老人义务理发"));
        Activity detail = next(again);
        assertEquals("李晓梅", ((TextView) detail.findViewById(R.id.warreport_detail_creator)).getText().toString());
        GridView detailPhotos = detail.findViewById(R.id.warreport_commit_reportpic);
        Backend.await("detail photo", () -> detailPhotos.getAdapter().getCount() == 1);
        // The row's action button opens a dialog with edit and delete entries; edit starts a new
        // activity on top of the feed.
        click(row.findViewById(R.id.warreport_listitem_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.warreport_action_edit));
        Activity edit = next(again);
        assertEquals("组织党员志愿者为小区老人义务理发",
                ((TextView) edit.findViewById(R.id.warreport_commit_reportcontent)).getText().toString());
        GridView editPhotos = edit.findViewById(R.id.warreport_commit_reportpic);
        // The edit grid again holds 2, the stored photo plus the extra tile, matching the count
        // right after the photo was taken.
        Backend.await("edit photo", () -> editPhotos.getAdapter().getCount() == 2);
        // The path stored by the first save is compared after saving the edit unchanged, so the
        // edit must send back the existing file path instead of dropping it.
        String url = saved.getAsJsonArray("files").get(0).getAsString();
        click(edit.findViewById(R.id.warreport_commit_commit));
        Backend.await("edited", edit::isFinishing);
        assertEquals(url, find(server, "lfzb", "dynamic", "组织党员志愿者为小区老人义务理发").getAsJsonArray("files").get(0).getAsString());
    }

    /**
     * A like is stored as a "lfzbdz" record for post lf0002 and this user, and the row's count
     * text updates. A reopened feed shows the stored count and a selected heart only on the liked
     * row, and that row's detail lists its likers with their role. Tapping the heart of an
     * already-liked post (lf0001) removes the record, and the liker drops out of its detail.
     */
    @Test
    public void detailShowsWhoLikedItAndALikeIsStored() {
        login("admin", "Admin@123");
        Activity list = openMenu(server, "mobilelfzbNew");
        RecyclerView all = recycler(list, 0);
        awaitRows(list, all, 3);
        // Rows are found by a text they show rather than a fixed position, so the test holds
        // whatever order the server returns.
        View row = all.findViewHolderForAdapterPosition(indexOf(all, "张立新")).itemView;
        click(row.findViewById(R.id.warreport_listitem_heart));
        Backend.await("like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject like = find(server, "lfzbdz", "lfzbid", "lf0002", "userid", "u0001");
        assertNotNull(like);
        // Laid out again so the row is rebound with the new count before its texts are read.
        layout(list);
        assertTrue(Screens.visibleTexts(all.findViewHolderForAdapterPosition(indexOf(all, "张立新")).itemView).contains("2"));

        // reopened, the feed answers the likes as stored: this user's heart and the count of likes
        Activity reopened = openMenu(server, "mobilelfzbNew");
        RecyclerView feed = recycler(reopened, 0);
        awaitRows(reopened, feed, 3);
        View liked = feed.findViewHolderForAdapterPosition(indexOf(feed, "张立新")).itemView;
        assertTrue(Screens.visibleTexts(liked).contains("2"));
        // getCreatedFromResId tells which drawable the ImageView was set from, which separates the
        // selected heart from the unselected one.
        assertEquals(R.drawable.heartselect, shadowOf(((ImageView) liked.findViewById(R.id.warreport_listitem_heart)).getDrawable()).getCreatedFromResId());
        View notLiked = feed.findViewHolderForAdapterPosition(indexOf(feed, "孙志强")).itemView;
        assertEquals(R.drawable.heartunselect, shadowOf(((ImageView) notLiked.findViewById(R.id.warreport_listitem_heart)).getDrawable()).getCreatedFromResId());
        clickRow(reopened, feed, indexOf(feed, "张立新"));
        Activity likes = next(reopened);
        awaitText(likes, "王建国");
        assertTrue(texts(likes).contains("区级管理员"));
        // This guards against a missing name or role being rendered as the literal text "null".
        assertFalse(texts(likes).contains("null"));

        // Goes back to the first feed activity, still alive behind the ones opened since, to open
        // a different row's detail.
        clickRow(list, all, indexOf(all, "李晓梅"));
        Activity detail = next(list);
        awaitText(detail, "张立新");
        List<String> texts = Screens.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("王建国"));
        assertTrue(texts.contains("今天和社区志愿者一起清理了阜安花园的卫生死角，小区环境焕然一新。"));

        // a liked post's heart takes the like back: the liker leaves its praise list
        click(all.findViewHolderForAdapterPosition(indexOf(all, "李晓梅")).itemView.findViewById(R.id.warreport_listitem_heart));
        // The same heart view toggles, so the toast text is what tells this unlike apart from the
        // earlier like.
        Backend.await("unlike", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(find(server, "lfzbdz", "lfzbid", "lf0001", "userid", "u0001"));
        clickRow(list, all, indexOf(all, "李晓梅"));
        Activity again = next(list);
        awaitText(again, "张立新");
        // A freshly opened detail is checked, so the removal must come from the server's data and
        // not only from the old screen.
        assertFalse(Screens.visibleTexts(again.getWindow().getDecorView()).contains("王建国"));
    }

    /**
     * Picking one work direction in the filter popup and confirming narrows the feed to a single
     * post. The popup's choices come from the server, which is why they are awaited before the
     * click.
     */
    @Test
    public void workDirectionFilterNarrowsTheFeed() {
        login("admin", "Admin@123");
        Activity list = openMenu(server, "mobilelfzbNew");
        RecyclerView all = recycler(list, 0);
        awaitRows(list, all, 3);
        click(list.findViewById(R.id.ninghtschool_teacherscreen_fieldbutton));
        // The popup is not part of the activity's view tree, so it is reached through
        // Robolectric's latest popup window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Backend.await("directions", () -> findText(pop, "疫情防控") != null);
        click(findText(pop, "疫情防控"));
        click(pop.findViewById(R.id.doubleregister_screenok));
        // The adapter counts a footer item as well, so 1 + 1 means exactly one post.
        Backend.await("filtered", () -> all.getAdapter().getItemCount() == 1 + 1); // one post and the footer
        awaitText(list, "在阜安第一线段卡口值守，测温登记来往人员86人次。");
    }

    /**
     * The account's own list starts with one post, and the third page holds the post it liked at
     * position 0. Deleting through the action dialog and then the confirmation dialog removes
     * lf0001 from the server and leaves only the footer in the list.
     */
    @Test
    public void ownPostIsDeletedFromMyReports() {
        login("wgy01", "Wgy@1234");
        Activity list = openMenu(server, "mobilelfzbNew");
        RecyclerView mine = recycler(list, 1);
        Backend.await("own post", () -> mine.getAdapter().getItemCount() == 1 + 1);
        ((ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The pager is moved to page 2 before that page's list is read and awaited.
        RecyclerView liked = recycler(list, 2);
        Backend.await("liked post", () -> liked.getAdapter().getItemCount() == 1 + 1);
        assertEquals(0, indexOf(liked, "张立新"));
        View row = mine.findViewHolderForAdapterPosition(indexOf(mine, "李晓梅")).itemView;
        click(row.findViewById(R.id.warreport_listitem_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.warreport_action_delete));
        // The delete entry opens a second dialog, so getLatestDialog now returns the confirmation
        // rather than the action dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(findText(confirm.getWindow().getDecorView(), "确定"));
        Backend.await("deleted", () -> find(server, "lfzb", "guid", "lf0001") == null);
        // A count of 0 + 1 is the footer alone: no posts remain.
        Backend.await("row removed", () -> mine.getAdapter().getItemCount() == 0 + 1);
    }
}
