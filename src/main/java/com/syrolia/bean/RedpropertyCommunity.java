/*
 * Wraps a list of OrglistBean entries, each holding five text fields, with getters and setters on
 * both classes. getOrglist returns the stored list itself, null until setOrglist is called;
 * neither class implements Serializable.
 */
package com.syrolia.bean;

import java.util.List;

public class RedpropertyCommunity {

    private List<OrglistBean> orglist;

    public List<OrglistBean> getOrglist() {
        return orglist;
    }

    public void setOrglist(List<OrglistBean> orglist) {
        this.orglist = orglist;
    }

    /**
     * Static nested, so entries can be created without a RedpropertyCommunity instance.
     */
    public static class OrglistBean {

        private String orgid;
        private String typeId;
        private String sno;
        private String dzzname;
        /**
         * Text, so ordering by it compares characters: "10" sorts before "9" unless parsed first.
         */
        private String sort;

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getSno() {
            return sno;
        }

        public void setSno(String sno) {
            this.sno = sno;
        }

        public String getDzzname() {
            return dzzname;
        }

        public void setDzzname(String dzzname) {
            this.dzzname = dzzname;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
