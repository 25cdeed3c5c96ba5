/*
 * Wraps two POST requests to the configured server, each fetching tree nodes below a given id for
 * the current user and parsing the reply into a WangGeList. AppExceptions are rethrown unchanged,
 * and any other failure is wrapped as a network AppException.
 */
package com.common.cascade.wangge.apiclient;

import com.common.cascade.wangge.entity.WangGeList;
import com.common.common.app.AppContext;
import com.common.common.app.AppException;
import com.common.common.http.ApiClient;
import com.common.common.http.HttpUtils;
import com.common.login.utils.CommentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网格相关Api请求接口
 *
 */
public class WangGeApiClient extends ApiClient {

    /**
     * Sends yhid and dqwg to the getwglist method and parses the reply with WangGeList.parse. The
     * user id comes from the passed context, while the server address comes from
     * AppContext.getInstance().
     */
    public static WangGeList searchWangGe(AppContext appContext, String dqwg) throws AppException {
        Map<String, String> params = new HashMap<String, String>();

        String yhid = CommentUtils.getUserid(appContext);
        params.put("yhid", yhid);
        params.put("dqwg", dqwg);
        String url = CommentUtils.getServer(AppContext.getInstance()) + "mobileL/default.do?method=getwglist";

        WangGeList wangGeList = null;
        try {
            wangGeList = WangGeList.parse(HttpUtils.httpPost(url, params));
            return wangGeList;
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

    /**
     * Same flow against getOrgTree, but the values go under userid and id and the reply is parsed
     * with parseJd.
     */
    public static WangGeList searchJieDao(AppContext appContext, String dqwg) throws AppException {
        Map<String, String> params = new HashMap<String, String>();

        String yhid = CommentUtils.getUserid(appContext);
        params.put("userid", yhid);
        params.put("id", dqwg);
        String url = CommentUtils.getServer(AppContext.getInstance()) + "mobileSys/default.do?method=getOrgTree";

        WangGeList wangGeList = null;
        try {
            wangGeList = WangGeList.parseJd(HttpUtils.httpPost(url, params));
            return wangGeList;
        } catch (Exception e) {
            if (e instanceof AppException)
                throw (AppException) e;
            throw AppException.network(e);
        }
    }

}
