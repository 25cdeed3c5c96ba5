/*
 * Offers a fixed, hard-coded list of area choices in a single-choice dialog. show() builds the
 * list anew on every call, with one Gb per entry filled through setDm and setMc, in the order the
 * entries will appear. It then passes the activity, the target TextView, the title and the list to
 * DialogSingleSelect and shows it.
 */
package com.syrolia.view;

import android.app.Activity;
import android.widget.TextView;

import com.common.common.dialog.DialogSingleSelect;
import com.common.login.domain.Gb;

import java.util.ArrayList;
import java.util.List;

public class AreaDialogUtil {
    public static void show(Activity context, TextView textView, String title) {
        List<Gb> mDatas = new ArrayList<>();

        // The "全市" entry is added first so it leads the list, ahead of the individual street and
        // town entries.
        Gb data = new Gb();
        data.setDm("");
        data.setMc("全市");
        mDatas.add(data);

        // A new Gb is created for each entry because the list keeps references. Reusing one object
        // would leave every row holding the values set last.
        data = new Gb();
        data.setDm("43158");
        data.setMc("阜安街道");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43233");
        data.setMc("中云街道");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43275");
        data.setMc("胶北街道");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43241");
        data.setMc("三里河街道");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43232");
        data.setMc("九龙街道");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43234");
        data.setMc("胶东街道");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43261");
        data.setMc("李哥庄镇");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43164");
        data.setMc("胶莱镇");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43251");
        data.setMc("胶西镇");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43249");
        data.setMc("里岔镇");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43247");
        data.setMc("铺集镇");
        mDatas.add(data);

        data = new Gb();
        data.setDm("43242");
        data.setMc("洋河镇");
        mDatas.add(data);

        // Nothing is returned from here; the selection is handled by DialogSingleSelect, which is
        // given the TextView.
        DialogSingleSelect singleSelect = new DialogSingleSelect(context, textView, title, mDatas);
        singleSelect.show();
    }
}
