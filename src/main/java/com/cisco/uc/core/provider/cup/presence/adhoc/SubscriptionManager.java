/*
 * Keeps the local cache of adhoc subscriptions, mapping each JID to its roster type and the
 * highest presence priority accepted for it. Every public method synchronizes on the instance.
 * Lookups go through checkContainsCaseInsensitive, which resolves a query to the stored key so
 * that updates reach the existing entry. Unknown JIDs read as not subscribed, with priority -1 and
 * a null type.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jivesoftware.smack.packet.RosterPacket;

/**
 * This class manages the state of the adhoc subscription (i.e. the local cache of
 * subscribers).
 */
public class SubscriptionManager
{
    private Map<JID, Record> subscribed = new HashMap<JID, Record>();

    private class Record
    {
        private RosterPacket.ItemType type;
        private int highestPriority;

        protected Record(RosterPacket.ItemType type, int highestPriority)
        {
            this.type = type;
            this.highestPriority = highestPriority;
        }

        public void setType(RosterPacket.ItemType type)
        {
            this.type = type;
        }

        public RosterPacket.ItemType getType()
        {
            return type;
        }

        public void setHighestPriority(int highestPriority)
        {
            this.highestPriority = highestPriority;
        }

        public int getHighestPriority()
        {
            return highestPriority;
        }
    }

    public synchronized void clear()
    {
        subscribed.clear();
    }

    public synchronized void updateSubscription(JID jid, RosterPacket.ItemType type)
    {
        // For an unknown JID existingJID is null, the get misses, and a new record is stored under
        // the given jid.
        JID existingJID = checkContainsCaseInsensitive(jid);
        Record rec = subscribed.get(existingJID);

        if (rec != null)
        {
            rec.setType(type);
        }
        else
        {
            // priority stays unset (-1) until a presence update arrives
            subscribed.put(jid, new Record(type, -1));
        }
    }

    public synchronized void updateSubscriptionPriority(JID jid, int priority)
    {
        jid = checkContainsCaseInsensitive(jid);
        Record rec = subscribed.get((JID)jid);
        if (rec != null)
        {
            rec.setHighestPriority(priority);
        }
    }

    public synchronized int getSubscriptionPriority(JID jid)
    {
        jid = checkContainsCaseInsensitive(jid);
        Record rec = subscribed.get((JID)jid);
        if (rec != null)
        {
            return rec.getHighestPriority();
        }

        // Matches the -1 given to new records, so unknown and never-updated contacts behave alike
        // in the listener's priority check.
        return -1;
    }

    public synchronized void removeSubscription(JID jid)
    {
        jid = checkContainsCaseInsensitive(jid);
        if (jid != null)
        {
            subscribed.remove(jid);
        }
    }

    public synchronized boolean isSubscribed(JID jid)
    {
        return (checkContainsCaseInsensitive(jid) != null);
    }

    private synchronized JID checkContainsCaseInsensitive(JID jid)
    {
        if (jid == null)
        {
            return null;
        }

        // Fast path when the exact key is present.
        if (subscribed.containsKey(jid))
        {
            return jid;
        }

        // Linear scan: for example a stored key "A@X" matches the query "a@x" by string, and the
        // stored key is returned.
        Iterator<JID> keyIterator = subscribed.keySet().iterator();
        while (keyIterator.hasNext())
        {
            JID j = keyIterator.next();

            if (StringUtils.equalsIgnoreCase(j.toString(), jid.toString()))
            {
                return j;
            }
        }

        return null;
    }

    public synchronized RosterPacket.ItemType getSubscriberType(JID jid)
    {
        jid = checkContainsCaseInsensitive(jid);
        if (jid != null)
        {
            return subscribed.get(jid).getType();
        }

        return null;
    }

    public synchronized Set<JID> getSubscribers()
    {
        // Returns the map's own key set rather than a copy, so it reflects later changes.
        return subscribed.keySet();
    }

    public static boolean isFromOrNone(RosterPacket.ItemType type)
    {
        // Null, as for a contact absent from the roster, is grouped with from and none.
        return ((type == RosterPacket.ItemType.from) || (type == RosterPacket.ItemType.none) ||
                (type == null));
    }

    public static boolean isBothOrTo(RosterPacket.ItemType type)
    {
        return ((type == RosterPacket.ItemType.both) || (type == RosterPacket.ItemType.to));
    }
}
