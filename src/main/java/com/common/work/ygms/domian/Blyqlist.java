/*
 * Serializable holder for one string value, read and written through its accessors.
 */
package com.common.work.ygms.domian;

import java.io.Serializable;

public class Blyqlist implements Serializable{

    private String blyq;

    public String getBlyq() {
        return blyq;
    }

    public void setBlyq(String blyq) {
        this.blyq = blyq;
    }
}
