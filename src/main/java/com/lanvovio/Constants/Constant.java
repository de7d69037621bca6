/*
 * Holds the single web address opened by both the in-app WebView and the browser intent.
 */
package com.lanvovio.Constants;

public class Constant {

    public static final String URL_LOAD ="https://banglarbhumi.gov.in";

}
