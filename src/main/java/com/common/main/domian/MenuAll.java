/*
 * Serializable bundle of one menu response: menu items, button permissions and news, plus a
 * message count kept as a string. Only the count has a setter.
 */
package com.common.main.domian;

import java.io.Serializable;
import java.util.List;

/**
 * 首页/模块菜单信息：菜单、按钮权限、新闻及消息数
 */
public class MenuAll implements Serializable {
    private List<MenuList> menulist;
    private List<ButtonList> buttonlist;
    private List<Newslist> newslist;
    private String num;

    public List<MenuList> getMenulist() {
        return menulist;
    }

    public List<ButtonList> getButtonlist() {
        return buttonlist;
    }

    public List<Newslist> getNewslist() {
        return newslist;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
