/*
 * Returns a hard-coded list of twelve TownBean entries. Each entry pairs a numeric code string
 * with a subdistrict or town name, in a fixed order.
 */
package com.common.main.doubleregister.utils;

import com.syrolia.bean.TownBean;

import java.util.ArrayList;
import java.util.List;

public class GetTestTownData {
    /**
     * A new ArrayList is built on every call, so a caller that changes its copy does not change
     * what later calls return.
     */
    public  static List<TownBean> getTownTestData(){
        List<TownBean> townBeans=new ArrayList<>();
        townBeans.add(new TownBean("43158","阜安街道"));
        townBeans.add(new TownBean("43233","中云街道"));
        townBeans.add(new TownBean("43275","胶北街道"));
        townBeans.add(new TownBean("43241","三里河街道"));
        townBeans.add(new TownBean("43234","胶东街道"));
        townBeans.add(new TownBean("43232","九龙街道"));
        townBeans.add(new TownBean("43164","胶莱街道"));
        townBeans.add(new TownBean("43251","胶西街道"));
        townBeans.add(new TownBean("43261","李哥庄镇"));
        townBeans.add(new TownBean("43249","里岔镇"));
        townBeans.add(new TownBean("43247","铺集镇"));
        townBeans.add(new TownBean("43242","洋河镇"));
        return townBeans;
    }
}
