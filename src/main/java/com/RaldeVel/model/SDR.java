/*
 * The constructor sets four strings once, and the getters return them as given; nothing is checked
 * or formatted.
 */
package com.RaldeVel.model;

/**
 * Holds one SDR row.
 */
public class SDR {

    private String sname;
    private String saddress;
    private String smobile;
    private String sdoa;

    /**
     * The argument order is name, address, mobile, doa, and a positional swap still compiles.
     */
    public SDR(String sname, String saddress, String smobile, String sdoa) {
        this.sname = sname;
        this.saddress = saddress;
        this.smobile = smobile;
        this.sdoa = sdoa;
    }

    public String getSname() {
        return sname;
    }

    public String getSaddress() {
        return saddress;
    }

    public String getSmobile() {
        return smobile;
    }

    public String getSdoa() {
        return sdoa;
    }
}
