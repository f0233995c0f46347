/*
 * Marker interface with no methods for implementers to supply.
 */
package com.cisco.uc.core.broker.audio;

public interface AudioServiceChangeListener {
}
