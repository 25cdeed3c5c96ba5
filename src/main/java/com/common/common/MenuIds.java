/*
 * Holds string ids for menu entries and action buttons, two server action paths, and initMenu,
 * which shows the views a MenuAll lists. initMenu walks the menu list and then the button list. It
 * resolves each id through Utils.getViewId, looks the result up in the given layout and sets any
 * match to VISIBLE. It never hides a view, so views the lists leave out keep the visibility the
 * layout already gave them.
 */
package com.common.common;

import android.content.Context;
import android.view.View;

import com.common.common.utils.Utils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;

import java.util.List;

public class MenuIds {
    /**
     * Relative action paths carrying a method query parameter; neither holds a host or base
     * address.
     */
    public static final String MENU_URL = "mobileSys/default.do?method=qryRoleMenuBtnList";
    public static final String MENU_CLZ_URL = "mobileZmhd/default.do?method=qryClzBtnList";
    /**
     * The id fields below are public, static and not final; initMenu reads none of them and works
     * only from the ids inside MenuAll.
     */
    public static String home_wajz = "mobilewajz";
    public static String home_wysb = "mobilewysb";


    public static String home_tab_dps = "mobiletabdps";
    public static String home_tab_yps = "mobiletabyps";
    public static String home_tab_ysb = "mobiletabysb";
    public static String home_tab_dbl = "mobiletabdbl";
    public static String home_tab_drl = "mobiletabdrl";
    public static String home_tab_clz = "mobiletabclz";
    public static String home_tab_ybj = "mobiletabybj";

    public static String jcdj_zzgk = "mobilezzgk";
    public static String jcdj_zzgk_dwfc = "mobiledwfc";
    public static String jcdj_zzgk_xfzz = "mobilexfzz";
    public static String jcdj_zzgk_djpp = "mobiledjpp";
    public static String jcdj_zzgk_qszzgk = "mobileqszzgk";
    public static String jcdj_jccz = "mobilejccz";
    public static String jcdj_sbgd = "mobilesbgd";
    public static String jcdj_sbgd_wytj = "mobilewytj";
    public static String jcdj_sbgd_zmzzr = "mobilezmzzr";
    public static String jcdj_sbgd_zzxf = "mobilezzxf";
    public static String jcdj_dyfl = "mobiledyfl";


    public static String jcdj_xczx = "mobilexczx";
    public static String jcdj_xczx_gzdt = "mobilexczxgzdt";
    public static String jcdj_xczx_tbgz = "mobilexczxtbgz";
    public static String jcdj_xczx_jfpt = "mobilejfptNew";
    public static String jcdj_xczx_jfpm = "mobilekpjsNew";
    public static String jcdj_xczx_jfgz = "mobilejfgz";

    public static String jcdj_wsdx = "mobilewsdx";
    public static String jcdj_wsdx_dwzn = "mobiledwzn";
    public static String jcdj_wsdx_dybz = "mobiledybz";
    public static String jcdj_wsdx_qgyd = "mobileqgyd";
    public static String jcdj_wsdx_splx = "mobilesplx";




    public static String jcdj_djkh = "mobiledjkh";
    public static String jcdj_djkh_jfpt = "mobilewskpNew";
    public static String jcdj_jfpt_jfsb = "mobileplatjfsb";
    public static String jcdj_jfpt_ckcg = "mobileplatckcg";
    public static String jcdj_jfpt_jfsh = "mobileplatjfsh";
    public static String jcdj_djkh_jfpm = "mobilejfpmNew";
    public static String jcdj_djkh_jfgz = "mobiledjkhjfgz";

    public static String ygms_sjssxm = "mobilesjssxm";
    public static String ygms_ygmsjjj = "mobileygmsjjj";
    public static String ygms_jyxx = "mobilejyxx";
    public static String ygms_jzfp = "mobilejzfp";
    public static String ygms_jzfp_gzdt = "mobilejzfpgzdt";
    public static String ygms_jzfp_dxjy = "mobilejzfpdxjy";
    public static String ygms_jzfp_fpzc = "mobilejzfpfpzc";
    public static String ygms_jzfp_fpda = "mobilejzfpfpda";
    public static String ygms_jzfp_fpsj = "mobilejzfpfpsj";
    public static String ygms_rtjz = "mobilertjz";
    public static String ygms_rtjz_rzxq = "mobilertjzrzxq";
    public static String ygms_rtjz_gzdt = "mobilertjzgzdt";
    public static String ygms_rtjz_jrzc = "mobilertjzjrzc";
    public static String ygms_rtjz_hmcp = "mobilertjzhmcp";
    public static String ygms_rtjz_fxfk = "mobilertjzfxfk";


