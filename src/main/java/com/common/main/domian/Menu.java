/*
 * Describes one menu entry: a code, a level, icon resources for normal and selected state, label
 * text and colour, a count, selection and visibility flags, an optional Class and extra text. The
 * constants list the known codes as three-digit strings, plus the two level values 1 and 2. The
 * four constructors fill different subsets of the fields and leave the rest at Java defaults,
 * except counts, which starts at 0, and isVisable, which starts true.
 */
package com.common.main.domian;

import com.common.common.domain.CommentResult;

import java.io.Serializable;

public class Menu extends CommentResult implements Serializable {

	// 一级菜单
	public static final int MENU_LEVLE_ONE = 1;// 一级菜单
	public static final int MENU_LEVLE_TWO = 2;// 二级菜单
	// 一级菜单对应的code
	public static final String CODE_一级菜单_综治组织及综合业务 = "000";
	public static final String CODE_一级菜单_实有人口 = "020";
	public static final String CODE_一级菜单_特殊人群 = "030";
	public static final String CODE_一级菜单_重点青少年 = "040";
	public static final String CODE_一级菜单_非公有制经济组织和社会组织 = "050";
	public static final String CODE_一级菜单_社会治安 = "060";
	public static final String CODE_一级菜单_矛盾纠纷排查化解 = "070";
	public static final String CODE_一级菜单_校园及周边安全 = "080";
	public static final String CODE_一级菜单_护路护线 = "090";
	public static final String CODE_一级菜单_事件管理 = "100";
	public static final String CODE_一级菜单_房屋管理 = "110";
	public static final String CODE_一级菜单_人口管理 = "120";
	public static final String CODE_一级菜单_工作记录 = "130";
	public static final String CODE_一级菜单_入户走访 = "140";
	public static final String CODE_一级菜单_考勤打卡 = "180";
	public static final String CODE_一级菜单_通知公告 = "190";
	public static final String CODE_一级菜单_辖区巡查 = "200";
	public static final String CODE_一级菜单_视频监控 = "210";
	public static final String CODE_一级菜单_心理安防 = "220";
	public static final String CODE_一级菜单_系统设置 = "230";
	public static final String CODE_一级菜单_基层党建 = "310";
	public static final String CODE_一级菜单_党员分类 = "300";

	/**
	 * These 30x and 31x codes sit next to 300 and 310 in the first-level list above by their first
	 * two digits, e.g. 301 to 304 and 311 to 312.
	 */
	public static final String CODE_SECONEMENU_DJDT = "312";// 党建动态
	public static final String CODE_SECONEMENU_DNZD = "311";// 党内指导
	public static final String CODE_SECONEMENU_DZDYZ = "304";// 党组党员谋事
	public static final String CODE_SECONEMENU_JFGZ = "302";// 积分规则
	public static final String CODE_SECONEMENU_JFMARKET = "303";// 积分商城
	public static final String CODE_SECONEMENU_JFPM = "301";// 积分排名

	/**
	 * A one-letter code, not a three-digit one like the others, so anything that reads codes as
	 * three digits must treat it apart.
	 */
	public static final String CODE_X = "X";
	public static final String CODE_九项 = "\u4e5d\u9879";

	// 二级菜单对应的code
	public static final String CODE_二级菜单_综治组织及综合业务_综治机构 = "002";
	public static final String CODE_二级菜单_综治组织及综合业务_综治队伍 = "003";
	public static final String CODE_二级菜单_综治组织及综合业务_群防群治组织 = "004";
	public static final String CODE_二级菜单_综治组织及综合业务_群防群治队伍 = "005";
	public static final String CODE_二级菜单_综治组织及综合业务_综治中心 = "006";
	public static final String CODE_二级菜单_综治组织及综合业务_综治视联网信息中心 = "007";
	public static final String CODE_二级菜单_综治组织及综合业务_网格化建设 = "008";
	public static final String CODE_二级菜单_综治组织及综合业务_楼栋长 = "009";
	public static final String CODE_二级菜单_综治组织及综合业务_综治领导责任制 = "010";
	public static final String CODE_二级菜单_综治组织及综合业务_重特大案件 = "011";
	public static final String CODE_二级菜单_综治组织及综合业务_城乡社区公共安全 = "012";
	public static final String CODE_二级菜单_实有人口_户籍人口 = "022";
	public static final String CODE_二级菜单_实有人口_流动人口 = "023";
	public static final String CODE_二级菜单_实有人口_留守人口 = "024";
	public static final String CODE_二级菜单_实有人口_境外人员 = "025";
	public static final String CODE_二级菜单_实有人口_出租房 = "026";
	public static final String CODE_二级菜单_特殊人群_刑满释放人员 = "032";
	public static final String CODE_二级菜单_特殊人群_社区矫正人员 = "033";
	public static final String CODE_二级菜单_特殊人群_肇事肇祸等严重精神障碍患者 = "034";
	public static final String CODE_二级菜单_特殊人群_吸毒人员 = "035";
	public static final String CODE_二级菜单_特殊人群_艾滋病危险人员 = "036";
	public static final String CODE_二级菜单_重点青少年_重点青少年 = "042";
	public static final String CODE_二级菜单_非公有制经济组织和社会组织_非公有制经济组织 = "052";
	public static final String CODE_二级菜单_非公有制经济组织和社会组织_社会组织 = "053";
	public static final String CODE_二级菜单_社会治安_重点地区排查整治 = "062";
	public static final String CODE_二级菜单_社会治安_命案防控 = "063";
	public static final String CODE_二级菜单_社会治安_寄递物流安全管理 = "064";
	public static final String CODE_二级菜单_矛盾纠纷排查化解_矛盾纠纷排查化解 = "072";
	public static final String CODE_二级菜单_校园及周边安全_学校 = "082";
	public static final String CODE_二级菜单_校园及周边安全_学校周边重点人员 = "083";
	public static final String CODE_二级菜单_校园及周边安全_涉及师生安全的案件 = "084";
	public static final String CODE_二级菜单_护路护线_护路护线 = "092";
	public static final String CODE_二级菜单_护路护线_涉及线路案件 = "093";
	/**
	 * 131 and 132 share their first two digits with 130 among the first-level codes.
	 */
	public static final String CODE_二级菜单_任务下发 = "131";
	public static final String CODE_二级菜单_任务执行 = "132";
	public static final String CODE_二级菜单_我的上报 = "102";
	public static final String CODE_二级菜单_人口管理 = "121";
	public static final String CODE_二级菜单_全部事件 = "101";
	public static final String CODE_二级菜单_待办事项 = "103";
	public static final String CODE_二级菜单_已办事项 = "104";
	public static final String CODE_二级菜单_楼房信息 = "111";
	public static final String CODE_二级菜单_平房信息 = "112";
	public static final String CODE_二级菜单_房屋管理 = "113";
	public static final String CODE_二级菜单_入户走访 = "141";
	public static final String CODE_二级菜单_考勤打卡 = "181";
	public static final String CODE_二级菜单_通知公告 = "191";
	public static final String CODE_二级菜单_辖区巡查 = "201";
	public static final String CODE_二级菜单_视频监控 = "211";
	public static final String CODE_二级菜单_心理安防建设 = "221";
	public static final String CODE_二级菜单_走访记录 = "223";
	public static final String CODE_二级菜单_心理测试 = "224";
	public static final String CODE_二级菜单_组织维护 = "232";
	public static final String CODE_二级菜单_用户管理 = "231";

