/*
 * Plain data holder for a record of eight String fields, all set together by the constructor, with
 * a getter and a setter for each. Nothing is checked, trimmed or converted, so values come back
 * exactly as they were stored.
 */
package com.RaldeVel.model;

public class RTO {

    private String rname;
    private String raddress;
    /**
     * Stored as a String, unlike the long mobile field in GUJGAS, so leading zeros or symbols in
     * the text are kept as given.
     */
    private String rmobile;
    private String regno;
    private String rmodel;
    private String renginno;
    private String rchessesno;
    private String rcolor;

    /**
     * All arguments are positional Strings, so swapping two still compiles but stores values in
     * the wrong fields; the order is name, address, mobile, regno, model, renginno, rchessesno,
     * rcolor.
     */
    public RTO(String rname, String raddress, String rmobile, String regno, String rmodel, String renginno, String rchessesno, String rcolor) {
        this.rname = rname;
        this.raddress = raddress;
        this.rmobile = rmobile;
        this.regno = regno;
        this.rmodel = rmodel;
        this.renginno = renginno;
        this.rchessesno = rchessesno;
        this.rcolor = rcolor;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getRaddress() {
        return raddress;
    }

    public void setRaddress(String raddress) {
        this.raddress = raddress;
    }

    public String getRmobile() {
        return rmobile;
    }

    public void setRmobile(String rmobile) {
        this.rmobile = rmobile;
    }

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public String getRmodel() {
        return rmodel;
    }

    public void setRmodel(String rmodel) {
        this.rmodel = rmodel;
    }

    public String getRenginno() {
        return renginno;
    }

    public void setRenginno(String renginno) {
        this.renginno = renginno;
    }

    public String getRchessesno() {
        return rchessesno;
    }

    public void setRchessesno(String rchessesno) {
        this.rchessesno = rchessesno;
    }

    public String getRcolor() {
        return rcolor;
    }

    public void setRcolor(String rcolor) {
        this.rcolor = rcolor;
    }
}
