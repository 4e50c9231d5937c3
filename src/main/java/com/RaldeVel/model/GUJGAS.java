/*
 * Plain data holder for a record with a name, an address and two numeric values, mobile and
 * customer ID, kept as long; it only stores and returns them through getters and setters.
 */
package com.RaldeVel.model;

public class GUJGAS {

    String gname;
    String gaddress;
    /**
     * Held as a long, so any leading zeros in the number are not kept.
     */
    long gmobile;
    long gcustomerID;

    public GUJGAS(String gname, String gaddress, long gmobile, long gcustomerID) {
        this.gname = gname;
        this.gaddress = gaddress;
        this.gmobile = gmobile;
        this.gcustomerID = gcustomerID;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGaddress() {
        return gaddress;
    }

    public void setGaddress(String gaddress) {
        this.gaddress = gaddress;
    }

    public long getGmobile() {
        return gmobile;
    }

    public void setGmobile(long gmobile) {
        this.gmobile = gmobile;
    }

    public long getGcustomerID() {
        return gcustomerID;
    }

    public void setGcustomerID(long gcustomerID) {
        this.gcustomerID = gcustomerID;
    }


}
