package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.instantmessage.OfflineInstantMessage;
import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds per-address offline messages in a map that callers own and pass in.
 */
class OfflineMessageUtils
{
    /** logger */
    final static Log logger = LogFactory.getLog("CUPProvider");

    /**
     * Adds an offline message to the list stored for the given address.
     * 
     * @param offlineMessages offline messages keyed by address
     * @param uri address the message is stored under
     * @param offlineIM message to store
     */
    static void storeOfflineMessage(Map<JID, List<OfflineInstantMessage>> offlineMessages, JID uri, OfflineInstantMessage offlineIM)
    {
        logger.debug("store offline message : key : " + uri);
        // Locks on the map itself. Every other access to the map must lock on the same object, or
        // a list could be created twice or an append lost.
        synchronized (offlineMessages)
        {
            List<OfflineInstantMessage> offlineMessagesFromSender = offlineMessages.get(uri);

            // The first message for an address creates its list. Later messages are appended in
            // arrival order.
            if (offlineMessagesFromSender == null)
            {
                offlineMessagesFromSender = new ArrayList<OfflineInstantMessage>();
                offlineMessagesFromSender.add(offlineIM);
                offlineMessages.put(uri, offlineMessagesFromSender);
                logger.debug("added uri + offlineIM to map : " + offlineIM + ", offlineMessages size=" + offlineMessages.size());
            }
            else
            {
                logger.debug("updated uri's offlineIMs in map : " + offlineIM + ", offlineMessages size=" + offlineMessages.size());
                offlineMessagesFromSender.add(offlineIM);
            }
        }
    }

}
