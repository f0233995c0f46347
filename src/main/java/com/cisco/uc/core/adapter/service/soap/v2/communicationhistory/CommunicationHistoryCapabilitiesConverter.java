/*
 * Translates a list of Core capability values into the SOAP capability enum, producing one output
 * entry for each recognized input entry and keeping input order and any duplicates. A null or
 * empty input returns a new empty list rather than null. A value with no matching case is logged
 * as a warning and dropped.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCapabilities;
import com.cisco.uc.soap.v2.communicationhistory.types.CommunicationHistoryCapability;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Converts Core communication history service capabilities into their SOAP counterparts.
 */
public class CommunicationHistoryCapabilitiesConverter {
    /**
     * Uses the same "CommunicationHistoryService" logger name as the callback class, so both write
     * to one log category.
     */
    private static final Logger logger = Logger.getLogger("CommunicationHistoryService");

    /**
     * Convert a Core list of CommunicationHistoryServiceCapabilities into a list of values the SOAP client can understand.
     *
     * @param communicationHistoryServiceCaps the list of capabilities passed up from Core
     * @return - the converted list of communication history service capabilities
     */
    public static List<CommunicationHistoryCapability> convertCapabilities(final List<CommunicationHistoryServiceCapabilities> communicationHistoryServiceCaps) {
        // A fresh list is returned on every call, including the empty case, so callers can add to
        // it or addAll it without null checks.
        List<CommunicationHistoryCapability> soapCapsList = new ArrayList<CommunicationHistoryCapability>();

        // Null and empty inputs are treated alike and produce the empty list, logged at debug
        // level.
        if (null == communicationHistoryServiceCaps || communicationHistoryServiceCaps.size() == 0) {
            logger.debug("Empty Communication History Service caps list, nothing to convert");
            return soapCapsList;
        }

        // Each input value yields at most one output value, so the result is never longer than the
        // input.
        for (CommunicationHistoryServiceCapabilities commHistoryCap : communicationHistoryServiceCaps) {
            // Each case maps to the CHS_ constant with the matching suffix, except
            // COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL, which becomes
            // CHS_CONVERSATION_EVENTS_AVAILABLE. A null element in the list makes this switch
            // throw NullPointerException.
            switch (commHistoryCap) {
                case COMMUNICATION_HISTORY_AVAILABLE_FOR_RETRIEVAL:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_CONVERSATION_EVENTS_AVAILABLE);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_AVAILABLE_FOR_RETRIEVAL:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_EVENTS_AVAILABLE);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_READ:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_READ);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_MARKREAD:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_MARKREAD);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_MARKUNREAD:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_MARKUNREAD);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SEND_TO_TRASH:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_DELETE_SEND_TO_TRASH);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_EXPUNGE_MESSAGE:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_DELETE_EXPUNGE_MESSAGE);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_ALL:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_DELETE_ALL);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_DELETE_SELECTED_LIST:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_DELETE_SELECTED_LIST);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_ALL:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_EXPUNGE_ALL);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_EXPUNGE_SELECTED_LIST:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_EXPUNGE_SELECTED_LIST);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_ALL:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_UNDELETE_ALL);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_UNDELETE_SELECTED_LIST:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_UNDELETE_SELECTED_LIST);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_SECURE_MESSAGE_ACCESS:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_SECURE_MESSAGE_ACCESS);
                    break;
                case COMMUNICATION_HISTORY_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS:
                    soapCapsList.add(CommunicationHistoryCapability.CHS_VOICEMAIL_ENCRYPTED_MESSAGE_ACCESS);
                    break;
                // Any Core constant without a case here is left out of the result; the warning
                // names it so it can be found in the logs.
                default:
                    logger.warn("Ignoring unexpected Core Communication History Svc cap: " + commHistoryCap.name());
                    break;
            }
        }

        return soapCapsList;
    }

}
