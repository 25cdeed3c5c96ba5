/*
 * Singleton cache of per-app SSO data parsed from an XML string. Entries go into two maps: IDs
 * starting with "h5_" go to the H5 map and all others to the app map. It is first filled from the
 * value stored in DataStorageManager. notifyDataChanged reparses when the XML changes, refreshes
 * the AuthInfo snapshot when native credentials change, and then broadcasts an update intent.
 * Public methods are synchronized on the instance.
 */
package com.garsadex.sdk.sso;

import android.content.Intent;
import android.text.TextUtils;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.storage.DataStorageManager;
import com.garsadex.sdk.utils.Charsets;
import com.garsadex.sdk.utils.SFLogN;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class SsoInfoManager {
    private final static String TAG = "SsoInfoManager";
    private final static String SSO_TAG = "sso";
    private final static String APP_TAG = "app";
    private final static String SSO_ID_TAG = "sso_id";
    private final static String SSO_INFO_TAG = "sso_info";
    private final static String H5_SSO_ID_PREFIX = "h5_";

    private SsoInfoManager() {
        // mDataManager is already set here because the instance initializer block runs before the
        // constructor body.
        String sso = mDataManager.getAppSsoInfo();
        parseSsoInfo(sso);
    }

    public static SsoInfoManager get() {
        return InstanceHolder.INSTANCE;
    }

    private final DataStorageManager mDataManager;
    private boolean mShouldFetchSsoInfo = true;
    private boolean mHasSsoInfo = false;
    private final HashMap<String, String> mSAppSsoInfos = new HashMap<String, String>();
    /**
     * parseSsoInfo replaces this map with a new object on each parse, so a map returned earlier
     * keeps its old contents.
     */
    private HashMap<String, String> mH5AppSsoInfos;
    private String currentSSOInfo = "";
    private AuthInfo currentAuthInfo = new AuthInfo("", "", "");
    {
        mDataManager = DataStorageManager.getInstance();
    }

    public synchronized boolean shouldFetchSsoInfo() {
        return mShouldFetchSsoInfo;
    }

    public synchronized boolean hasSsoInfo() {
        return mHasSsoInfo;
    }

    /**
     * Returns a one-entry map even for an unknown appId, in which case the value is null.
     */
    public synchronized HashMap<String, String> getSsoInfoForApp(String appId) {
        final String ssoInfo = mSAppSsoInfos.get(appId);

        final HashMap<String, String> ret = new HashMap<String, String>(1);
        ret.put(appId, ssoInfo);
        return ret;
    }

    public synchronized HashMap<String, String> getSsoInfoForH5Apps() {
        return mH5AppSsoInfos;
    }

    public synchronized void markShouldFetchSsoInfo(boolean isFetch) {
        mShouldFetchSsoInfo = isFetch;
    }

    public synchronized void notifyDataChanged(String ssoInfo) {
        // Returns early only if both the XML and the native credentials are unchanged; any change
        // leads to the broadcast below.
        if(currentSSOInfo.equals(ssoInfo)
                && !currentAuthInfo.needUpdate()
                ) {
            return;
        }

        if(!currentSSOInfo.equals(ssoInfo)) {
            // A null argument never equals the stored string, so null is always reparsed, which
            // clears both maps, and always broadcast. It is stored as "".
            currentSSOInfo = ssoInfo != null ? ssoInfo : "";
            SFLogN.debug(TAG, "ssoInfo changed");
            parseSsoInfo(ssoInfo);
        }
        if(currentAuthInfo.needUpdate()) {
            currentAuthInfo = AuthInfo.create();
            SFLogN.debug(TAG, "AuthInfo changed" + '\n');
        }


        Intent intent = new Intent("com.garsadex.action.ACTION_SSO_INFO_UPDATED");
        GarsadexCore.getContext().sendBroadcast(intent);
    }

    private void parseSsoInfo(String info) {
        // Both maps are reset before parsing. If parsing throws, the flag stays true while the
        // maps may be empty or partly filled.
        mHasSsoInfo = !TextUtils.isEmpty(info) ;

        mSAppSsoInfos.clear();
        mH5AppSsoInfos = new HashMap<String, String>();
        if(!mHasSsoInfo) {
            return;
        }
        try{
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final InputStream is = new ByteArrayInputStream(info.getBytes(Charsets.UTF8));
            final Document doc = builder.parse(is);

            // Only the first sso element's direct app children are read; nested or later sso
            // elements are ignored.
            final NodeList ssoNode = doc.getElementsByTagName(SSO_TAG);
            if(ssoNode == null || ssoNode.getLength() <= 0) {
                mHasSsoInfo = false;
                return;
            }

            final NodeList ss = ssoNode.item(0).getChildNodes();
            final int sslen = ss.getLength();
            for(int i = 0; i < sslen; ++i) {
                final Node node = ss.item(i);
                if(APP_TAG.equals(node.getNodeName())) {
                    parseAppNode(node);
                }
            }

        } catch (Exception e) {
            SFLogN.error(TAG, "parseSsoInfo failed", e);
        }
    }

    private void parseAppNode(Node node) {
        final NodeList appNodes = node.getChildNodes();
        final int len = appNodes.getLength();
        String id = null;
        String ssoInfo = null;
        for(int i = 0; i < len; ++i) {
            final Node appChild = appNodes.item(i);
            final String name = appChild.getNodeName();
            if (SSO_ID_TAG.equals(name)) {
                // If a tag repeats inside one app element, the last occurrence wins.
                id = appChild.getTextContent();
            } else if (SSO_INFO_TAG.equals(name)) {
                ssoInfo = appChild.getTextContent();
            }
        }

        // An app without an ID is skipped; one without sso_info is stored with a null value.
        if(TextUtils.isEmpty(id)) {
            return;
        }
        // For example ID "h5_mail" goes to the H5 map and "mail" to the app map; a repeated ID
        // overwrites the earlier entry.
        if(id.startsWith(H5_SSO_ID_PREFIX)) {
            mH5AppSsoInfos.put(id, ssoInfo);
        } else {
            mSAppSsoInfos.put(id, ssoInfo);
        }
    }

    private static final class InstanceHolder {
       final static SsoInfoManager INSTANCE = new SsoInfoManager();
    }
}
