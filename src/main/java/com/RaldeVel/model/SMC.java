/*
 * The constructor sets four strings once, and the getters return them unchanged; nothing validates
 * them.
 */
package com.RaldeVel.model;

/**
 * Holds one SMC row. The tenant field holds Self_Tenant.
 */
public class SMC {

    private String sname;
    private String saddress;
    private String smobile;
    private String stenant;

    /**
     * The fourth argument fills the tenant field. All four are Strings, so a swapped order
     * compiles without complaint.
     */
    public SMC(String sname, String saddress, String smobile, String stenant) {
        this.sname = sname;
        this.saddress = saddress;
        this.smobile = smobile;
        this.stenant = stenant;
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

    public String getStenant() {
        return stenant;
    }
}
