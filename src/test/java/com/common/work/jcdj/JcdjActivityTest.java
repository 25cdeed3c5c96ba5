/*
 * Robolectric tests for the 基层党建 hub against a stub backend that is started and stopped around
 * each test. Each test logs in, builds JcdjActivity, and waits until the role menu has made the
 * mobilezzgk tab visible. It then uses hubPage to get the page view for a tab id and follows each
 * started intent with open into list and detail activities, checking the texts shown. tapRow polls
 * with a layout pass until a list has enough rows, then clicks one.
 */
package com.common.work.jcdj;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.common.main.dangyuan.dyfl.DyflActivity;
import com.common.work.jcdj.jcdj.InfoDetailActivity;
import com.common.work.jcdj.sbgdDwzn.DwznListActivity;
import com.common.work.jcdj.sbgdDwzn.SbgdListActivity;
import com.common.work.jcdj.zzgk.ZzgkDeatilActivity;
import com.common.work.jcdj.zzgk.ZzgkListActivity;
import com.common.x.tj.MainTJActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.first;
import static testsupport.Ui.hubPage;
import static testsupport.Ui.layout;
import static testsupport.Ui.login;
import static testsupport.Ui.open;
import static testsupport.Ui.texts;

/** The 基层党建 hub as HomeFragment opens it: one page per role menu, each page's first list and detail. */
@RunWith(RobolectricTestRunner.class)
public class JcdjActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so every test sees the stub's seed data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JcdjActivity openHub(String user, String password) {
        login(user, password);
        JcdjActivity hub = Robolectric.buildActivity(JcdjActivity.class).setup().get();
        // The mobilezzgk tab turns visible once the role menus load; until then the other page
        // lookups would find nothing.
        Backend.await("hub menu", () -> hub.findViewById(R.id.mobilezzgk).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** Waits for the list's rows, then taps the row at the index. */
    private static void tapRow(Activity activity, View root, int index) {
        // A one-element array, because the lambda cannot assign a local variable; the list found
        // in the last poll is kept for the click.
        RecyclerView[] list = new RecyclerView[1];
        Backend.await("rows", () -> {
            // Lays the activity out on each poll so the RecyclerView exists and has children to
            // click.
            layout(activity);
            list[0] = first(root, RecyclerView.class);
            // Waits for more than index + 1 items; for index 0 that means at least two rows.
            return list[0] != null && list[0].getAdapter().getItemCount() > index + 1;
        });
        // Clicks the laid-out child at that index.
        list[0].getChildAt(index).performClick();
    }

    @Test
    public void eachRoleGetsItsOwnPages() {
        JcdjActivity admin = openHub("admin", "Admin@123");
        // Admin sees all seven tabs, and the pager has exactly one page per visible tab.
        int[] all = {R.id.mobilezzgk, R.id.mobilejccz, R.id.mobilesbgd, R.id.mobilexczx, R.id.mobiledjkh, R.id.mobiledyfl, R.id.mobilewsdx};
        for (int tab : all) {
            assertEquals(View.VISIBLE, admin.findViewById(tab).getVisibility());
        }
        assertEquals(7, ((ViewPager) admin.findViewById(R.id.vp_jichu)).getAdapter().getCount());
        // The first tab, 组织概况, is checked when the hub opens.
        assertTrue(((android.widget.RadioButton) admin.findViewById(R.id.mobilezzgk)).isChecked());
        View dyfl = hubPage(admin, R.id.mobiledyfl);
        GridView grid = dyfl.findViewById(R.id.xczx_gridview);
        Backend.await("admin grid", () -> grid.getAdapter() != null);
        // Admin's 党员分类 grid has three entries.
        assertEquals(3, grid.getAdapter().getCount());

        JcdjActivity wgy = openHub("wgy01", "Wgy@1234");
        // wgy01 has no 党建考核 tab, so the pager drops to six pages and the grid to two entries,
        // headed by 积分排名.
        assertEquals(View.GONE, wgy.findViewById(R.id.mobiledjkh).getVisibility());
        assertEquals(6, ((ViewPager) wgy.findViewById(R.id.vp_jichu)).getAdapter().getCount());
        View wgyDyfl = hubPage(wgy, R.id.mobiledyfl);
        GridView wgyGrid = wgyDyfl.findViewById(R.id.xczx_gridview);
        Backend.await("wgy grid", () -> wgyGrid.getAdapter() != null);
        assertEquals(2, wgyGrid.getAdapter().getCount());
        assertEquals("积分排名", ((com.syrolia.bean.ViewBean) wgyGrid.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void organizationListOpensTheArticle() throws Exception {
        JcdjActivity hub = openHub("admin", "Admin@123");
        // jcdjfc_tv opens the organization list directly from the hub.
        hub.findViewById(R.id.jcdjfc_tv).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ZzgkListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = open(intent);
        tapRow(list, list.getWindow().getDecorView(), 0);
        List<String> rows = texts(list);
        // Checks that the list holds one given title and not the other.
        assertTrue(rows.contains("胶州市委组织部党委风采展示"));
        assertFalse(rows.contains("“红帆领航”党建品牌建设纪实"));

        Activity detail = open(shadowOf(list).getNextStartedActivity());
        WebView body = detail.findViewById(R.id.tv_detail_info);
        // The article body goes into the WebView through loadDataWithBaseURL, which is loaded
        // later, so the test waits until the shadow records a call.
        Backend.await("article", () -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("党建引领"));

        hub.findViewById(R.id.qszzgk_tv).performClick();
        Activity overview = open(shadowOf(hub).getNextStartedActivity());
        // With no overview record, the overview screen shows its empty-state text.
        assertTrue(texts(overview).contains("暂无全市组织概况信息"));
    }

    @Test
    public void jcczPageOpensTheReport() throws Exception {
        JcdjActivity hub = openHub("admin", "Admin@123");
        View jccz = hubPage(hub, R.id.mobilejccz);
        // The 基层传真 page is the hub's own view, so the hub activity is laid out and the page view
        // is searched for the list.
        tapRow(hub, jccz, 0);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(intent);
        Backend.await("detail", () -> ((TextView) detail.findViewById(R.id.tv_detail_title)).length() > 0);
        assertEquals("阜安街道开展“党员先锋岗”评选活动", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals("发布部门：阜安街道党工委", ((TextView) detail.findViewById(R.id.tv_detail_fbbm)).getText().toString());
    }

    @Test
    public void missingArticleShowsTheServerMessage() {
        openHub("admin", "Admin@123");
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent().putExtra("guid", "jc99").putExtra("type", "基层传真")).setup().get();
        Backend.await("refusal", () -> "未找到该记录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.module_prompt_loading_error).getVisibility());
        assertEquals("", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
    }

    /** Each 身边感动 title lists only its own kind of story (the title picks the info_type sent). */
    @Test
    public void sbgdTitlesFilterTheirStories() throws Exception {
        JcdjActivity hub = openHub("admin", "Admin@123");
        View sbgd = hubPage(hub, R.id.mobilesbgd);
        // Row 1 is 最美胶州人; its title travels in the intent and picks the stories the list asks for.
        tapRow(hub, sbgd, 1);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(SbgdListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("最美胶州人", intent.getStringExtra("title"));
        Activity list = open(intent);
        tapRow(list, list.getWindow().getDecorView(), 0);
        List<String> rows = texts(list);
        assertTrue(rows.contains("最美胶州人：社区医生刘红霞"));
        // A story of another kind must not appear in this list.
        assertFalse(rows.contains("扎根基层三十年的老支书王树林"));
        Activity detail = open(shadowOf(list).getNextStartedActivity());
        Backend.await("story", () -> ((TextView) detail.findViewById(R.id.tv_detail_title)).length() > 0);
        assertEquals("最美胶州人：社区医生刘红霞", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
    }

    @Test
    public void partySchoolGuideListsItsFiles() throws Exception {
        JcdjActivity hub = openHub("admin", "Admin@123");
        View wsdx = hubPage(hub, R.id.mobilewsdx);
        ViewPager tabs = wsdx.findViewById(R.id.viewPager);
        // The 网上党校 page has four tabs of its own.
        assertEquals(4, tabs.getAdapter().getCount());
        tapRow(hub, wsdx, 1);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(DwznListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = open(intent);
        tapRow(list, list.getWindow().getDecorView(), 0);
        // The guide list holds exactly two files.
        assertEquals(2, first(list.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        assertTrue(texts(list).contains("发展党员工作流程二十五步"));
    }

    @Test
    public void dyflGridOpensStatisticsRankingAndRules() {
        JcdjActivity hub = openHub("admin", "Admin@123");
        View dyfl = hubPage(hub, R.id.mobiledyfl);
        GridView grid = dyfl.findViewById(R.id.xczx_gridview);
        // Waits for all three entries, then lays the hub out so getChildAt returns grid cells.
        Backend.await("grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        layout(hub);
        String[] expected = {MainTJActivity.class.getName(), DyflActivity.class.getName(), DyflActivity.class.getName()};
        // The statistics entry sends no menuid, so the extra reads as null; the two DyflActivity
        // entries differ only by menuid.
        String[] menuids = {null, "mobile_dy_jfpm", "mobile_dy_jfgz"};
        for (int i = 0; i < 3; i++) {
            // Each click starts one activity, which is read straight away so the next loop pass
            // checks its own intent.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent intent = shadowOf(hub).getNextStartedActivity();
            assertEquals(expected[i], intent.getComponent().getClassName());
            assertEquals(menuids[i], intent.getStringExtra("menuid"));
        }
    }
}
