package com.syrolia.bean;

/**
 * One day of the clock-in history: date (yyyy-MM-dd, compared with LocalDate.toString()), time,
 * address and clocktype ("1" 到村, "2" 外出).
 */
public class ClockBean {

    /**
     * Must stay yyyy-MM-dd: it is matched as text against LocalDate.toString().
     */
    private String date;
    private String time;
    private String address;
    /**
     * Text code, not a number: compare with "1" or "2".
     */
    private String clocktype;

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

    public String getClocktype() {
        return clocktype;
    }

    public void setClocktype(String clocktype) {
        this.clocktype = clocktype;
    }
}
