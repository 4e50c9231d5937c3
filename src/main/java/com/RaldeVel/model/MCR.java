/*
 * The constructor sets five strings once, and the getters return them unchanged, with no
 * validation, null checks or formatting.
 */
package com.RaldeVel.model;

/**
 * Holds one MCR row.
 */
public class MCR {

    private String mNumber;
    private String mName;
    private String mAddress1;
    private String mAddress2;
    private String mPolice;

    /**
     * All five parameters are Strings, so the compiler cannot catch a caller that swaps two of
     * them; call sites must keep this order.
     */
    public MCR(String mNumber, String mName, String mAddress1, String mAddress2, String mPolice) {
        this.mNumber = mNumber;
        this.mName = mName;
        this.mAddress1 = mAddress1;
        this.mAddress2 = mAddress2;
        this.mPolice = mPolice;
    }

    public String getmNumber() {
        return mNumber;
    }

    public String getmName() {
        return mName;
    }

    public String getmAddress1() {
        return mAddress1;
    }

    public String getmAddress2() {
        return mAddress2;
    }

    public String getmPolice() {
        return mPolice;
    }
}
