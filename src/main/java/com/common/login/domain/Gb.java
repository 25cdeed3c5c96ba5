/*
 * Holds one dictionary entry, as filled by GbList through Gson, plus many string constants naming
 * dictionary categories. The constants are only keys, and several aliases share a value, so they
 * select the same category: "qsn_yjhrgx" appears three times and "identification_code" three
 * times. The instance fields are mutable strings that Gson fills from JSON keys matching the field
 * names exactly. isSelect is the only non-string field and holds selection state. toString reports
 * only dm, mc, lb_dm and isSelect.
 */
package com.common.login.domain;

import java.io.Serializable;

public class Gb implements Serializable {
  /**
   * Fixed at 1L so Java serialization does not derive a value from the class shape;
   * getSerialversionuid at the end returns it.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Shares "qsn_yjhrgx" with LB_与户主关系 and LB_与留守人员关系, so all three load the same list; changing
   * this string alone would split them.
   */
  public static final String LB_与监护人关系 = "qsn_yjhrgx";
  public static final String LB_三涉情况 = "three_stakeholders";
  /**
   * Same value as LB_与监护人关系; the population form uses a separate key, LB_与户主关系_人口, with a
   * different string.
   */
  public static final String LB_与户主关系 = "qsn_yjhrgx";
  /**
   * Values mix prefixes and case, such as "lsry_rhyz" here and "Religious_beliefs" below; each
   * constant is used as its exact string.
   */
  public static final String LB_人户一致标识 = "lsry_rhyz";
  /**
   * from GB 专业特长
   */
  public static final String LB_专业特长 = "professional_competence";
  /**
   * from GB 四史情况
   */
  public static final String LB_四史情况 = "four_cases";
  /**
   * from GB 健康状况
   */
  public static final String LB_健康状况 = "lsry_jkzk";
  /**
   * from GB 宗教信仰
   */
  public static final String LB_宗教信仰 = "Religious_beliefs";
  /**
   * from GB 兵役情况
   */
  public static final String LB_兵役情况 = "military_service_is";
  /**
   * from GB 组织类型
   */
  public static final String LB_组织类型 = "tissue_types";
  /**
   * from GB 性别
   */
  public static final String LB_性别 = "sex";

  /**
   * from GB 证件代码
   */
  public static final String LB_证件代码 = "identification_code";
  /**
   * from GB 民族
   */
  public static final String LB_民族 = "national";
  /**
   * from GB 国籍
   */
  public static final String LB_国籍 = "nationality";
  /**
   * from GB 婚姻状况
   */
  public static final String LB_婚姻状况 = "Marital_status";
  /**
   * from GB 政治面貌
   */
  public static final String LB_政治面貌 = "political_status";
  /**
   * from GB 学历
   */
  public static final String LB_学历 = "Level_of_education";
  /**
   * from GB 帮扶情况
   */
  public static final String LB_帮扶情况 = "support_case";
  /**
   * from GB 接收方式
   */
  public static final String LB_接收方式 = "receive_mode";
  /**
   * from GB 流入原因
   */
  public static final String LB_流入原因 = "ldrk_lryy";
  /**
   * from GB 住所类型
   */
  public static final String LB_住所类型 = "ldrk_zslx";
  /**
   * from GB 涉及区域类型
   */
  public static final String LB_涉及区域类型 = "area_type";
  /**
   * from GB 参与管理人员
   */
  public static final String LB_参与管理人员 = "participation_management";
  /**
   * from GB 危害程度
   */
  public static final String LB_危害程度 = "damage_degree";
  /**
   * from GB 控股情况
   */
  public static final String LB_控股情况 = "holding_situation";
  /**
   * from GB 心理风险类型
   */
  public static final String LB_心理风险类型 = "mentality_rist_type";
  /**
   * from GB 心理风险等级
   */
  public static final String LB_心理风险等级 = "mentality_rist_grade";
  /**
   * from GB 危险性评估
   */
  public static final String LB_危险性评估 = "risk_assessment_type";
  /**
   * from GB 与留守人员关系
   */
  public static final String LB_与留守人员关系 = "qsn_yjhrgx";
  /**
   * from GB 留守类型
   */
  public static final String LB_留守类型 = "lsry_lslx";
  /**
   * from GB 紧急程度
   */
  public static final String LB_紧急程度 = "event_urgency";

