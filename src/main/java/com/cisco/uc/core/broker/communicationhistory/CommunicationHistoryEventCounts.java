package com.cisco.uc.core.broker.communicationhistory;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * The Class CommunicationHistoryEventCounts.
 * 
 */

public class CommunicationHistoryEventCounts implements Serializable
{
    /**
     * Eight event counters. Each accessor locks this instance, so a single read or update is
     * atomic, but a run of calls is not. CommunicationHistoryEventsMap holds its own mapLock
     * around related updates. The UID is fixed so serialized instances stay readable while the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1986087063610207341L;
    /**
     * Static, so not part of the serialized state. It shares its name with the logger in
     * CommunicationHistoryEventsMap, so both write to one log category.
     */
    protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");

    /**
     * All counters start at 0. Decrements never take them below 0, but the setters store any
     * value, negatives included.
     */
    private int conversationTotal = 0;
    private int voiceMailTotal = 0;
    private int unreadConversationCount = 0;
    private int unreadVoiceMailCount = 0;
    private int deletedConversationCount = 0;
    private int deletedVoiceMailCount = 0;
    private int deletedUnreadConversationCount = 0;
    private int deletedUnreadVoiceMailCount = 0;

    public CommunicationHistoryEventCounts()
    {
        // this is intentional
    }

    /**
     * constructor for copies.
     *
     * @param src 
     */
    public CommunicationHistoryEventCounts(CommunicationHistoryEventCounts src)
    {
        // A null source leaves every counter at 0.
        if (src != null)
        {
            this.conversationTotal = src.conversationTotal;
            this.voiceMailTotal = src.voiceMailTotal;
            this.unreadConversationCount = src.unreadConversationCount;
            this.unreadVoiceMailCount = src.unreadVoiceMailCount;
            this.deletedConversationCount = src.deletedConversationCount;
            this.deletedVoiceMailCount = src.deletedVoiceMailCount;
            this.deletedUnreadConversationCount = src.deletedUnreadConversationCount;
            this.deletedUnreadVoiceMailCount = src.deletedUnreadVoiceMailCount;
        }
    }

    /**
     * Gets the conversation total.
     *
     * @return the conversation total
     */
    public int getConversationTotal()
    {
        // Locking the read makes the latest value from any locked update visible to the reading
        // thread.
        synchronized (this)
        {
            return this.conversationTotal;
        }
    }

    /**
     * Sets the conversation total.
     *
     * @param conversationTotal 
     */
    public void setConversationTotal(int conversationTotal)
    {
        // Bypasses the zero floor of the decrement; whatever is passed is stored.
        synchronized (this)
        {
            this.conversationTotal = conversationTotal;
        }
    }

    /**
     * Increment conversation total.
     */
    public void incrementConversationTotal()
    {
        synchronized (this)
        {
            // No upper bound; past Integer.MAX_VALUE the int wraps to a negative value. The same
            // holds for every increment below.
            this.conversationTotal++;
        }
    }

    /**
     * Decrement conversation total.
     */
    public void decrementConversationTotal()
    {
        synchronized (this)
        {
            // A decrement at 0 only logs an error and leaves the count at 0. An unbalanced remove
            // therefore shows in the log instead of as a negative count. Every decrement below
            // follows the same rule.
            if (this.conversationTotal == 0)
            {
                LOG.error("Trying to decrement conversationTotal when it is 0");
            }
            else
            {
                this.conversationTotal--;
            }
        }
    }

    /**
     * Gets the voice mail total.
     *
     * @return the voice mail total
     */
    public int getVoiceMailTotal()
    {
        synchronized (this)
        {
            return this.voiceMailTotal;
        }
    }

    /**
     * Sets the voice mail total.
     *
     * @param voiceMailTotal 
     */
    public void setVoiceMailTotal(int voiceMailTotal)
    {
        synchronized (this)
        {
            this.voiceMailTotal = voiceMailTotal;
        }
    }

    /**
     * Increment voice mail total.
     */
    public void incrementVoiceMailTotal()
    {
        synchronized (this)
        {
            this.voiceMailTotal++;
        }
    }

