/*
 * Marker type with no methods that observable entities register and notify.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

public interface PCObserver {
}