  /**
   * from GB 楼宇类型
   */
  public static final String LB_楼宇类型 = "building_type";
  /**
   * from GB 楼栋结构
   */
  public static final String LB_楼栋结构 = "building_structure";
  /**
   * from GB 楼栋状态
   */
  public static final String LB_楼栋状态 = "building_status";
  /**
   * from GB 使用现状
   */
  public static final String LB_使用现状 = "building_usage";
  /**
   * from GB 建筑用途
   */
  public static final String LB_建筑用途 = "czfjzyt";
  /**
   * from GB 治安突出问题
   */
  public static final String LB_治安突出问题 = "prominent_of_public_security";
  /**
   * from GB 出租用途
   */
  public static final String LB_出租用途 = "czfczyt";
  /**
   * from GB 产权情况
   */
  public static final String LB_产权情况 = "house_paper_state";
  /**
   * from GB 帮扶手段
   */
  public static final String LB_帮扶手段 = "qsn_bfsd";
  /**
   * from GB 与户主关系
   */
  public static final String LB_与户主关系_人口 = "the_reationshionship";
  /**
   * from GB 户别
   */
  public static final String LB_户别 = "household_type";
  /**
   * from GB 户口性质
   */
  public static final String LB_户口性质 = "household_register_catego";
  /**
   * from GB 政策种类(专干指导)
   */
  public static final String LB_政策种类 = "Policy_types";
  /**
   * from GB 效果评估(专干指导)
   */
  public static final String LB_效果评估 = "effect_evaluation";

  /**
   * from GB 事件类型
   */
  public static final String LB_事件类型 = "conflic_event_type";

  /**
   * from 事件类型 GB(两级)
   */
  public static final String LB_事件类别_二级级联 = "conflic_event_type";
  /**
   * from GB 案件类型
   */
  public static final String LB_案件类型 = "ztdajlx";
  /**
   * from GB 案件分级
   */
  public static final String LB_案件分级 = "ztdajfj";
  /**
   * from GB 事件规模
   */
  public static final String LB_事件规模 = "conflic_event_scale";
  /**
   * Same string as LB_事件规模, so scale and range select one category.
   */
  public static final String LB_事件范围 = "conflic_event_scale";
  /**
   * from GB 主要当事人人员类别(两级)
   */
  public static final String LB_主要当事人人员类别_二级级联 = "conflic_personnel_category";
  /**
   * from GB 化解方式(两级)
   */
  public static final String LB_化解方式_二级级联 = "conflic_resolvet_way";
  /**
   * from GB 办证类型
   */
  public static final String LB_办证类型 = "identification_code";
  /**
   * from GB 目前危险性评估等级
   */
  public static final String LB_目前危险性评估等级 = "risk_assessment_register";
  /**
   * from GB 安全隐患
   */
  public static final String LB_安全隐患 = "10080";
  /**
   * from GB 治安隐患
   */
  public static final String LB_治安隐患 = "10098";
  /**
   * from GB 安置情况
   */
  public static final String LB_安置情况 = "resettlement_situation";
  /**
   * from GB 收治情况
   */
  public static final String LB_收治情况 = "treated_case";
  /**
   * from GB 感染途径
   */
  public static final String LB_感染途径 = "infection";
  /**
   * from GB 目前诊断类型
   */
  public static final String LB_目前诊断类型 = "current_diagnostic_type";
  /**
   * from GB 治疗情况 症治情况
   */
  public static final String LB_治疗情况 = "treatment";
  /**
   * from GB 实施住院治疗原因
   */
  public static final String LB_实施住院治疗原因 = "reasons_for_hospitalization";

  /**
   * Enterprise keys appear in two forms: this one and LB_企业类别 ("jjshzz_qysx") are separate strings
   * and load different lists.
   */
  public static final String LB_企业类型="enterprise_type";

  /**
   * These three are distinct keys; only LB_人员类型 uses the qsn_ prefix shared with the guardian,
   * family and help-means keys.
   */
  public static final String LB_人员级别="zzyw_level";
  public static final String LB_人员职务="zzyw_position";
  public static final String LB_人员类型="qsn_type";
  /**
   * Third constant on "identification_code", alongside LB_证件代码 and LB_办证类型; all three fetch the
   * same list.
   */
  public static final String LB_法定代表人证件代码="identification_code";


  public static final String LB_经营范围="jyfw";

  public static final String LB_血型 = "blood_type";

  public static final String LB_衔接情况="goes_on";

