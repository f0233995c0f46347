package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.provider.common.instantmessage.GroupChatEndedReason;
import com.cisco.uc.core.provider.cup.addressutils.JID;

/**
 * This interface should be implemented by all the classes which want to be notified when the groupchat is ended.
 *
 */
interface GroupChatEndedListener {
    /**
     * Notification that the group chat has ended.
     * 
     * @param roomUri the JID of the chatroom.
     * @param reason  the reason which the groupchat ended. 
     * @param description the description for the Ended reason
     */
    void onGroupChatEnded(JID roomUri, GroupChatEndedReason reason, String description);
}
