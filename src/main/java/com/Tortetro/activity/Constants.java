/*
 * Holds app-wide values in static fields, each with a static getter and setter. The fields are
 * public and not final, so code can read or change them directly or through the accessors. A
 * change is seen by all code in the same process. Nothing here saves them, so they go back to
 * these starting values when the process starts again.
 */
package com.Tortetro.activity;

public  class Constants {

    /**
     * Default timeout; the setter can replace it for the whole process.
     */
    public static int DEFAULT_TIME_OUT = 15000;
    /**
     * Starts as the text of its own name.
     */
    public static String LOGIN_STATUS ="LOGIN_STATUS";
    public static String DASHBOARD_STATUS ="DASHBOARD_STATUS";
    /**
     * Null until setDeviceToken is called, so readers must be ready for null.
     */
    public static String DEVICE_TOKEN ;
    /**
     * User type codes: 3 for USERTYPE_COUNSLER and 2 for USERTYPE_CENTREMANAGER.
     */
    public static int USERTYPE_COUNSLER = 3;
    public static int USERTYPE_CENTREMANAGER = 2;


//*****GETTER SETTER METHOD******

    public static int getDefaultTimeOut() {
        return DEFAULT_TIME_OUT;
    }

    public static void setDefaultTimeOut(int defaultTimeOut) {
        DEFAULT_TIME_OUT = defaultTimeOut;
    }

    public static String getLoginStatus() {
        return LOGIN_STATUS;
    }

    public static void setLoginStatus(String loginStatus) {
        LOGIN_STATUS = loginStatus;
    }

    public static String getDashboardStatus() {
        return DASHBOARD_STATUS;
    }

    public static void setDashboardStatus(String dashboardStatus) {
        DASHBOARD_STATUS = dashboardStatus;
    }

    public static int getUsertypeCounsler() {
        return USERTYPE_COUNSLER;
    }

    public static void setUsertypeCounsler(int usertypeCounsler) {
        USERTYPE_COUNSLER = usertypeCounsler;
    }

    public static int getUsertypeCentremanager() {
        return USERTYPE_CENTREMANAGER;
    }

    public static void setUsertypeCentremanager(int usertypeCentremanager) {
        USERTYPE_CENTREMANAGER = usertypeCentremanager;
    }

    public static String getDeviceToken() {
        return DEVICE_TOKEN;
    }

    public static void setDeviceToken(String deviceToken) {
        DEVICE_TOKEN = deviceToken;
    }


}