  /**
   * LB_案件性质 and LB_案件类别 are separate from LB_案件类型 and LB_案件分级 above, which use "ztdajlx" and
   * "ztdajfj".
   */
  public static final String LB_吸毒后果 = "drugs_consequence";
  public static final String LB_罪名分类="original_charges";
  public static final String LB_案件性质="character_of_case";
  public static final String LB_案件类别="case_category";
  public static final String LB_人户状况="The_category_of_people";
  public static final String LB_矫正类别="correct_category";
  public static final String LB_关注类型="attention_type";
  /**
   * SLEJ_RYLB and SLEJ_GZFX keep names without the LB_ prefix; their values are those names in
   * lower case.
   */
  public static final String SLEJ_RYLB="slej_rylb";
  public static final String LB_来华目的="jwry_lryy";
  public static final String LB_矫正小组人员组成类型="correct_team";
  public static final String LB_家庭经济状况="family_economic_situation";
  public static final String LB_吸毒原因="drugs_cause";
  /**
   * Like the other _二级级联 constants, documented above as two-level, this holds only a key string.
   */
  public static final String LB_学校办学类型_二级级联="school_type";
  public static final String SLEJ_GZFX="slej_gzfx";
  public static final String LB_矫正解除类型="corrective_termination_type";
  /**
   * LB_企业类别 through LB_安全隐患类型 share the "jjshzz_" prefix. LB_安全隐患类型 is distinct from LB_安全隐患
   * above, whose value is a digit string.
   */
  public static final String LB_企业类别="jjshzz_qysx";
  public static final String LB_社会组织类型="jjshzz_shzzlx";
  public static final String LB_管控情况="control_situation";
  public static final String LB_关注程度="jjshzz_qygzcd";
  public static final String LB_安全隐患类型="jjshzz_qyyh";
  public static final String LB_家庭情况="qsn_jtqk";
  /**
   * LB_CJGBZW and LB_DNZW keep their names as given; "cadrePosition" is the only camel-case value
   * in the class.
   */
  public static final String LB_CJGBZW="cadrePosition";
  public static final String LB_DNZW="dnzw";
  /**
   * These three house keys are distinct from LB_产权情况 ("house_paper_state") above.
   */
  public static final String LB_房屋情况="house_state";
  public static final String LB_房屋状态="house_status";
  public static final String LB_房屋用途="house_use";
  /**
   * Shares "building_type" with LB_楼宇类型, so house type and building type load one list.
   */
  public static final String LB_房屋类型="building_type";
  public static final String LB_机构层级="Institutional_level";
  public static final String LB_机构类型="Institutional_type";
  public static final String LB_登记注册类型="type_of_business";

  //----------------------------------------------------------------------------------------------
  /**
   * from GB 线路类型
   */
  public static final String LB_线路类型 = "line_type";

  /**
   * Shares the "czf" prefix with LB_建筑用途 and LB_出租用途 above.
   */
  public static final String LB_隐患类型 = "czfyhlx";

  /**
   * Gson in GbList fills fields by their exact names, so entries need keys such as "dm", "mc" and
   * "lb_dm". A missing key leaves its field null.
   */
  private String dm;
  private String mc;

  /**
   * Accessors here sit apart from their fields; each getter or setter reads or writes only its own
   * field, with no checks or conversion.
   */
  public String getShbz() {
    return shbz;
  }

  public void setShbz(String shbz) {
    this.shbz = shbz;
  }

  /* 审核标志  */
  private String shbz;

  public String getTown() {
    return town;
  }

  public void setTown(String town) {
    this.town = town;
  }

  private String town;
  /**
   * 上级字典项类型代码
   */
  private String lb_dm;

  public String getAllorgname() {
    return allorgname;
  }

  public void setAllorgname(String allorgname) {
    this.allorgname = allorgname;
  }

  public String getOpername() {
    return opername;
  }

  public void setOpername(String opername) {
    this.opername = opername;
  }

  public String getVillagemc() {
    return villagemc;
  }

  public void setVillagemc(String villagemc) {
    this.villagemc = villagemc;
  }

  public String getDzzmc() {
    return dzzmc;
  }

  public void setDzzmc(String dzzmc) {
    this.dzzmc = dzzmc;
  }

  private String allorgname;
  private String opername;
  private String villagemc;
  private String dzzmc;

  public String getOrgid() {
    return orgid;
  }

