/*
 * Stand-in for the Facebook Audience Network SDK, which is not to be had here: only the members
 * this app calls. There is no network, so nothing is fetched or displayed.
 */
package com.facebook.ads;

public class AdError {
}
