package com.syrolia.bean;

/**
 * Today's clock-in state: isclock "0" not yet clocked / "1" clocked, and, once clocked, the
 * clocktype ("1" 到村, "2" 外出), date, time and address of the record.
 */
public class ClockInitBean {

    /**
     * Text flag "0" or "1"; only a getter, so callers read it but do not change it.
     */
    private String isclock;
    /**
     * Meaningful only when isclock is "1"; same codes as ClockBean.
     */
    private String clocktype;
    private String date;
    private String time;
    private String address;

    public String getIsclock() {
        return isclock;
    }

    public String getClocktype() {
        return clocktype;
    }

    public void setClocktype(String clocktype) {
        this.clocktype = clocktype;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
