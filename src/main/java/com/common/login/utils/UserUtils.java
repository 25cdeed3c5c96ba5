/*
 * Reads a user from the local database by id, and saves one keyed by operid.
 */
package com.common.login.utils;

import android.content.Context;

import com.common.common.db.SQLiteHelper;
import com.common.login.domain.User;

/**
 * 登录用户的本地缓存（SQLiteHelper 的 user / org 表）
 */
public class UserUtils {

    public static User getUser(Context context, String userid) {
        return new SQLiteHelper(context).getUser(userid);
    }

    public static void setUser(Context context, User user) {
        SQLiteHelper helper = new SQLiteHelper(context);
        // Check then write: an existing operid is updated in place, otherwise a new row is
        // inserted.
        if (helper.isUserExist(user.getOperid())) {
            helper.updateUser(user);
        } else {
            helper.insertUser(user);
        }
    }
}