  public void setOrgid(String orgid) {
    this.orgid = orgid;
  }

  private  String orgid;

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  /**
   * These are all Strings, so Gson stores a JSON number or boolean as text, for example 1 becomes
   * "1"; the accessors below return them unchanged.
   */
  private String data;
  private String id;
  private String pjmc;
  private String hasreported;
  private String jfmmguid;
  private String reportfrequencyname;
  private String reportfrequencynum;
  private String jflbguid;
  private String jflbmc;
  private String xm;
  private String guid;
  private String jfz;
  private String cjzwmc;
  private String szdw;
  private String rzczmc;
  /**
   * Kept as a String rather than a boolean, so callers compare text.
   */
  private String ishavenextlevel;
  /**
   * Defaults to false. Gson matches it to the JSON key "isSelect", while the accessors are
   * isSelect() and setSelect().
   */
  private boolean isSelect;
  private String bdm;
  private String sfbddy;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPjmc() {
    return pjmc;
  }

  public void setPjmc(String pjmc) {
    this.pjmc = pjmc;
  }

  public String getHasreported() {
    return hasreported;
  }

  public void setHasreported(String hasreported) {
    this.hasreported = hasreported;
  }

  public String getJfmmguid() {
    return jfmmguid;
  }

  public void setJfmmguid(String jfmmguid) {
    this.jfmmguid = jfmmguid;
  }

  public String getReportfrequencyname() {
    return reportfrequencyname;
  }

  public void setReportfrequencyname(String reportfrequencyname) {
    this.reportfrequencyname = reportfrequencyname;
  }

  public String getReportfrequencynum() {
    return reportfrequencynum;
  }

  public void setReportfrequencynum(String reportfrequencynum) {
    this.reportfrequencynum = reportfrequencynum;
  }

  public String getJflbguid() {
    return jflbguid;
  }

  public void setJflbguid(String jflbguid) {
    this.jflbguid = jflbguid;
  }

  public String getJflbmc() {
    return jflbmc;
  }

  public void setJflbmc(String jflbmc) {
    this.jflbmc = jflbmc;
  }

  public String getXm() {
    return xm;
  }

  public void setXm(String xm) {
    this.xm = xm;
  }

  public String getGuid() {
    return guid;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public String getJfz() {
    return jfz;
  }

  public void setJfz(String jfz) {
    this.jfz = jfz;
  }

  public String getCjzwmc() {
    return cjzwmc;
  }

  public void setCjzwmc(String cjzwmc) {
    this.cjzwmc = cjzwmc;
  }

  public String getSzdw() {
    return szdw;
  }

  public void setSzdw(String szdw) {
    this.szdw = szdw;
  }

  public String getRzczmc() {
    return rzczmc;
  }

  public void setRzczmc(String rzczmc) {
    this.rzczmc = rzczmc;
  }

  public String getIshavenextlevel() {
    return ishavenextlevel;
  }

  public void setIshavenextlevel(String ishavenextlevel) {
    this.ishavenextlevel = ishavenextlevel;
  }

  public String getDm() {
    return dm;
  }

  public void setDm(String dm) {
    this.dm = dm;
  }

  public String getMc() {
    return mc;
  }

  public void setMc(String mc) {
    this.mc = mc;
  }

  public String getLb_dm() {
    return lb_dm;
  }

  public void setLb_dm(String lb_dm) {
    this.lb_dm = lb_dm;
  }

  public boolean isSelect() {
    return isSelect;
  }

  public void setSelect(boolean select) {
    isSelect = select;
  }

  public String getBdm() {
    return bdm;
  }

  public void setBdm(String bdm) {
    this.bdm = bdm;
  }

  public String getSfbddy() {
    return sfbddy;
  }

  public void setSfbddy(String sfbddy) {
    this.sfbddy = sfbddy;
  }

  /**
   * Prints only four fields, and nulls appear inside quotes: with dm "1" and mc "A" set and
   * nothing else, it gives Gb{dm='1', mc='A', lb_dm='null', isSelect=false}.
   */
  @Override
  public String toString() {
    return "Gb{" +
            "dm='" + dm + '\'' +
            ", mc='" + mc + '\'' +
            ", lb_dm='" + lb_dm + '\'' +
            ", isSelect=" + isSelect +
            '}';
  }

  /**
   * Static accessor for the constant above; always returns 1L.
   */
  public static long getSerialversionuid() {
    return serialVersionUID;
  }
}
