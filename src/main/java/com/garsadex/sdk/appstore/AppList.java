/*
 * Keeps the app store's list of apps, with lookup maps by download URL, appId, ssoId and package
 * name, and a recommend list for each launcher user that is saved as JSON in shared preferences. A
 * refresh runs on the app store executor. It fetches the list XML and parses it, then under the
 * object lock merges it with the current items so that ongoing downloads keep their items. It then
 * rebuilds the maps and the recommend data, bumps an update token and posts a message that the
 * main-thread handler turns into listener callbacks. Readers bracket their access with beginRead
 * and endRead, and while any reader is counted, merges work on copies instead of the live list.
 */
package com.garsadex.sdk.appstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.garsadex.json.JsonUtil;
import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.appstore.bean.RecommendInfo;
import com.garsadex.sdk.appstore.bean.RecommendInfoData;
import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.sdk.utils.UserUtils;
import com.garsadex.vpn.util.ByteEncoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppList {

	private static final String APP_LIST_PREFERENCE_NAME = "com.AppList.data.prefs";
	private static final String RECOMMEND_APP_LIST_SET_KEY = "recommend_app_list_key";
	private static final String BAD_RECOMMEND_APP_LIST_SET_KEY = "bad_recommend_app_list_key";

	private static final String TAG = "AppList";

	/**
	 * begin reading the app list, the returned list is unmodifiable
	 */
	public synchronized List<AppListItem> beginRead() {
		// Every beginRead needs a matching endRead, best in a finally block as update(String)
		// does. While the count is above zero, both merge methods copy mList before sorting or
		// removing, so this view is not reordered under the reader. A later update assigns a new
		// mList, so the view keeps showing the list as it was when reading began.
		mReaderCount.incrementAndGet();
		return Collections.unmodifiableList(mList);
	}

	/**
	 * end reading the app list
	 */
	public void endRead() {
		mReaderCount.decrementAndGet();
	}

	/**
	 * fetch buffer about recommend app list info
	 */
	public synchronized List<RecommendInfo> readRecommendAppList() {
		mRecommendReaderCount.incrementAndGet();
		// Unlike beginRead, this returns the live list itself and not a view. While the count is
		// above zero, updateRecommendAppList adds new entries to a copy, so the caller's list
		// object gains no entries.
		return mRecommendInfoList;
	}

	/**
	 * end fetch buffer about recommend app list info
	 */
	public void endReadRecommendAppList() {
		mRecommendReaderCount.decrementAndGet();
	}

	/**
	 * mark the recommend app of the given package as bad
	 * 
	 * @param pkgName
	 *            the package name of the app
	 */
	public void addBadRecommendAppList(String pkgName) {
		SFLogN.info(TAG, "addBadRecommendAppList method called...Pkg:%s", pkgName);
		AppListItem item = getItemByPkg(pkgName);
		if (item == null) {
			SFLogN.error2(TAG, "addBadRecommendAppList failed!", "getItemByPkg failed!Pkg:" + pkgName);
			return;
		} else if (item.appInfo == null) {
			SFLogN.error2(TAG, "addBadRecommendAppList failed!", "getAppInfo failed!Pkg:" + pkgName);
			return;
		}

		// getRecommendInfoById returns null for an appId with no recommend entry, and such an
		// app is left unmarked. Only apps that were ever installed are marked
		// bad, with state 2.
		RecommendInfo itemInfo = getRecommendInfoById(item.appInfo.appId);
		if (itemInfo == null) {
			return;
		}
		int everInstalled = itemInfo.getEverInstalled();
		if (everInstalled != 1) {
			return;
		}

		if (mRecommendInfoList == null) {
			SFLogN.error2(TAG, "addBadRecommendAppList failed!", "RecommendInfoList is null");
			return;
		}
		// Every entry with this appId is set to state 2. While the app stays EMM recommended,
		// updateRecommendAppList skips its EMM update for entries in state 2, so the mark survives
		// later refreshes.
		for (RecommendInfo recommendInfo : mRecommendInfoList) {
			if (recommendInfo.getAppId().equals(item.appInfo.appId)) {
				recommendInfo.setRecommendState(2);
			}
		}
		updateRecommendAppsInfo(mRecommendInfoList);
	}

	/**
	 * write the recommend info list to disk, null writes mRecommendInfoList
	 */
	public synchronized void updateRecommendAppsInfo(List<RecommendInfo> recommendInfoList) {
		// The key carries the launcher user as a prefix, so each user has a separate stored list;
		// user u1, for example, writes under "u1:recommend_app_list_key".
		if (recommendInfoList == null) {
			recommendInfoList = mRecommendInfoList;
		}
		String key = mUserUtils.getLauncherUser() + ":" + RECOMMEND_APP_LIST_SET_KEY;
		JsonUtil recommendInfoData2JsonStringUtil = new JsonUtil();
		RecommendInfoData recommendInfoData = new RecommendInfoData();
		recommendInfoData.setRecommendInfoData(recommendInfoList);

		String recommendInfoListJson = "";
		try {
			recommendInfoListJson = recommendInfoData2JsonStringUtil.toJson(recommendInfoData);
		} catch (Exception e) {
			SFLogN.error2(TAG, "updateRecommendAppsInfo failed!", "RecommendInfoData to JsonString Error!", e);
		}
		// If conversion throws, the initial empty string is still written and replaces what was
		// stored for this user.
		putStringValue(GarsadexCore.getContext(), key, recommendInfoListJson);
	}

	/**
	 * get disk info of mRecommendInfoList
	 * 
	 * @return recommendInfoList
	 */
	private synchronized List<RecommendInfo> getDiskRecommendData() {
		String key = mUserUtils.getLauncherUser() + ":" + RECOMMEND_APP_LIST_SET_KEY;
		// Reads the same per-user key that updateRecommendAppsInfo writes; when nothing is stored,
		// the empty default goes to the parser.
		String recommendInfoListJson = getStringValue(GarsadexCore.getContext(), key, "");

		JsonUtil jsonString2RecommendInfoDataUtil = new JsonUtil();
		RecommendInfoData recommendInfoData;
		try {
			recommendInfoData = jsonString2RecommendInfoDataUtil.fromJson(recommendInfoListJson, RecommendInfoData.class);
		} catch (Exception e) {
			SFLogN.error2(TAG, "getDiskRecommendData failed!", "JsonString to RecommendInfoData Error!", e);
			// A parse exception, a null result or a null inner list each return a fresh empty
			// list.
			return new ArrayList<>();
		}
		if (recommendInfoData == null) {
			return new ArrayList<>();
		}else if (recommendInfoData.getRecommendInfoData() == null) {
			return new ArrayList<>();
		}

		return recommendInfoData.getRecommendInfoData();
	}

	private static void putStringValue(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(APP_LIST_PREFERENCE_NAME, 0); // 私有模式
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so the caller does not wait for I/O.
		editor.apply();
	}

	private static String getStringValue(Context context, String key, String defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(APP_LIST_PREFERENCE_NAME, 0); // 私有模式
		return settings.getString(key, defaultValue);
	}

	/**
	 * @param dst
	 *            获取到列表拷贝到 dst
	 * @return 更新序号
	 */
	public synchronized int copyTo(List<AppListItem> dst) {
		// The items and the token are both read under the lock, so the snapshot matches the token.
		// Passing that token to isAppListUpdated later tells whether updateAppList or
		// updatePushAppList has run since then. The items are shared, not cloned.
		dst.addAll(mList);
		return mUpdateToken.get();
	}

	public boolean isAppListUpdating() {
		return mState == 1;
	}

	public boolean isAppListUpdated(int token) {
		// Any difference counts as updated: a token of 4 from copyTo reports an update once the
		// counter reaches 5.
		return token != mUpdateToken.get();
	}

	public synchronized boolean isEmpty() {
		return mList.isEmpty();
	}

	public synchronized int size() {
		return mList.size();
	}

	/**
	 * @return 找不到返回null
	 */
	public synchronized AppListItem getItemBy(AppDownloader.DownloadInfo info) {
		return mMap.get(info.getUrl());
	}

	/**
	 * @return 找不到返回null
	 */
	public synchronized AppListItem getItemByAppId(String appId) {
		return mIdMap.get(appId);
	}

	/**
	 * @return 找不到返回null
	 */
	public synchronized AppListItem getItemBySsoId(String ssoId) {
		return mSsoIdMap.get(ssoId);

	}

	/**
	 * @return 找不到返回null
	 */
	public synchronized AppListItem getItemByPkg(String pkg) {
		return mPkgMap.get(pkg);

	}

	public synchronized AppListItem getSecureBrowser() {
		// Set during the map rebuild to the last item whose appType is 3, or to null if no item
		// has that type.
		return mSecureBrowser;
	}

	public synchronized RecommendInfo getRecommendInfoById(String appId) {
		return mRecommendIdMap.get(appId);
	}

	public 	interface OnAppListUpdateListener {
		void onAppListUpdate(AppList appList);
	}

	public static class AppListItem {

		public final AppInfo appInfo;
		public final AppDownloader.DownloadInfo downloadInfo;
		/**
		 * Position in mList, rewritten each time the maps are rebuilt.
		 */
		public int index;

		/**
		 * Only the merge methods build items, and each pairs an AppInfo with a fresh DownloadInfo
		 * made from it.
		 */
		private AppListItem(AppInfo appInfo, AppDownloader.DownloadInfo downloadInfo) {
			this.appInfo = appInfo;
			this.downloadInfo = downloadInfo;
		}
	}

	public void update() {
		// A call made while a task is running is ignored; mState only goes back to UPDATE_DONE in
		// onPostExecute, after the whole refresh.
		if (mState == UPDATING) {
			// is updating
			return;
		}
		SFLogN.info(TAG, "update will execute new UpdateTask");
		mState = UPDATING;
		// just get request from server, not get it from cache
		new UpdateTask().executeOnExecutor(AppStore.APP_STORE_TASK_EXECUTOR);
	}

	private synchronized void updateAppList(List<AppInfo> newList, boolean clearOldList) {
		// The order matters. The merge produces the list, the maps and indexes follow it, and
		// recommend data for the current launcher user is loaded before it is updated from the
		// list. Only then does the token move and the listeners get notified, so a listener sees
		// maps and recommend data that match the list.
		mList = mergeAppListLocked(newList, clearOldList);
		updateIndexAndRebuildMapLocked();
		// update recommend app list
		initRecommendData();
		mRecommendInfoList = updateRecommendAppList();
		mUpdateToken.incrementAndGet();
		mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
	}

	public boolean parseAppList(String applist) {
		// An identical XML clears mIsChanged but is still parsed and merged. A null parse result
		// leaves the list untouched, and every path returns true.
		if (mAppListXml.equals(applist)) {
			mIsChanged = false;
		} else {
			SFLogN.info(TAG, "applist is changed");
			mIsChanged = true;
			mAppListXml = applist;
		}
		List<AppInfo> newList = AppListUtil.parseXmlToAppList(mAppListXml);
		if (newList == null) {
			return true;//todo:insurance
		}
		updateAppList(newList, false);
		// Here the white list is built from the parsed apps, while updateWhiteList builds it from
		// the merged mList.
		setWhiteAppList(newList);
		return true;
	}

	void updateWhiteList() {
		List<AppInfo> newList = new ArrayList<>();
		for (AppListItem item : mList) {
			newList.add(item.appInfo);
		}
		setWhiteAppList(newList);
	}

	private void setWhiteAppList(List<AppInfo> newList) {
		if (0 == newList.size()) {
			return;
		}

		// Only apps with a non-empty ssoId and state 1 or 2 are sent. For example, apps in states
		// 1, 2 and 0 with ssoIds a, b and c send [a, b]; if no app qualifies, the native call is
		// skipped.
		List<String> whiteAppList = new ArrayList<>();
		for (AppInfo app : newList) {
			SFLogN.debug(TAG, "app package = " + app.pkgName);
			if (app.ssoId.isEmpty()) {
				SFLogN.debug(TAG, "app ssoId is empty.");
				continue;
			}

			if ((app.state != 1) && (app.state != 2)) {
				SFLogN.debug(TAG, "app is not installed.");
				continue;
			}

			whiteAppList.add(app.ssoId);
		}

		if (whiteAppList.isEmpty()) {
			return;
		}

		String[] arr_whiteAppList = new String[whiteAppList.size()];
		whiteAppList.toArray(arr_whiteAppList);
		// A non-zero return from the native call is logged as a failure; the method has no other
		// error path.
		if (0 != AppStore.setWhiteAppListNative(arr_whiteAppList)) {
			SFLogN.error2(TAG, "set WhiteAppList failed!", "storage is wrong");
		}
	}

	public String getAppList(boolean fromLocal) {
		// With fromLocal, the stored copy is used and the server is asked only when that copy is
		// null or empty. Without it, the server is always asked.
		if (fromLocal) {
			SFLogN.info(TAG, "Get native appList");
			String appList = DataStorageManager.getInstance().getAppList();
			if (TextUtils.isEmpty(appList)) {
				SFLogN.info(TAG, "appList is empty, connect server...");
				return AppStore.requestAppListXmlNative();// todo: handle error
			}
			return appList;
		}

		return AppStore.requestAppListXmlNative();// todo: handle error
	}

	/**
	 * refresh the app with the given package name and update the badge number
	 */
	public void update(String serverMsg) {
		if (TextUtils.isEmpty(serverMsg)) {
			return;
		}
		boolean isChanged = false;
		int badgeCount =0;
		List<AppListItem> appListItems = beginRead();
		try {
			for (AppListItem item : appListItems) {
				// Because && stops at the first false, updateAppInfo is called only for items
				// whose package name equals serverMsg.
				if (serverMsg.equals(item.appInfo.pkgName)&&item.appInfo.updateAppInfo()) {
					//update list
					isChanged = true;
				}
			}
		} finally {
			endRead();
		}
		if (null != appListItems) {
			// The badge counts the items in state 2 across the whole list. updateBadgeNumber is
			// called and the global value rewritten only when the count differs from the stored
			// string; for example, a stored "3" with a count of 3 does nothing.
			for(AppListItem item :appListItems){
				//to compute number of apps can update
				if(item.appInfo.state ==2){
					badgeCount++;
				}
			}
			SFLogN.debug(TAG,"badgeNumber is:"+badgeCount);
			//update icon
			String badgeNumber = DataStorageManager.getInstance().getGlobalValue("need_update_badge_number");
			if(!String.valueOf(badgeCount).equals(badgeNumber)){
				AppStore.getInstance().updateBadgeNumber(badgeCount);
				DataStorageManager.getInstance().setGlobalValue("need_update_badge_number",String.valueOf(badgeCount));
			}
		}
		if (isChanged) {
			// Listeners are notified only if some item's info changed. The token is not bumped
			// here, so isAppListUpdated does not report this change.
			mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
		}
	}

	public void registerOnAppListUpdateListener(OnAppListUpdateListener listener) {
		// Listeners are held weakly: a listener no longer referenced elsewhere is skipped on
		// notify and pruned by the next unregister call.
		mListeners.add(new WeakReference<>(listener));
	}

	public void unregisterOnAppListUpdateListener(OnAppListUpdateListener listener) {
		for (Iterator<WeakReference<OnAppListUpdateListener>> it = mListeners.iterator(); it.hasNext(); ) {
			OnAppListUpdateListener l = it.next().get();
			if (l == listener || l == null) {
				it.remove();
			}
		}
	}

	public boolean isChanged() {
		return mIsChanged;
	}

	private class UpdateTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... aVoid) {

			SFLogN.info(TAG, "AppStore UpdateTask doInBackground");
			String xml;
			UpdateTaskResult result = new UpdateTaskResult();
			xml = getAppList(false);
			// An empty server response counts as no change, and the cached XML from an earlier
			// call is parsed again, so a failed request re-merges the last known list.
			if (TextUtils.isEmpty(xml) || mAppListXml.equals(xml)) {
				mIsChanged = false;
			} else {
				SFLogN.info(TAG, "applist is changed");
				mIsChanged = true;
				mAppListXml = xml;
			}

			result.newList = AppListUtil.parseXmlToAppList(mAppListXml);
			// clearOldList keeps its default of false, so ongoing downloads are kept across
			// refreshes.
			updateAppList(result.newList, result.clearOldList);
			updateWhiteList();
			AppListUtil.updateSsoInfoList();

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Runs on the main thread after doInBackground returns, which lets update() start a
			// new task.
			mState = UPDATE_DONE;
		}

	}

	private static class UpdateTaskResult {

		List<AppInfo> newList = null;

		boolean clearOldList = false;
	}

	/**
	 * Delivers list messages on the main looper and holds the AppList weakly, so a queued message
	 * does not keep it alive; once the AppList is gone, messages are dropped.
	 */
	private static class MyHandler extends Handler {
        private WeakReference<AppList> mAppListRef;
		public MyHandler(Looper looper, AppList appList) {
			super(looper);
            mAppListRef = new WeakReference<>(appList);
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
            AppList appList = mAppListRef.get();
            if (null == appList) {
                return;
            }

			if (MSG_UPDATE_LIST == msg.what) {
				// Each live listener receives the AppList; cleared references are skipped but stay
				// in the list.
				for (java.util.Iterator<WeakReference<OnAppListUpdateListener>> it = appList.mListeners.iterator();
					 it.hasNext(); ) {
					WeakReference<OnAppListUpdateListener> wo = it.next();
					OnAppListUpdateListener l = wo.get();
					if (l != null) {
						l.onAppListUpdate(appList);
					}
				}
			}
		}
	}
	/**
	 * 当前应用商店的更新状态
	 */
	private static final int UPDATE_DONE = 0;
	private static final int UPDATING = 1;
	private static final int MSG_UPDATE_LIST = 101;
	private static final int MSG_RECOMMEND_LIST_UPDATE = 102;
	/**
	 * be added by json,save RecommendInfo data
	 */
	private List<RecommendInfo> mRecommendInfoList;
	/**
	 * be added by json,a map to quick get RecommendIfo data by appid
	 */
	private final Map<String, RecommendInfo> mRecommendIdMap = new HashMap<>();

	private final AtomicInteger mUpdateToken = new AtomicInteger();
	/**
	 * Number of callers between beginRead and endRead.
	 */
	private final AtomicInteger mReaderCount = new AtomicInteger(0);
	private final AtomicInteger mRecommendReaderCount = new AtomicInteger(0);
	/**
	 * Merges edit this list in place only when mReaderCount is zero; otherwise they work on a copy
	 * and assign the result.
	 */
	private List<AppListItem> mList;
	private final Map<String, AppListItem> mMap;
	private final Map<String, AppListItem> mIdMap;
	private final Map<String, AppListItem> mSsoIdMap;
	private final Map<String, AppListItem> mPkgMap;

	private final List<WeakReference<OnAppListUpdateListener>> mListeners = new ArrayList<>();
	private final MyHandler mHandler;

	// 当前应用商店的更新状态
	private int mState = UPDATE_DONE;
	private AppListItem mSecureBrowser = null;
	// appList is changed
	private boolean mIsChanged = false;
	/**
	 * The last app list XML seen; each new one is compared with it to set mIsChanged.
	 */
	private String mAppListXml = "";
	/**
	 * just do once per launcher user
	 */
	private final AtomicInteger mIsRecommendDataInit = new AtomicInteger(0);
	private UserUtils mUserUtils;
	private String mLauncherUser;

	AppList() {
		mUserUtils = UserUtils.getInstance();

		mList = new ArrayList<AppListItem>();
		mRecommendInfoList = new ArrayList<RecommendInfo>();
		mMap = new HashMap<>();
		mIdMap = new HashMap<>();
		mSsoIdMap = new HashMap<>();
		mPkgMap = new HashMap<>();
		// Built on the main looper whatever thread creates the AppList, so listener callbacks
		// always run on the main thread.
		mHandler = new MyHandler(Looper.getMainLooper(), this);
	}

	private void updateIndexAndRebuildMapLocked() {
		mMap.clear();
		mIdMap.clear();
		mSsoIdMap.clear();
		mPkgMap.clear();
		mSecureBrowser = null;
		// The maps are cleared and refilled from scratch, so removed items leave no stale keys;
		// with duplicate keys, the later item wins.
		for (int i = 0; i < mList.size(); i++) {
			AppListItem item = mList.get(i);
			item.index = i;
			mMap.put(item.downloadInfo.getUrl(), item);
			mIdMap.put(item.appInfo.appId, item);
			mSsoIdMap.put(item.appInfo.ssoId, item);
			mPkgMap.put(item.appInfo.pkgName, item);
			if (item.appInfo.appType == 3) {
				mSecureBrowser = item;
			}
		}
	}

	private void initRecommendData() {
		SFLogN.info(TAG, "initRecommendData has been called OldUser:" + mLauncherUser + "NewUser:" + mUserUtils.getLauncherUser());

		// For example, once user A is loaded, a refresh for A skips the load, while a switch to
		// user B replaces the in-memory list with B's stored one.
		if (mIsRecommendDataInit.get() > 0
				&& mUserUtils.getLauncherUser().equals(mLauncherUser)) {
			return;
		}
		SFLogN.info(TAG, "initRecommendData doing...");
		mLauncherUser = mUserUtils.getLauncherUser();
		mIsRecommendDataInit.incrementAndGet();
		mRecommendInfoList = getDiskRecommendData();
	}

	/**
	 * produce recommend app list info
	 */
	private List<RecommendInfo> updateRecommendAppList() {
		List<RecommendInfo> updatedList = mRecommendInfoList;
		// The copy is shallow, so existing RecommendInfo objects are still shared and edited in
		// place.
		if (mRecommendReaderCount.get() > 0) {
			updatedList = new ArrayList<>(mRecommendInfoList);
		}
		for (AppListItem item : mList) {
			AppInfo app = item.appInfo;
			boolean appRecommendedEmm = AppStoreUtils.isAppRecommendedEmm(app);
			boolean appRecommendedPersonal = AppStoreUtils.isAppRecommendedPersonal(app);
			RecommendInfo currentItem = null;
			// There is no break, so if several entries share an appId, the last one is used.
			for (RecommendInfo recommendInfo : updatedList) {
				if (app.appId.equals(recommendInfo.getAppId())) {
					currentItem = recommendInfo;
				}
			}
			if (currentItem == null) {
				//add item to mRecommendInfoItems
				RecommendInfo newItem = new RecommendInfo();
				newItem.setAppId(app.appId);
				// A new entry gets EMM state 1 only when getPackageInfo returns null for the
				// package.
				if (appRecommendedEmm && ByteEncoder.getPackageInfo(GarsadexCore.getContext(), app.pkgName, 0) == null) {
					app.emmRecommendState = 1;
					newItem.setRecommendState(1);
				}
				if (appRecommendedPersonal) {
					app.personalRecommendType = 1;
					newItem.setRecommendPersonalDesk(1);
				}
				if (app.state == 1
						|| app.state == 2) {
					newItem.setEverInstalled(1);
				}
				updatedList.add(newItem);
			}
			if (null != currentItem) {
				// A personal desk value of 2 is kept and copied to the app as 2; any other value
				// is reset to 1 or 0 from the current recommendation.
				if (currentItem.getRecommendPersonalDesk() != 2) {
					if (appRecommendedPersonal) {
						app.personalRecommendType = 1;
						currentItem.setRecommendPersonalDesk(1);
					} else {
						app.personalRecommendType = 0;
						currentItem.setRecommendPersonalDesk(0);
					}
				} else {
					app.personalRecommendType = 2;
				}
				if (appRecommendedEmm) {
					if (currentItem.getRecommendState() == 2) {
						// This continue also skips the everInstalled and H5 updates below for that
						// app.
						continue;
					}
					if (ByteEncoder.getPackageInfo(GarsadexCore.getContext(), app.pkgName, 0) != null) {
						app.emmRecommendState = 0;
						currentItem.setRecommendState(0);
					} else {
						app.emmRecommendState = 1;
						currentItem.setRecommendState(1);
					}
				} else {
					app.emmRecommendState = 0;
					currentItem.setRecommendState(0);
				}

				if (app.state == 1 || app.state == 2) {
					currentItem.setEverInstalled(1);
				}

				// The user-added H5 flag is cleared once the app's type is no longer 1.
				if (currentItem.getAddedByUserH5() == 1
						&& app.appType != 1) {
					currentItem.setAddedByUserH5(0);
				}
			}
		}
		// Rebuilds the appId lookup that getRecommendInfoById reads, then saves the list for the
		// current user.
		mRecommendIdMap.clear();
		for (RecommendInfo recommendInfo : mRecommendInfoList) {
			mRecommendIdMap.put(recommendInfo.getAppId(), recommendInfo);
		}
		updateRecommendAppsInfo(updatedList);

		return updatedList;
	}

	private List<AppListItem> mergeAppListLocked(List<AppInfo> newList, boolean clearOldList) {
		List<AppListItem> curList = mList;

		// A null list either re-sorts the current items or, with clearOldList, empties the list.
		if (newList == null) {
			if (clearOldList) {
				SFLogN.info(TAG, "clear old AppList");
				return new ArrayList<>();
			} else {
				if (mReaderCount.get() > 0) {
					SFLogN.info(TAG, "someone is reading AppList, copy it");
					curList = new ArrayList<>(curList);
				}
				return sortAppList(curList);
			}
		}

		if (clearOldList) {
			curList = Collections.emptyList();
		}

		List<AppListItem> newerList = new ArrayList<>();
		for (AppInfo app : newList) {
			AppDownloader.DownloadInfo info = new AppDownloader.DownloadInfo(app);
			AppListItem item = new AppListItem(app, info);
			newerList.add(item);
		}

		// A current item whose download state is 1, 2 or 4 replaces every new item with the same
		// appId and appMark, after taking the new info through mergeFrom, so an ongoing download
		// keeps its DownloadInfo. Other current items are dropped.
		for (AppListItem curItem : curList) {
			boolean isEnqueue = false;
			int state = curItem.downloadInfo.getState();
			isEnqueue = state == 1
					|| state == 2
					|| state == 4;

			if (isEnqueue) {
				for (int i = 0; i < newerList.size(); i++) {
					AppListItem item = newerList.get(i);
					if (item.appInfo.appId.equals(curItem.appInfo.appId)
							&& item.appInfo.appMark.equals(curItem.appInfo.appMark)) {
						curItem.appInfo.mergeFrom(item.appInfo);
						newerList.set(i, curItem);
					}
				}
			}
		}
		return sortAppList(newerList);
	}

	private static List<AppListItem> sortAppList(List<AppListItem> data) {
		if (data.size() < 2) {
			return data;
		}

		final List<AppListItem> aI = new ArrayList<>();
		final List<AppListItem> aA = new ArrayList<>();
		final List<AppListItem> aZ = new ArrayList<>();
		final List<AppListItem> aU = new ArrayList<>();
		final List<AppListItem> aGA = new ArrayList<>();
		// Sorts in place, newest time first; Collections.sort is stable, so equal times keep their
		// order. Then the items are regrouped by state: (time 9, state 1), (7, 0), (5, 2) sort to
		// 9, 7, 5 and regroup to 5, 7, 9. Items whose state is outside 0 to 4 are not put back.
		Collections.sort(data, new Comparator<AppListItem>() {
			@Override
			public int compare(AppListItem lhs, AppListItem rhs) {
				long l = lhs.appInfo.time - rhs.appInfo.time;
				if (l < 0) {
					return 1;
				}
				if (l > 0) {
					return -1;
				}
				return 0;
			}
		});
		// order by state: 2, 0, 1, 3, 4
		for (AppListItem item : data) {
			switch (item.appInfo.state) {
				case 0:
					aI.add(item);
					break;
				case 1:
					aZ.add(item);
					break;
				case 2:
					aA.add(item);
					break;
				case 3:
					aU.add(item);
					break;
				case 4:
					aGA.add(item);
					break;
				default:
					break;
			}
		}
		data.clear();
		data.addAll(aA);
		data.addAll(aI);
		data.addAll(aZ);
		data.addAll(aU);
		data.addAll(aGA);
		return data;
	}

	/**
	 * Unlike updateAppList, this leaves the recommend data and the white list unchanged.
	 */
	public synchronized void updatePushAppList(List<AppInfo> newList) {
		mList = mergePushAppListLocked(newList);
		updateIndexAndRebuildMapLocked();
		mUpdateToken.incrementAndGet();
		mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
	}

	private List<AppListItem> mergePushAppListLocked(List<AppInfo> newList) {
		List<AppListItem> curList = mList;
		if (mReaderCount.get() > 0) {
			SFLogN.info(TAG, "someone is reading AppList, copy it");
			curList = new ArrayList<>(curList);
		}
		if (null == newList) {
			return sortAppList(curList);
		}

		List<AppListItem> newerList = new ArrayList<>();
		for (AppInfo app : newList) {
			AppDownloader.DownloadInfo info = new AppDownloader.DownloadInfo(app);
			AppListItem item = new AppListItem(app, info);
			newerList.add(item);
		}

		// For each current item, the first new item with the same appMark decides. A running or
		// paused download is merged into that slot, and the current item is removed in any case. A
		// new item with a different appMark but the same appId removes the current item only if it
		// is installed, running or paused; for example, an installed X with appMark m1 and a new Y
		// with appMark m2 and the same appId leave only Y.
		for (Iterator<AppListItem> it = curList.iterator(); it.hasNext(); ) {
			AppListItem curItem = it.next();
			int state = curItem.downloadInfo.getState();
			boolean isRunning = state == 1;
			boolean isPaused = state == 2;
			boolean isInstalled = curItem.appInfo.state == 1;
			boolean removed = false;
			for (int i = 0; i < newerList.size(); i++) {
				AppListItem item = newerList.get(i);

				if (TextUtils.equals(item.appInfo.appMark, curItem.appInfo.appMark)) {
					if (isRunning
							|| isPaused) {
						curItem.appInfo.mergeFrom(item.appInfo);
						newerList.set(i, curItem);
					}
					// The break stops the scan at the first appMark match. The item is removed
					// once after the scan, because the iterator allows one remove per
					// next().
					removed = true;
					break;
				} else if (!TextUtils.equals(item.appInfo.appMark, curItem.appInfo.appMark)
						&& TextUtils.equals(item.appInfo.appId, curItem.appInfo.appId)
						&& (isInstalled || isRunning || isPaused)) {
					// There is no break here, so later entries may still match this item by
					// appMark. The item is still removed only once, after the scan.
					removed = true;
				}
			}
			if (removed) {
				it.remove();
			}
		}
		// Current items that no new item matched stay, and all new items are appended before
		// sorting.
		curList.addAll(newerList);
		return sortAppList(curList);
	}

	/**
	 * 获得已安装应用的集合
	 */
	public List<AppListItem> getInstallAppList() {
		List<AppListItem> installList = new ArrayList<>();
		if (null == mList) {
			SFLogN.warn2(TAG, "getInstallAppList failed", "mList is emtpy");
			return installList;
		}
		for (AppListItem item : mList) {
			// Only state 1 counts as installed here; each call returns a new list.
			if (item.appInfo.state == 1) {
				installList.add(item);
			}
		}
		return installList;
	}
}
