/* Stand-in for the Tapdaq ad SDK (no registry serves it): the ad listener base class. */
package com.tapdaq.sdk.listeners;

public class TMAdListener {
    public void didLoad() {
    }
}