    /**
     * Decrement voice mail total.
     */
    public void decrementVoiceMailTotal()
    {
        synchronized (this)
        {
            if (this.voiceMailTotal == 0)
            {
                LOG.error("Trying to decrement voiceMailTotal when it is 0");
            }
            else
            {
                this.voiceMailTotal--;
            }
        }
    }

    /**
     * Gets the unread conversation count.
     *
     * @return the unread conversation count
     */
    public int getUnreadConversationCount()
    {
        synchronized (this)
        {
            return this.unreadConversationCount;
        }
    }

    /**
     * Sets the unread conversation count.
     *
     * @param unreadConversationCount 
     */
    public void setUnreadConversationCount(int unreadConversationCount)
    {
        synchronized (this)
        {
            this.unreadConversationCount = unreadConversationCount;
        }
    }

    /**
     * Increment unread conversation count.
     */
    public void incrementUnreadConversationCount()
    {
        synchronized (this)
        {
            this.unreadConversationCount++;
        }
    }

    /**
     * Decrement unread conversation count.
     */
    public void decrementUnreadConversationCount()
    {
        synchronized (this)
        {
            if (this.unreadConversationCount == 0)
            {
                LOG.error("Trying to decrement unreadConversationCount when it is 0");
            }
            else
            {
                this.unreadConversationCount--;

            }
        }

    }

    /**
     * Gets the unread voice mail count.
     *
     * @return the unread voice mail count
     */
    public int getUnreadVoiceMailCount()
    {
        synchronized (this)
        {
            return this.unreadVoiceMailCount;
        }
    }

    /**
     * Sets the unread voice mail count.
     *
     * @param unreadVoiceMailCount 
     */
    public void setUnreadVoiceMailCount(int unreadVoiceMailCount)
    {
        synchronized (this)
        {
            this.unreadVoiceMailCount = unreadVoiceMailCount;
        }
    }

    /**
     * Increment unread voice mail count.
     */
    public void incrementUnreadVoiceMailCount()
    {
        synchronized (this)
        {
            this.unreadVoiceMailCount++;
        }
    }

    /**
     * Decrement unread voice mail count.
     */
    public void decrementUnreadVoiceMailCount()
    {
        synchronized (this)
        {
            if (this.unreadVoiceMailCount == 0)
            {
                LOG.error("Trying to decrement unreadVoiceMailCount when it is 0");
            }
            else
            {
                this.unreadVoiceMailCount--;
            }
        }

    }

    /**
     * Gets the deleted conversation count.
     *
     * @return the deleted conversation count
     */
    public int getDeletedConversationCount()
    {
        synchronized (this)
        {
            return this.deletedConversationCount;
        }
    }

    /**
     * Sets the deleted conversation count.
     *
     * @param deletedConversationCount 
     */
    public void setDeletedConversationCount(int deletedConversationCount)
    {
        synchronized (this)
        {
            this.deletedConversationCount = deletedConversationCount;
        }
    }

    /**
     * Increment deleted conversation count.
     */
    public void incrementDeletedConversationCount()
    {
        synchronized (this)
        {
            this.deletedConversationCount++;
        }
    }

    /**
     * Decrement deleted conversation count.
     */
    public void decrementDeletedConversationCount()
    {
        synchronized (this)
        {
            if (this.deletedConversationCount == 0)
            {
                LOG.error("Trying to decrement deletedConversationCount when it is 0");
            }
            else
            {
                this.deletedConversationCount--;

            }
        }
    }

    /**
     * Gets the deleted voice mail count.
     *
     * @return the deleted voice mail count
     */
    public int getDeletedVoiceMailCount()
    {
        synchronized (this)
        {
            return this.deletedVoiceMailCount;
        }
    }

    /**
     * Sets the deleted voice mail count.
     *
     * @param deletedVoiceMailCount 
     */
    public void setDeletedVoiceMailCount(int deletedVoiceMailCount)
    {
        synchronized (this)
        {
            this.deletedVoiceMailCount = deletedVoiceMailCount;
        }
    }

