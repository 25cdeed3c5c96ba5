/*
 * Two menu items share one list screen, and the menu id passed to openMenu decides which content
 * it loads. With "mobilexcfcNew" the list can be narrowed by a search term, and a row opens a
 * detail that receives the row's id as the "xcguid" extra. With "mobiletylhNew" the title and rows
 * differ. Both tests run under the account logged in by setUp against a server started per test.
 */
package com.common.main.xcfc;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import static testsupport.Ui.awaitRows;
import static testsupport.Ui.awaitText;
import static testsupport.Ui.click;
import static testsupport.Ui.clickRow;
import static testsupport.Ui.login;
import static testsupport.Ui.next;
import static testsupport.Ui.openMenu;

/** 新村(社区)风采 / 头雁领航 (J18), opened from their service-menu items: list, search and the detail fetched by MvpModel. */
@RunWith(RobolectricTestRunner.class)
public class XcfcMainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Both tests use the same account, so login happens once before each.
        login("wgy01", "Wgy@1234");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void villageShowcaseIsSearchedAndOpensItsDetail() {
        Activity list = openMenu(server, "mobilexcfcNew");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        awaitRows(list, rows, 3);
        assertEquals("新村(社区)风采", ((TextView) list.findViewById(R.id.title)).getText().toString());
        ((EditText) list.findViewById(R.id.ranking_search_et)).setText("西湖");
        click(list.findViewById(R.id.ranking_search_img));
        // The footer counts as an item, so 1 + 1 is a single match for the search term.
        Backend.await("searched", () -> rows.getAdapter().getItemCount() == 1 + 1); // one showcase and the footer
        awaitText(list, "西湖社区：邻里守望一家亲");

        // After the search the only match sits at position 0.
        clickRow(list, rows, 0);
        Activity detail = next(list);
        // The detail gets the row's id through this extra and loads its text from it, checked by
        // the awaited body text below.
        assertEquals("xc0002", detail.getIntent().getStringExtra("xcguid"));
        awaitText(detail, "西湖社区整合辖区资源，建成社区食堂、托老所和四点半课堂。");
        assertTrue(Screens.visibleTexts(detail.getWindow().getDecorView()).contains("西湖社区：邻里守望一家亲"));
    }

    @Test
    public void menuIdChoosesTheLeadersPage() {
        Activity list = openMenu(server, "mobiletylhNew");
        awaitText(list, "扎根基层二十年");
        assertEquals("头雁领航", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // A row from the other menu's list is absent, showing that the menu id chose the data and
        // not only the title.
        assertFalse(Screens.visibleTexts(list.getWindow().getDecorView()).contains("阜安社区：党建引领美丽家园"));
    }
}
