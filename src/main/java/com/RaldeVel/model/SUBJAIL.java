/*
 * Data holder for one row shown by SUBJAILRVAdapter; its four Strings feed the row's text, the
 * share summary and the adapter's name and address search.
 */
package com.RaldeVel.model;

public class SUBJAIL {

    /**
     * Name and address are the two fields the adapter's filter matches against.
     */
    private String sjname;
    private String sjaddress;
    private String sjipc;
    private String sjentrydate;

    public SUBJAIL(String sjname, String sjaddress, String sjipc, String sjentrydate) {
        this.sjname = sjname;
        this.sjaddress = sjaddress;
        this.sjipc = sjipc;
        this.sjentrydate = sjentrydate;
    }

    public String getSjname() {
        return sjname;
    }

    public void setSjname(String sjname) {
        this.sjname = sjname;
    }

    public String getSjaddress() {
        return sjaddress;
    }

    public void setSjaddress(String sjaddress) {
        this.sjaddress = sjaddress;
    }

    public String getSjipc() {
        return sjipc;
    }

    public void setSjipc(String sjipc) {
        this.sjipc = sjipc;
    }

    public String getSjentrydate() {
        return sjentrydate;
    }

    public void setSjentrydate(String sjentrydate) {
        this.sjentrydate = sjentrydate;
    }
}
