/*
 * Sends action-only broadcasts that tell receivers registered elsewhere in the app to refresh a
 * given screen or data set, and turns JSON service responses into ResultCustomPlus wrappers. Each
 * update method builds an Intent whose action is one of the BR_ constants or a literal string,
 * adds the extra "msgTransfer" set to "true", and broadcasts it through the supplied Context. A
 * receiver reacts only if its filter uses the same action string. The two fromJson methods build a
 * generic Type at runtime with ParameterizedTypeImpl and parse with a Gson that has a String
 * adapter registered. Every member is static and no state is kept between calls.
 */
package com.common.common.http;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.common.common.http.net.ParameterizedTypeImpl;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.http.net.StringTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

public class ApiClient {

    /**
     * Computed once when the class loads: the external storage root's string form with a fixed
     * subfolder appended, giving "<root>/yunfan/cache/". The trailing separator lets callers
     * append a file name directly.
     */
    public static final String DIR_IMAGE_CAMERA = Environment.getExternalStorageDirectory()
            + "/yunfan/cache/";

    /**
     * Log tag used by both JSON parsers below.
     */
    public static final String TAG = "ApiClient";

    /**
     * Broadcast action strings. Each value equals its constant's name except this one, whose value
     * is longer than the name. Receivers match on the exact text, so changing a value here cuts
     * the link to any receiver filtering on the old string.
     */
    public static final String BR_BUNDLEBAIDU = "BR_BUNDLEBAIDU_IGRID_STANDARDTION";
    public static final String BR_LDRK = "BR_LDRK";
    public static final String BR_XLAJ = "BR_XLAJ";
    public static final String BR_XYXX = "BR_XYXX";
    public static final String BR_HLHX = "BR_HLHX";
    public static final String BR_ZDRY = "BR_ZDRY";
    public static final String BR_XYAJ = "BR_XYAJ";
    public static final String BR_HJRK = "BR_HJRK";
    public static final String BR_ZZJG = "BR_ZZJG";
    public static final String BR_QFQZ = "BR_QFQZ";
    public static final String BR_QFQZDW = "BR_QFQZDW";
    public static final String BR_ZZZX = "BR_ZZZX";
    public static final String BR_ZZSLWXXZX = "BR_ZZSLWXXZX";

    public static final String BR_MDJFPCHJ = "BR_MDJFPCHJ";
    public static final String BR_WGHJS = "BR_WGHJS";

    public static final String BR_LDZ = "BR_LDZ";

    public static final String BR_XMSFRY = "BR_XMSFRY";
    public static final String BR_XDRY = "BR_XDRY";
    public static final String BR_SJDJ = "BR_SJDJ";
    public static final String BR_SJDB = "BR_SJDB";
    public static final String BR_SJYB = "BR_SJYB";
    public static final String BR_ZDQSN = "BR_ZDQSN";
    public static final String BR_FGYZJJZZ = "BR_FGYZJJZZ";
    public static final String BR_SHZZ = "BR_SHZZ";
    public static final String BR_AZBRY = "BR_AZBRY";
    public static final String BR_SQJZRY = "BR_SQJZRY";
    public static final String BR_ZSZHJSBH = "BR_ZSZHJSBH";
    public static final String BR_CZF = "BR_CZF";
    public static final String BR_ZZLDZRZ = "BR_ZZLDZRZ";
    public static final String BR_ZDAJ = "BR_ZDAJ";
    public static final String BR_CXSQ = "BR_CXSQ";
    public static final String BR_ZDDQPCZZ = "BR_ZDDQPCZZ";

