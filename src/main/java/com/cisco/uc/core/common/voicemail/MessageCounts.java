package com.cisco.uc.core.common.voicemail;

import java.io.Serializable;

/**
 * Represents unified view of message summary.
 *
 */
public class MessageCounts implements Serializable {

    /**
     * Serial Id
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields are package-private, so classes in this package can change counts without the
     * setters; no setter rejects negative values.
     */
    int total;                       // total number of messages (regardless of message types)
    int deletedTotal;                // number of messages in deleted state.
    int unreadTotal;                 // number of unread message in mailbox.
    int inboxUnreadTotal;            // number of unread message in the Inbox
    /**
     * Neither constructor assigns this field, so it keeps the int default 0 until
     * setUnreadUndeletedVoiceMessage is called.
     */
    int inboxUnreadVoiceMessage;     // number of unread voice messages in the Inbox

    public MessageCounts()
    {
        // Every field is already 0 by Java default; these assignments only make that explicit.
        this.total = 0;
        this.unreadTotal = 0;
        this.deletedTotal = 0;
        this.inboxUnreadTotal = 0;
    }

    /**
     * Construct by passing the values.
     */
    public MessageCounts (int totalCounts, int unreadCounts, int deletedCounts, int unreadUndeletedCounts)
    {
        // Arguments map in this order: total, unread, deleted, then inbox unread, which
        // getUnreadUndeleted returns.
        this.total = totalCounts;
        this.unreadTotal = unreadCounts;
        this.deletedTotal = deletedCounts;
        this.inboxUnreadTotal = unreadUndeletedCounts;
    }

    /**
     * Returns the number of message in deleted state.
     *
     * @return the deleted message count
     */
    public int getDeleted()
    {
        return deletedTotal;
    }

    /**
     * Returns the total number of message.
     *
     * @return the total message count
     */
    public int getTotal()
    {
        return total;
    }

    /**
     * Returns the number of unread message.
     *
     * @return the unread message count
     */
    public int getUnread()
    {
        return unreadTotal;
    }

    /**
     * Returns the number of unread message in the inbox.
     *
     * @return the unread message count
     */
    public int getUnreadUndeleted()
    {
        return inboxUnreadTotal;
    }

    /**
     * Returns the number of unread voice messages in the inbox.
     * @return the unread voice message count
     */
    public int getUnreadUndeletedVoiceMessage()
    {
        return inboxUnreadVoiceMessage;
    }

    /**
     * Sets the number of message in deleted state.
     *
     * @param count deleted count to set
     */
    public void setDeleted(int count)
    {
        this.deletedTotal=count;
    }

    /**
     * Sets the total number of message.
     *
     * @param count total count to set
     */
    public void setTotal(int count)
    {
        // Counts are independent; nothing keeps unread or deleted at or below the total.
        this.total=count;
    }

    /**
     * Sets the number of unread message.
     * @param count set unread message count
     */
    public void setUnread(int count)
    {
        this.unreadTotal=count;

    }
    
    /**
     * Sets the number of unread message in the inbox.
     * @param count set unread message count
     */
    public void setUnreadUndeleted(int count)
    {
        this.inboxUnreadTotal=count;
    }

    /**
     * Sets the number of unread voice messages in the inbox.
     * @param count set unread message count
     */
    public void setUnreadUndeletedVoiceMessage(int count)
    {
        this.inboxUnreadVoiceMessage=count;
    }
}
