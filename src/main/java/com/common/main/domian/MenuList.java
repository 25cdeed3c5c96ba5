/*
 * Serializable menu entry used by the menu screens and grid adapters. Besides the server fields,
 * it carries a selected flag that callers change through setSelected.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * 角色菜单项（qryRoleMenuBtnList / getHomePageInfo 返回的 menulist）
 */
public class MenuList implements Serializable {
    private String menuid;
    private String menuname;
    private String menuurl;
    private String menulevel;
    private String parentid;
    private String icon;
    private String adaptertype;
    /**
     * Starts as false with either constructor.
     */
    private boolean selected;

    public MenuList() {
    }

    /**
     * Builds an entry by hand with only an id and a name; every other field stays null, so code
     * reading the url, level or parent must allow for null.
     */
    public MenuList(String menuid, String menuname) {
        this.menuid = menuid;
        this.menuname = menuname;
    }

    /**
     * The service grid also uses menuid as the key to pick each item's icon.
     */
    public String getMenuid() {
        return menuid;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getMenuurl() {
        return menuurl;
    }

    public void setMenuurl(String menuurl) {
        this.menuurl = menuurl;
    }

    public String getMenulevel() {
        return menulevel;
    }

    public void setMenulevel(String menulevel) {
        this.menulevel = menulevel;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAdaptertype() {
        return adaptertype;
    }

    public void setAdaptertype(String adaptertype) {
        this.adaptertype = adaptertype;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
