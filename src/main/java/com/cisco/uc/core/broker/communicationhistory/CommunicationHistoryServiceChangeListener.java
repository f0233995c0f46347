/*
 * Declares a marker interface with no methods to implement.
 */
package com.cisco.uc.core.broker.communicationhistory;

public interface CommunicationHistoryServiceChangeListener {
}
