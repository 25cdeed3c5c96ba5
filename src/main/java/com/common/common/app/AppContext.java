/*
 * instance is set in onCreate, so getInstance returns null until the Application has been created.
 * The token starts empty and is replaced whenever setTokenNew is called.
 */
package com.common.common.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.litepal.LitePal;

/**
 * 全局 Application：保存会话 token 与推送通道号，启动时初始化图片加载器和本地数据库（LitePal）
 */
public class AppContext extends Application {

    private static AppContext instance;

    /**
     * 百度推送通道号，退出时清空
     */
    public static String push_channel_id = "";

    private String token = "";

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the libraries start, so their setup can already reach it.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // LitePal must be initialised here before any database model is used.
        LitePal.initialize(this);
    }

    public String getToken() {
        return token;
    }

    /**
     * 服务器在应答头中下发新的 token 时保存
     */
    public void setTokenNew(String token) {
        this.token = token;
    }
}
