/*
 * Holds the server endpoint strings, each the base address plus a path; those ending in "=" expect
 * the caller to append an id or phone number.
 */
package com.RaldeVel.utils;

public class Url {
    /**
     * Taken from the system property baseurl when it is set, otherwise the built-in default.
     */
    public static String baseurl = System.getProperty("baseurl", "https://tracker-backend.example/surateye/index.php/application/");

    /**
     * Built once when the class loads, so changing baseurl later does not update these.
     */
    public static String sendotp = baseurl + "otp_send";
    public static String register = baseurl + "newuser?phone_no=";
    public static String confirm = baseurl + "user_confirm?id=";
    public static String Searchinsert = baseurl + "searchInsert?id=";
    public static String Loginstatus = baseurl + "LoginStatus?id=";
    public static String checkimei = baseurl + "CheckIMEI?id=";
    public static String picklist = baseurl + "getpicklist";
    public static String getregisterdata = baseurl + "getAllData?id=";
    public static String acceptuser = baseurl + "acceptUser?id=";
    public static String viewprofile = baseurl + "ViewProfile?id=";
    public static String usereditdata = baseurl + "usereditdata?id=";


}
