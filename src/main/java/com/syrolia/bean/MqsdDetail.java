/*
 * Groups one detail response: a MqsdDetalBase header in formData plus lists of
 * MqsdDetailPishiUser, MqsdDetailClgc and MqsdDetailComment items. Each getter/setter pair stores
 * and returns the reference unchanged.
 */
package com.syrolia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自招民情详情信息，反馈，巡查详情的详细包含信息
 */
public class MqsdDetail implements Serializable {
    private  MqsdDetalBase formData;

    /**
     * The lists stay null, not empty, until set, so readers must check for null before iterating.
     */
    private List<MqsdDetailPishiUser> ps_list;
    private List<MqsdDetailClgc> blgc_list;
    private List<MqsdDetailComment> pj_list;




    public MqsdDetalBase getFormData() {
        return formData;
    }

    public void setFormData(MqsdDetalBase formData) {
        this.formData = formData;
    }

    public List<MqsdDetailPishiUser> getPs_list() {
        return ps_list;
    }

    public void setPs_list(List<MqsdDetailPishiUser> ps_list) {
        this.ps_list = ps_list;
    }

    public List<MqsdDetailClgc> getBlgc_list() {
        return blgc_list;
    }

    public void setBlgc_list(List<MqsdDetailClgc> blgc_list) {
        this.blgc_list = blgc_list;
    }

    public List<MqsdDetailComment> getPj_list() {
        return pj_list;
    }

    public void setPj_list(List<MqsdDetailComment> pj_list) {
        this.pj_list = pj_list;
    }
}