    /**
     * Increment deleted voice mail count.
     */
    public void incrementDeletedVoiceMailCount()
    {
        synchronized (this)
        {
            this.deletedVoiceMailCount++;
        }
    }

    /**
     * Decrement deleted voice mail count.
     */
    public void decrementDeletedVoiceMailCount()
    {
        synchronized (this)
        {
            if (this.deletedVoiceMailCount == 0)
            {
                LOG.error("Trying to decrement deletedVoiceMailCount when it is 0");
            }
            else
            {
                this.deletedVoiceMailCount--;

            }
        }
    }

    /**
     * Gets the deleted unread conversation count.
     *
     * @return the deleted unread conversation count
     */
    public int getDeletedUnreadConversationCount()
    {
        synchronized (this)
        {
            return this.deletedUnreadConversationCount;
        }
    }

    /**
     * Sets the deleted unread conversation count.
     *
     * @param deletedUnreadConversationCount 
     */
    public void setDeletedUnreadConversationCount(int deletedUnreadConversationCount)
    {
        synchronized (this)
        {
            this.deletedUnreadConversationCount = deletedUnreadConversationCount;
        }
    }

    /**
     * Increment deleted unread conversation count.
     */
    public void incrementDeletedUnreadConversationCount()
    {
        synchronized (this)
        {
            this.deletedUnreadConversationCount++;
        }
    }

    /**
     * Decrement deleted unread conversation count.
     */
    public void decrementDeletedUnreadConversationCount()
    {
        synchronized (this)
        {
            if (this.deletedUnreadConversationCount == 0)
            {
                LOG.error("Trying to decrement deletedUnreadConversationCount when it is 0");
            }
            else
            {
                this.deletedUnreadConversationCount--;

            }
        }
    }

    /**
     * Gets the deleted unread voice mail count.
     *
     * @return the deleted unread voice mail count
     */
    public int getDeletedUnreadVoiceMailCount()
    {
        synchronized (this)
        {
            return this.deletedUnreadVoiceMailCount;
        }
    }

    /**
     * Sets the deleted unread voice mail count.
     *
     * @param deletedUnreadVoiceMailCount 
     */
    public void setDeletedUnreadVoiceMailCount(int deletedUnreadVoiceMailCount)
    {
        synchronized (this)
        {
            this.deletedUnreadVoiceMailCount = deletedUnreadVoiceMailCount;
        }
    }

    /**
     * Increment deleted unread voice mail count.
     */
    public void incrementDeletedUnreadVoiceMailCount()
    {
        synchronized (this)
        {
            this.deletedUnreadVoiceMailCount++;
        }
    }

    /**
     * Decrement deleted unread voice mail count.
     */
    public void decrementDeletedUnreadVoiceMailCount()
    {
        synchronized (this)
        {
            if (this.deletedUnreadVoiceMailCount == 0)
            {
                LOG.error("Trying to decrement deletedUnreadVoiceMailCount when it is 0");
            }
            else
            {
                this.deletedUnreadVoiceMailCount--;

            }
        }
    }

    /**
     * Dump counts.
     */
    public void dumpCounts()
    {
        // Logs nothing unless debug is enabled for the CommunicationHistoryService logger.
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Total Conversation Events:" + this.conversationTotal);
            LOG.debug("Total Voicemail Events:" + this.voiceMailTotal);
            LOG.debug("Unread Conversation Events:" + this.unreadConversationCount);
            LOG.debug("Unread Voicemail Events:" + this.unreadVoiceMailCount);
            LOG.debug("Deleted Conversation Events:" + this.deletedConversationCount);
            LOG.debug("Deleted Voicemail Events:" + this.deletedVoiceMailCount);
            LOG.debug("Deleted Unread Conversation Events:" + this.deletedUnreadConversationCount);
            LOG.debug("Deleted Unread Voicemail Events:" + this.deletedUnreadVoiceMailCount);
        }

    }
}