    public static String jcdj_pajz_jzga = "mobilejzga";
    public static String jcdj_pajz_sfwm = "mobilesfwm";
    public static String jcdj_pajz_zzfxj = "mobilezzfxj";
    public static String jcdj_pajz_tjzz = "mobiletjzz";
    public static String jcdj_pajz_qxfw = "mobileqxfw";
    public static String jcdj_pajz_jzaj = "mobilejzaj";
    public static String jcdj_pajz_jzxm = "mobilejzxm";
    public static String jcdj_pajz_syaq = "mobilesyaq";

    public static String msfw_zmhd = "mobilemssxNew";
    public static String msfw_dps = "mobilemsfwdps";
    public static String msfw_dpj = "msfwwgydpj";
    public static String msfw_yps = "mobilemsfwyps";
    public static String msfw_ysb = "mobilemsfwysb";
    public static String msfw_drl = "mobilemsfwdrl";
    public static String msfw_dbl = "mobilemsfwdbl";
    public static String msfw_clz = "mobilemsfwclz";
    public static String msfw_ybj = "mobilemsfwybj";

    public static String msfw_btn_ps = "mobilemsfwbtnps";//派送
    public static String msfw_btn_rl = "mobilemsfwbtnrl";//认领
    public static String msfw_btn_bj = "mobilemsfwbtnbj";//办结
    public static String msfw_btn_zf = "mobilemsfwbtnzf";//转发
    public static String msfw_btn_bl = "mobilemsfwbtnbl";//办理
    public static String msfw_btn_dc = "mobilemsfwbtndc";//督察
    public static String msfw_btn_fj = "mobilemsfwbtnfj";//附件
    public static String msfw_btn_sc = "mobilemsfwbtnsc";//删除
    public static String msfw_btn_mydpj = "mobilemsfwbtnmydpj";


    public static String msfw_zsjz = "mobilezsjz";
    public static String msfw_zccx = "mobilezccx";
    public static String msfw_bmrx = "mobilebmrx";
    public static String msfw_xhxy = "mobilexhxy";
    public static String msfw_xhxy_xypt = "mobileyhbyNew";


    /**
     * Unlike the ids above, these three are final and carry no mobile prefix.
     */
    public static final String XY_YBJ = "xy_ybj";
    public static final String XY_YPJ = "xy_ypj";
    public static final String XY_CSXY = "xy_csxy";

    /**
     * Every member is static, so an instance holds no state.
     */
    public MenuIds() {
    }

    /**
     * A null menus does nothing, and a null or empty list skips its loop; whenever a list has
     * entries, menuview must be non-null because findViewById is called for each. For example,
     * menus [a, b] with no buttons makes the views resolved from a and b visible when menuview
     * contains them, and touches no other view.
     */
    public static void initMenu(Context context, View menuview, MenuAll menus) {
        if (menus != null) {
            List<MenuList> menulists = menus.getMenulist();
            List<ButtonList> buttonlists = menus.getButtonlist();
            if (menulists != null && menulists.size() > 0) {
                // Overwritten before every lookup, so its starting 0 is never used.
                int viewId = 0;
                for (MenuList menuList : menulists) {
                    // Each entry's id string becomes a numeric view id here; whether a view is
                    // found depends wholly on what Utils.getViewId returns for it.
                    viewId = Utils.getViewId(context, menuList.getMenuid());
                    // If no view with that id exists in menuview, findViewById returns null and
                    // the entry is skipped.
                    View view = menuview.findViewById(viewId);
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Runs whether or not the menu list had entries, so buttons show even when no menu
            // entry came back.
            if (buttonlists != null && buttonlists.size() > 0) {
                int viewId = 0;
                for (ButtonList buttonList : buttonlists) {
                    // Button ids go through the same conversion as menu ids and are looked up in
                    // the same menuview.
                    viewId = Utils.getViewId(context, buttonList.getButtonid());
                    View view = menuview.findViewById(viewId);
                    if (view != null) {
                        // A repeated id just sets VISIBLE again, which changes nothing further.
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
