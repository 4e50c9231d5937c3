/*
 * A plain value object: the constructor sets the three strings once, and the getters return them
 * unchanged, with no validation or null checks.
 */
package com.RaldeVel.model;

/**
 * Holds one ANPR camera hit: the vehicle number, the time and the way it passed.
 */
public class ANPR {

    private String gaddino;
    private String time;
    private String way;

    public ANPR(String gaddino, String time, String way) {
        this.gaddino = gaddino;
        this.time = time;
        this.way = way;
    }

    public String getGaddino() {
        return gaddino;
    }

    public String getTime() {
        return time;
    }

    public String getWay() {
        return way;
    }
}
