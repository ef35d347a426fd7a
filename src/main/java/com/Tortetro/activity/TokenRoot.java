package com.Tortetro.activity;

/**
 * The token API's reply.
 */
public class TokenRoot {

    /**
     * Gson fills this from the reply's "apiStatus"; it stays null when that key is absent.
     */
    private String apiStatus;

    public String getApiStatus() {
        return apiStatus;
    }
}
