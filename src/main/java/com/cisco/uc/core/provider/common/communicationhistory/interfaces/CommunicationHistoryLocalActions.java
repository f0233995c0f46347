/*
 * Declares a single action, setVoiceEvent, which takes a voice event with the operation to apply.
 * Failures are reported as the datatypes-package CommunicationHistoryProviderException, not the
 * version80 one.
 */
package com.cisco.uc.core.provider.common.communicationhistory.interfaces;

import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryOperation;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryProviderException;

public interface CommunicationHistoryLocalActions {
    public void setVoiceEvent(CommunicationHistoryEvent event, CommunicationHistoryOperation operation) throws CommunicationHistoryProviderException;
}
