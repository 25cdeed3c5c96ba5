/*
 * Reads dictionary entries from the local database by category code, and saves a list by upserting
 * each entry on its dm and lb_dm pair.
 */
package com.common.login.utils;

import android.content.Context;

import com.common.common.db.SQLiteHelper;
import com.common.login.domain.Gb;

import java.util.List;

/**
 * 字典项的本地缓存（SQLiteHelper 的 GB 表）
 */
public class GbUtils {

    public static List<Gb> getGb(Context context, String lbdm) {
        return new SQLiteHelper(context).queryGbsByLbdm(lbdm);
    }

    public static void setGb(Context context, List<Gb> gbs) {
        SQLiteHelper helper = new SQLiteHelper(context);
        // A null list throws here; an empty list writes nothing.
        for (Gb gb : gbs) {
            if (helper.isGbExist(gb.getDm(), gb.getLb_dm())) {
                helper.updateGb(gb);
            } else {
                helper.insertGb(gb);
            }
        }
    }
}