	// 菜单code
	private String menu_code;

	// 菜单级别
	private int menu_level;

	// 资源文件
	private int pic_resouce;

	// 选中时资源文件
	private int pic_resouce_sel;

	// 文字
	private String menu_text;

	// 颜色
	private int text_color;

	// 是否选中
	private boolean isSelect;

	// 统计
	private int counts = 0;// 统计数目

	// 是否显示
	private boolean isVisable = true;

	// 对应的Activity
	private Class clssz;

	// 额外数据
	private String extra;

	/**
	 * Sets no code or level, so menu_code is null and menu_level 0, which matches neither
	 * MENU_LEVLE_ONE nor MENU_LEVLE_TWO. This is the only constructor that stores a Class.
	 */
	public Menu(int pic_resouce, String menu_text, int text_color, int counts,
             Class clssz) {
		super();
		this.pic_resouce = pic_resouce;
		this.menu_text = menu_text;
		this.clssz = clssz;
		this.text_color = text_color;
		this.counts = counts;
	}

	@SuppressWarnings("deprecation")
	public Menu(String menu_code, int menu_level, int pic_resouce,
				int pic_resouce_sel, String menu_text, int text_color) {
		super();
		this.menu_code = menu_code;
		this.menu_level = menu_level;
		this.pic_resouce = pic_resouce;
		this.pic_resouce_sel = pic_resouce_sel;
		this.menu_text = menu_text;
		this.text_color = text_color;
	}

	@SuppressWarnings("deprecation")
	public Menu(String menu_code, int menu_level, int pic_resouce,
				String menu_text, int text_color) {
		super();
		this.menu_code = menu_code;
		this.menu_level = menu_level;
		this.pic_resouce = pic_resouce;
		this.menu_text = menu_text;
		this.text_color = text_color;
	}

	@SuppressWarnings("deprecation")
	public Menu(String menu_code, int menu_level, int pic_resouce,
				String menu_text, int text_color, int counts) {
		super();
		this.menu_code = menu_code;
		this.menu_level = menu_level;
		this.pic_resouce = pic_resouce;
		this.menu_text = menu_text;
		this.text_color = text_color;
		this.counts = counts;
	}

	public String getMenu_code() {
		return menu_code;
	}

	public void setMenu_code(String menu_code) {
		this.menu_code = menu_code;
	}

	public int getMenu_level() {
		return menu_level;
	}

	public void setMenu_level(int menu_level) {
		this.menu_level = menu_level;
	}

	public int getPic_resouce() {
		return pic_resouce;
	}

	public void setPic_resouce(int pic_resouce) {
		this.pic_resouce = pic_resouce;
	}

	public int getPic_resouce_sel() {
		return pic_resouce_sel;
	}

	public void setPic_resouce_sel(int pic_resouce_sel) {
		this.pic_resouce_sel = pic_resouce_sel;
	}

	public String getMenu_text() {
		return menu_text;
	}

	public void setMenu_text(String menu_text) {
		this.menu_text = menu_text;
	}

	public int getText_color() {
		return text_color;
	}

	public void setText_color(int text_color) {
		this.text_color = text_color;
	}

	/**
	 * With a boolean field named isSelect, this pair is named isSelect and setSelect, so
	 * bean-style tools see a property called select.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	/**
	 * As with isSelect, the bean property here is named visable.
	 */
	public boolean isVisable() {
		return isVisable;
	}

	public void setVisable(boolean visable) {
		this.isVisable = visable;
	}

	/**
	 * Raw Class; it holds only what the first constructor or setClssz stored, otherwise null.
	 */
	public Class getClssz() {
		return clssz;
	}

	public void setClssz(Class clssz) {
		this.clssz = clssz;
	}

	/**
	 * Set only through setExtra; no constructor fills it.
	 */
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
