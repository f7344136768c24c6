/* Stand-in for the StartApp ad SDK (no registry serves it): the ad handed to AdDisplayListener. */
package com.startapp.sdk.adsbase;

public class Ad {
}
