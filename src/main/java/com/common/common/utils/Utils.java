package com.common.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.app.AppContext;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.jz.yunfan.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具: toasts, view ids by name, skin resources and small checks.
 */
public class Utils {

    /**
     * Shows a short toast on the main thread, so it may be called from any thread.
     */
    public static void showHanderMessage(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * R.id value of the view named name (e.g. a menu id sent by the server), 0 when there is none.
     */
    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * R.drawable value of the drawable named name, 0 when there is none.
     */
    public static int getResourceId(String name) {
        try {
            return R.drawable.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Loads the skin resources. No skin package is installed with this app, so the skin names are
     * looked up among the app's own resources.
     */
    public static ReflectResource saveSkinData(Activity activity, Context context) {
        return new ReflectResource(context);
    }

    public static ReflectResource saveSkinData(Context context) {
        return new ReflectResource(context);
    }

    /**
     * The skin's head_bg colour.
     */
    public static int getThemeColor(Context context) {
        return saveSkinData(context).getResApkColor("head_bg");
    }

    /**
     * 8-16 characters with at least one upper case letter, one lower case letter, one digit and one
     * special character.
     */
    public static boolean checkPassword(String password) {
        if (password == null) {
            return false;
        }
        String regex = "^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[^A-Za-z0-9]).{8,16}$";
        return Pattern.matches(regex, password);
    }

    /**
     * Only digits, at least one.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        return Pattern.matches("[0-9]+", str);
    }

    public static boolean fileIsExists(String path) {
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 满意度: satisfied / (satisfied + not satisfied) in percent, e.g. 3 and 1 give "75".
     */
    public static String getScoreMyd(String my, String bmy) {
        double myNum = toNumber(my);
        double bmyNum = toNumber(bmy);
        double total = myNum + bmyNum;
        if (total <= 0) {
            return "0";
        }
        return new DecimalFormat("0.##").format(myNum * 100 / total);
    }

    private static double toNumber(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Trimmed tag text of the view, "" when there is no tag.
     */
    public static String getTagValue(View view) {
        String value = "";
        if (view.getTag() != null) {
            value = view.getTag().toString().trim();
        }
        return value;
    }

    /**
     * Text with every occurrence of keyword coloured.
     */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        if (text == null || StringUtils.isEmpty(keyword)) {
            return ss;
        }
        Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(ss);
        while (matcher.find()) {
            ss.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Dictionary picker for the group gb (mobileSys qryDictList), like
     * MainContentActivity.selectDanXuanByUrl for screens that are not a MainContentActivity.
     */
    public static void selectDanXuanByUrl(int themeColor, Activity activity, AppContext appContext, String userID,
                                          TextView view, String title, String gb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lb_dm", gb);
        params.put("groupid", gb);
        DialogSingleSelectByUrl dlg = new DialogSingleSelectByUrl(themeColor, activity,
                view, title, "mobileSys/default.do?method=qryDictList", appContext, userID, params);
        dlg.show();
    }
}
