/*
 * Local SQLite cache for a logged-in user, that user's organisation permission rows, and GB
 * dictionary entries holding a code, a name and a category code. Each data method opens the
 * database for its statement or query and closes it afterwards. All of them are synchronized on
 * the helper instance, so calls on one instance do not overlap. Saving a user writes the user row
 * and then replaces every org row stored under its operid. Writes other than clearAll catch and
 * print their exceptions, while reads let them propagate. Queries map cursor columns by position:
 * column 0 is the autoincrement id, and the rest follow the CREATE TABLE order.
 */
package com.common.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.login.domain.Gb;
import com.common.login.domain.Org;
import com.common.login.domain.User;

import java.util.ArrayList;
import java.util.List;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASENAME = "igrid_standardization.db";
    private static final int DATABASEVERSION = 1;


    /**
     * Opens the fixed database file at schema version 1; onCreate runs on the first open, and
     * onUpgrade runs when this version rises.
     */
    public SQLiteHelper(Context context) {
        super(context, DATABASENAME, null, DATABASEVERSION);
    }

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASENAME, factory, DATABASEVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All three CREATE statements share one try, so if one fails, the tables after it are not
        // created and the error is only printed.
        try {
            //创建 用户 个人信息表
            String sql = "CREATE TABLE [user] ( " +
                    "[id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "[operid] TEXT, " +
                    "[opername] TEXT " + //用户登录账号
                    ");";
            System.out.println("创建登录用户缓存表");
            db.execSQL(sql);

            //创建 org 表  用户  组织 权限 信息表
            sql = "CREATE TABLE [org] ( " +
                    "[id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "[orgid] TEXT, " +     //组织ID
                    "[orgname] TEXT, " +    //组织名称
                    "[orglevel] TEXT, " + //组织级别
                    "[orgtype] TEXT, " +  //组织类别
                    "[operid] TEXT" + //用户登录账号
                    ");";
            System.out.println("创建用户组织权限级别缓存表");
            db.execSQL(sql);


            //创建 GB  国标字典 缓存表
            sql = "CREATE TABLE [GB] ( " +
                    "[id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                    "[dm] TEXT, " +     //编码
                    "[mc] TEXT, " +    //名称
                    "[lb_dm] TEXT" + //类别代码
                    ");";
            System.out.println("创建基础国标标准类别缓存表");
            db.execSQL(sql);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("oldVersion==" + oldVersion
                + "   newVersion==" + newVersion);
        if (oldVersion == newVersion) {
            return;
        }
        // The user, org and GB tables are dropped before onCreate runs again.
        if (newVersion > oldVersion) {
            String sql = "DROP TABLE if exists user";
            db.execSQL(sql);
            sql = "DROP TABLE if exists org";
            db.execSQL(sql);
            sql = "DROP TABLE if exists GB";
            db.execSQL(sql);
            // This runs after the drops, so the tables are rebuilt empty and every cached user,
            // org and dictionary row is lost.
            onCreate(db);
        }
    }

    /**
     * @param user 将用户信息插入数据库
     */
    public synchronized void insertUser(User user) {
        // The user row is written first, and if that fails the catch skips the org rewrite too.
        // Otherwise the old org rows for the operid are deleted and each authlist entry is
        // inserted under it, with each call opening and closing its own connection. A null
        // authlist leaves the user with no org rows.
        try {
            // operid has no unique constraint, so inserting an operid that is already present adds
            // a second user row.
            String sql = "insert into user (operid,opername) values(?,?);";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, new String[]{user.getOperid(), user.getOpername()});
            db.close();

            deleteOrg(user.getOperid());
            List<Org> authlist = user.getAuthlist();
            if (authlist != null) {
                for (Org gb : authlist) {
                    insertOrg(gb, user.getOperid());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断数据库是否已存在这个ID的用户
     */
    public synchronized boolean isUserExist(String memId) {

        // count(*) always yields exactly one row, so moveToFirst has a row to read. A null memId
        // is sent as the text "null".
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select count(*) from user where operid= ?";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(memId)});
        c.moveToFirst();
        long length = c.getLong(0);
        c.close();
        db.close();
        return length > 0;
    }

    /**
     * 更新数据库用户信息
     */
    public synchronized void updateUser(User user) {
        // Only opername changes. An operid with no user row updates nothing, yet its org rows are
        // still replaced as in insertUser.
        try {
            String sql = "update user set opername=? where operid=?;";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, new String[]{user.getOpername(), user.getOperid()});
            db.close();

            deleteOrg(user.getOperid());
            List<Org> authlist = user.getAuthlist();
            if (authlist != null) {
                for (Org gb : authlist) {
                    insertOrg(gb, user.getOperid());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到用户
     */
    public synchronized User getUser(String yhid) {
        // Returns an empty User rather than null when no row matches. Only the first matching row
        // is read, and its permission list is loaded through queryOrgList.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from user where operid=?;";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(yhid)});
        User user = new User();
        if (c.moveToFirst()) {
            user.setOperid(c.getString(1));
            user.setOpername(c.getString(2));

            user.setAuthlist(queryOrgList(yhid));
        }
        c.close();
        db.close();
        return user;
    }

    /**
     * 将权限信息插入数据库
     *
     * @param org 权限组织信息
     */
    public synchronized void insertOrg(Org org, String operid) {
        try {
            String sql = "insert into org (orgid,orgname,orglevel,orgtype,operid) values(?,?,?,?,?);";
            SQLiteDatabase db = this.getWritableDatabase();
            // orgid and orglevel are turned into text by concatenation so that the String[]
            // binding accepts them.
            db.execSQL(sql, new String[]{org.getOrgid() + "", org.getOrgname(), org.getOrglevel() + "", org.getOrgtype(), operid});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空对应id的所有权限信息
     */
    public synchronized void deleteOrg(String operid) {
        try {
            // Removes every org row for the operid; a call that matches no rows is not an error.
            String sql = "delete from org where operid=?;";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, new String[]{operid});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 用户权限 列表
     */
    public synchronized List<Org> queryOrgList(String operid) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns 1 to 4 map to orgid, orgname, orglevel and orgtype, and the stored operid in
        // column 5 is not copied back. An unknown operid yields an empty list.
        Cursor cursor = db.rawQuery("select * from org where operid= ?;", new String[]{String.valueOf(operid)});
        List<Org> newsList = new ArrayList<Org>();
        while (cursor.moveToNext()) {
            Org gb = new Org();
            gb.setOrgid(cursor.getString(1));
            gb.setOrgname(cursor.getString(2));
            gb.setOrglevel(cursor.getString(3));
            gb.setOrgtype(cursor.getString(4));

            newsList.add(gb);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return newsList;
    }

    /**
     * @param gb 将字典项插入数据库
     */
    public synchronized void insertGb(Gb gb) {
        try {
            // There is no duplicate check here; isGbExist and updateGb both key on the dm and
            // lb_dm pair.
            String sql = "insert into GB (dm,mc,lb_dm) values(?,?,?);";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, new String[]{gb.getDm() + "", gb.getMc(), gb.getLb_dm()});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断数据库是否已存在字典项
     */
    public synchronized boolean isGbExist(String dm, String lb_dm) {
        // A null code or category returns false without touching the database.
        if (dm != null && lb_dm != null) {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "select count(*) from GB where dm= ? and lb_dm=?";
            Cursor c = db.rawQuery(sql, new String[]{dm, lb_dm});
            c.moveToFirst();
            long length = c.getLong(0);
            c.close();
            db.close();
            return length > 0;
        } else {
            return false;
        }

    }

    /**
     * 更新字典项
     */
    public synchronized void updateGb(Gb gb) {
        try {
            // Matches on the dm and lb_dm pair and changes only mc; no row is added when none
            // matches.
            String sql = "update GB set mc=? where dm=? and lb_dm=?;";
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, new String[]{gb.getMc(), gb.getDm(), gb.getLb_dm()});
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到字典项
     */
    public synchronized Gb getGb(String itemdm, String lbdm) {
        // Like getUser, this returns an empty Gb when the pair is not found.
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from GB where dm=? and lb_dm=?;";
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(itemdm), String.valueOf(lbdm)});
        Gb gb = new Gb();
        if (c.moveToFirst()) {
            gb.setDm(c.getString(1));
            gb.setMc(c.getString(2));
            gb.setLb_dm(c.getString(3));
        }
        c.close();
        db.close();
        return gb;
    }

    /**
     * 得到特定大类 字典项列表
     */
    public synchronized List<Gb> queryGbsByLbdm(String lbdm) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every entry of the category, with all code levels mixed together.
        Cursor cursor = db.rawQuery("select * from GB where lb_dm= ? ", new String[]{String.valueOf(lbdm)});
        List<Gb> newsList = new ArrayList<Gb>();
        while (cursor.moveToNext()) {
            Gb gb = new Gb();

            gb.setDm(cursor.getString(1));
            gb.setMc(cursor.getString(2));
            gb.setLb_dm(cursor.getString(3));
            newsList.add(gb);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return newsList;
    }

    /**
     * 得到特定大类 下 一级项目列表
     */
    public synchronized List<Gb> queryGbsByLbdmFirst(String lbdm) {
        SQLiteDatabase db = this.getReadableDatabase();
        // In LIKE an underscore matches exactly one character, so '__' keeps only two-character
        // codes, the top level of the category: "11" matches, "1101" does not.
        Cursor cursor = db.rawQuery("select * from GB where dm like '__' and lb_dm= ? ", new String[]{String.valueOf(lbdm)});
        List<Gb> newsList = new ArrayList<Gb>();
        while (cursor.moveToNext()) {
            Gb gb = new Gb();

            gb.setDm(cursor.getString(1));
            gb.setMc(cursor.getString(2));
            gb.setLb_dm(cursor.getString(3));

            newsList.add(gb);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return newsList;
    }

    /**
     * 得到特定大类 某一级下 下二级项目列表
     */
    public synchronized List<Gb> queryGbsByLbdmSecond(String lbdm, String dm) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The parent code followed by two underscores matches only codes that are exactly two
        // characters longer and start with it: dm "11" gives "1101" and "1199", but not "110101"
        // or "11" itself.
        Cursor cursor = db.rawQuery("select * from GB where dm like ? and lb_dm= ? ",
                new String[]{String.valueOf(dm) + "__", String.valueOf(lbdm)});
        List<Gb> newsList = new ArrayList<Gb>();
        while (cursor.moveToNext()) {
            Gb gb = new Gb();

            gb.setDm(cursor.getString(1));
            gb.setMc(cursor.getString(2));
            gb.setLb_dm(cursor.getString(3));
            newsList.add(gb);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return newsList;
    }


    /**
     * 清空用户表
     */
    public synchronized void clearAll() {
        // Clears only the user table; org and GB rows stay in place.
        this.getWritableDatabase();
        String sql = "delete from user ";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql);
        db.close();
    }
}