    /**
     * 绑定推送通道
     *
     * @param context 上下文
     * @param chanlid 通道id
     */
    public static void bundlebaidu(Context context,String chanlid) {
        // Unlike the update methods, this broadcast also carries the channel id under "channelId".
        // The receiver reads it from the intent extras, and a null id is stored as null.
        Intent intent = new Intent(BR_BUNDLEBAIDU);
        // Every broadcast in this class sets "msgTransfer" to the string "true", not a boolean.
        // Receivers must therefore read it with getStringExtra and compare text.
        intent.putExtra("msgTransfer", "true");
        intent.putExtra("channelId",chanlid);
        // sendBroadcast is asynchronous. This method returns before any receiver runs, so callers
        // cannot rely on the refresh having happened yet.
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateLdrk(Context context) {
        // The extras are identical across all the update methods. Only the action tells a receiver
        // which data set to refresh, so each method must keep its own distinct action.
        Intent intent = new Intent(BR_LDRK);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateXlaj(Context context) {
        Intent intent = new Intent(BR_XLAJ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 嫌疑人信息详情
     *
     * @param context 上下文
     */
    public static void updateXyxx(Context context) {
        Intent intent = new Intent(BR_XYXX);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 互联互通详情
     *
     * @param context 上下文
     */
    public static void updateHlhx(Context context) {
        Intent intent = new Intent(BR_HLHX);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 重点人员详情
     *
     * @param context 上下文
     */
    public static void updateZdry(Context context) {
        Intent intent = new Intent(BR_ZDRY);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 嫌疑案件详情
     *
     * @param context 上下文
     */
    public static void updateXyaj(Context context) {
        Intent intent = new Intent(BR_XYAJ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 户籍人口详情
     *
     * @param context 上下文
     */
    public static void updateHjrk(Context context) {
        Intent intent = new Intent(BR_HJRK);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 组织机构详情
     *
     * @param context 上下文
     */
    public static void updateZzjg(Context context) {
        Intent intent = new Intent(BR_ZZJG);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 组织单位详情
     *
     * @param context 上下文
     */
    public static void updateZzdw(Context context) {
        // The action here is the literal "BR_ZZDW" rather than one of the constants above. A
        // receiver must register exactly this text, and editing the constants has no effect on
        // this method.
        Intent intent = new Intent("BR_ZZDW");
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateQfqz(Context context) {
        Intent intent = new Intent(BR_QFQZ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateZzzx(Context context) {
        Intent intent = new Intent(BR_ZZZX);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateZzslwxxzx(Context context) {
        Intent intent = new Intent(BR_ZZSLWXXZX);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateMdjfpchj(Context context) {
        Intent intent = new Intent(BR_MDJFPCHJ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateWghjs(Context context) {
        Intent intent = new Intent(BR_WGHJS);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 流动站详情
     *
     * @param context 上下文
     */
    public static void updateLdz(Context context) {
        Intent intent = new Intent(BR_LDZ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateXmsfry(Context context) {
        Intent intent = new Intent(BR_XMSFRY);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateXdry(Context context) {
        Intent intent = new Intent(BR_XDRY);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     *  涉及宗教登记
     *
     * @param context 上下文
     */
    public static void updateSjdj(Context context) {
        Intent intent = new Intent(BR_SJDJ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     *  涉及宗教登报
     *
     * @param context 上下文
     */
    public static void updateSjdb(Context context) {
        Intent intent = new Intent(BR_SJDB);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     *  涉及宗教约谈
     *
     * @param context 上下文
     */
    public static void updateSjyb(Context context) {
        Intent intent = new Intent(BR_SJYB);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateZdqsn(Context context) {
        Intent intent = new Intent(BR_ZDQSN);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateFgyzjjzz(Context context) {
        Intent intent = new Intent(BR_FGYZJJZZ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateShzz(Context context) {
        Intent intent = new Intent(BR_SHZZ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateAzbry(Context context) {
        Intent intent = new Intent(BR_AZBRY);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     *  社区矫正人员
     *
     * @param context 上下文
     */
    public static void updateSqjzry(Context context) {
        Intent intent = new Intent(BR_SQJZRY);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateZszhjsbh(Context context) {
        Intent intent = new Intent(BR_ZSZHJSBH);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateCzf(Context context) {
        Intent intent = new Intent(BR_CZF);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     *  重大案件详情
     *
     * @param context 上下文
     */
    public static void updateZdaj(Context context) {
        Intent intent = new Intent(BR_ZDAJ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateCxsq(Context context) {
        Intent intent = new Intent(BR_CXSQ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * 重点地区剖查专组
     *
     * @param context 上下文
     */
    public static void updateZddqpczz(Context context) {
        Intent intent = new Intent(BR_ZDDQPCZZ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    /**
     * @param context 上下文
     */
    public static void updateZzldzrz(Context context) {
        Intent intent = new Intent(BR_ZZLDZRZ);
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    // 人员管理关系
    public static void updatePerson(Context context) {
        // The action is the lowercase literal "person", outside the BR_ naming used elsewhere.
        // Receivers must filter on exactly "person".
        Intent intent = new Intent("person");
        intent.putExtra("msgTransfer", "true");
        context.sendBroadcast(intent);
    }

    // 将service中返回是json返回进行转化为list结果集
    public static <T> ResultCustomPlus<List<T>> fromJsonArray(String json,
                                                         Class<T> clazz) {
        // The full raw response body is logged at debug level before parsing. Large responses
        // therefore appear whole in the log.
        Log.d(TAG, json);

        // Builds ResultCustomPlus<List<clazz>> as a runtime Type because T is erased inside a
        // generic method and Gson cannot recover it. For example, clazz = Foo.class yields
        // ResultCustomPlus<List<Foo>>, so each array element is parsed into a Foo. Without this
        // type, Gson would fill the list with generic maps.
        Type type = new ParameterizedTypeImpl(ResultCustomPlus.class,
                new Type[]{new ParameterizedTypeImpl(List.class,
                        new Class[]{clazz})});
        // 注册String类型适配器
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A new Gson is built on every call, with StringTypeAdapter registered for String.class.
        // Every String field in the parsed result goes through that adapter instead of Gson's
        // default String handling.
        Gson gson = gsonBuilder
                .registerTypeAdapter(String.class, new StringTypeAdapter())
                .create();
        // For empty input, Gson returns null. Malformed JSON or a shape that does not fit the type
        // throws a Gson exception. Nothing is caught here, so callers must handle both outcomes.
        return gson.fromJson(json, type);
    }

    // 将service中返回是json返回进行转化为实体类
    public static <T> ResultCustomPlus<T> fromJsonObject(String json, Class<T> clazz) {
        // Same log-then-parse flow as fromJsonArray, but for a single payload object.
        Log.d(TAG, json);
        // One level of nesting only: clazz = Foo.class gives ResultCustomPlus<Foo>, so the payload
        // is bound directly to Foo. Use fromJsonArray when the payload is a JSON list.
        Type type = new ParameterizedTypeImpl(
                ResultCustomPlus.class,
                new Class[]{clazz});
        // 注册String类型适配器
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder
                .registerTypeAdapter(String.class, new StringTypeAdapter())
                .create();
        // Returns null on empty input and lets parsing exceptions propagate, the same as the list
        // variant.
        return gson.fromJson(json, type);
    }

}
