package com.cisco.uc.core.broker.presence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/***************
 * This adhoc subscription manager keeps track of the references to adhoc
 * requests to subscribe to contacts from the service. A contact's
 * subscription is reported as removed only when its ref count drops back to
 * zero.
 ***************/
public class AdhocSubscriptionManagerCore
{
    private static Logger LOGGER = Logger.getLogger("PresenceService");

    /*
     * Map of contactids to # of references to that contactid.
     */
    private Map<String, Integer> refCounts = new LinkedHashMap<String, Integer>(100);

    /***************
     * Adds a subscription for this contactid.
     * 
     * @param contactId
     ***************/
    public synchronized void addSubscription(final String contactId)
    {
        // An id seen for the first time starts from 0, so it is stored as 1.
        Integer i = refCounts.get(contactId);

        if (i == null)
        {
            i = new Integer(0);
        }

        int count = i.intValue() + 1;
        LOGGER.debug(contactId + "=" + count);

        // A repeated add only raises the count. For example, adding "a" twice stores a=2.
        refCounts.put(contactId, count);
    }

    /***************
     * Adds a group of subscriptions
     * 
     * @param contactIds
     ***************/
    public synchronized void addSubscriptions(Collection<String> contactIds)
    {
        /* Add each one of the contacts one at a time */
        for (String contactId : contactIds)
        {
            // A duplicate id in the collection counts once for each time it appears.
            addSubscription(contactId);
        }

        print();
    }

    /***************
     * Removes a group of subscriptions
     * 
     * @param contactIds
     * @return the contactids whose reference count dropped to zero
     ***************/
    public synchronized List<String> removeSubscriptions(Collection<String> contactIds)
    {
        // Decrements first and prunes afterwards. For example, with a=2, removing "a" leaves a=1
        // and returns an empty list. Removing it again gives a=0, so "a" is returned and dropped.
        for (String contactId : contactIds)
        {
            Integer i = refCounts.get(contactId);
            if (i == null)
            {
                // ignore contacts that are not tracked.
                continue;
            }

            int count = i.intValue() - 1;
            LOGGER.debug(contactId + "=" + count);

            // put back now that its been decremented.
            refCounts.put(contactId, count);
        }
        // Only ids whose count has reached zero are returned. Untracked ids are never returned.
        return cleanUp();
    }

    /***************
     * 
     * @param contactId
     * @return true if this contactid is currently already subscribed to.
     ***************/
    public synchronized boolean isSubscribed(final String contactId)
    {
        // Entries at zero are pruned after every removal, so a present key means a count of at
        // least 1.
        return refCounts.containsKey(contactId);
    }

    /***************
     * Does a cleanup on the reference counts and return a list of
     * subscriptions that were removed.
     * 
     * @return the removed contactids
     ***************/
    private synchronized List<String> cleanUp()
    {
        // Keys are collected first and removed afterwards. Removing them inside the keySet loop
        // would throw ConcurrentModificationException.
        List<String> toBeRemoved = new ArrayList<String>();

        for (String key : refCounts.keySet())
        {

            Integer val = refCounts.get(key);
            if (val <= 0)
            {
                toBeRemoved.add(key);
            }
        }

        for (String rem : toBeRemoved)
        {
            refCounts.remove(rem);
        }

        print();

        return toBeRemoved;
    }

    /***************
     * Prints current active adhoc subscriptions.
     ***************/
    private void print()
    {
        LOGGER.debug("**********************");
        if (refCounts.isEmpty())
        {
            LOGGER.debug("There are no active subscriptions");
        }
        else
        {
            // LinkedHashMap lists the ids in the order they were first added.
            for (String key : refCounts.keySet())
            {
                Integer val = refCounts.get(key);
                LOGGER.debug(key + "=" + val);
            }
        }
        LOGGER.debug("**********************");
    }

    /***************
     * Clears all reference counts.
     ***************/
    public synchronized void clear()
    {
        LOGGER.debug("Clearing adhoc subscription reference counts");
        refCounts.clear();
    }
}
