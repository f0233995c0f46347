package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.MapIterator;
import org.apache.commons.collections.OrderedBidiMap;
import org.apache.commons.collections.OrderedMapIterator;
import org.apache.commons.collections.bidimap.TreeBidiMap;
import org.apache.log4j.Logger;

/**
 * The Class CommunicationHistoryEventsMap.
 * 
 */

public class CommunicationHistoryEventsMap extends TreeBidiMap
{
    /**
     * Maps event id strings to CommunicationHistoryDataCore values and keeps a
     * CommunicationHistoryEventCounts in step with them. TreeBidiMap keeps both sides sorted and
     * unique, so values must be mutually comparable and two equal values cannot sit under
     * different ids.
     */
    protected static final Logger LOG = Logger.getLogger("CommunicationHistoryService");

    /**
     * Guards the map and the counts together. Only the methods declared here take it; inherited
     * TreeBidiMap methods such as put and size do not.
     */
    protected final Object mapLock = new Object();
    /**
     * Inverse view keyed by data core with event ids as values. Iterating it visits events in the
     * data cores' own sort order, which dump and getEventsByType rely on.
     */
    protected OrderedBidiMap treeMapByValue = null;

    private CommunicationHistoryEventCounts communicationHistoryEventsCount = null;

    /**
     * Instantiates a new communication history events map.
     */
    public CommunicationHistoryEventsMap()
    {
        this(new CommunicationHistoryEventCounts());
    }

    /**
     * Instantiates a new communication history events map.
     *
     * @param communicationHistoryEventsCount 
     */
    public CommunicationHistoryEventsMap(CommunicationHistoryEventCounts communicationHistoryEventsCount)
    {
        treeMapByValue = inverseOrderedBidiMap();
        // Kept by reference, not copied, so the caller's instance sees every update. It must not
        // be null once a VOICEMAIL or CONVERSATION event is added, replaced or removed.
        this.communicationHistoryEventsCount = communicationHistoryEventsCount;
    }

    /**
     * Adds the.
     *
     * @param eventId the event id
     * @param communicationHistoryDataCore the communication history data core
     */
    public void add(String eventId, CommunicationHistoryDataCore communicationHistoryDataCore)
    {
        synchronized (this.mapLock)
        {
            // put drops any existing mapping for this id, or for an equal value under another id,
            // without adjusting the counts. So add suits new ids only; use replace when the id may
            // already be present.
            this.put(eventId, communicationHistoryDataCore);
            addToCounts(communicationHistoryDataCore);

        }
    }

    /**
     * Replace.
     *
     * @param eventId the event id
     * @param communicationHistoryDataCore the communication history data core
     */
    public void replace(String eventId, CommunicationHistoryDataCore communicationHistoryDataCore)
    {
        synchronized (this.mapLock)
        {
            CommunicationHistoryDataCore storedCommunicationHistoryDataCore = null;
            // The old entry's counts are subtracted using its current read and deleted flags, so
            // those flags must not have changed since it was counted. This must happen before put
            // replaces the entry.
            storedCommunicationHistoryDataCore = (CommunicationHistoryDataCore) super.get(eventId);
            if (storedCommunicationHistoryDataCore != null)
            {
                removeFromCounts(storedCommunicationHistoryDataCore);
            }
            this.put(eventId, communicationHistoryDataCore);
            addToCounts(communicationHistoryDataCore);

        }
    }

    /**
     * Gets the.
     *
     * @param eventId the event id
     * @return the communication history data core
     */
    public CommunicationHistoryDataCore get(String eventId)
    {
        synchronized (this.mapLock)
        {
            CommunicationHistoryDataCore communicationHistoryDataCore = null;
            communicationHistoryDataCore = (CommunicationHistoryDataCore) super.get(eventId);
            return communicationHistoryDataCore;
        }
    }

    /**
     * Removes the.
     *
     * @param eventId the event id
     */
    public void remove(String eventId)
    {
        synchronized (this.mapLock)
        {
            CommunicationHistoryDataCore communicationHistoryDataCore = null;
            // Looked up before removal so its counts can still be subtracted; an unknown id
            // changes nothing.
            communicationHistoryDataCore = (CommunicationHistoryDataCore) super.get(eventId);
            super.remove(eventId);
            if (communicationHistoryDataCore != null)
            {
                removeFromCounts(communicationHistoryDataCore);
            }
        }
    }

    /* (non-Javadoc)
     * @see org.apache.commons.collections.bidimap.TreeBidiMap#containsKey(java.lang.Object)
     */
    @Override
    public boolean containsKey(Object key)
    {
        synchronized (this.mapLock)
        {
            return super.containsKey(key);
        }
    }

    /**
     * Dump.
     */
    public void dump()
    {
        synchronized (this.mapLock)
        {

            OrderedMapIterator oit = this.treeMapByValue.orderedMapIterator();
            while (oit != null && oit.hasNext())
            {
                oit.next();
                CommunicationHistoryDataCore communicationHistoryDataCore = (CommunicationHistoryDataCore) oit.getKey();
                String EventId = (String) oit.getValue();
                String dateTimeHashValue = communicationHistoryDataCore.getDatetimeHashValue();
                String receivedDate = getReceivedDate(dateTimeHashValue);
                if (LOG.isDebugEnabled())
                {
                    LOG.debug("EventId:" + EventId + " ReceivedDate:" + receivedDate);
                }
            }
        }
    }

    /**
     * Gets the received date.
     *
     * @param dateTimeHashValue the date time hash value
     * @return the received date
     */
    public String getReceivedDate(String dateTimeHashValue)
    {
        // Takes the text before the first '_' as epoch milliseconds and formats it in the JVM
        // default time zone and locale. A null value, no '_' or a leading '_' all give the epoch
        // itself. A non-numeric prefix throws NumberFormatException. Example: "86400000_x" gives
        // 02-Jan-1970 00:00:00 in UTC.
        long datetime = 0L;
        int dateTimeEndIndex = 0;
        String dateTimeString = null;
        String receivedDateString = null;

        if (dateTimeHashValue != null)
        {
            dateTimeEndIndex = dateTimeHashValue.indexOf('_');
        }

        if (dateTimeEndIndex == -1 || dateTimeEndIndex == 0)
        {
            datetime = 0L;
        }
        else
        {
            dateTimeString = dateTimeHashValue.substring(0, dateTimeEndIndex);
            if (dateTimeString != null)
            {
                datetime = Long.parseLong(dateTimeString.trim());
            }
        }

        // A new SimpleDateFormat per call, because that class is not thread-safe and this method
        // takes no lock.
        Format formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
        receivedDateString = formatter.format(datetime);
        return receivedDateString;
    }

    /**
     * returns a list of events by Type.
     *
     * @param type the type
     * @param offset the offset
     * @param maxRecords the max records
     * @return event list
     * 
     * */
    public List<CommunicationHistoryDataCore> getEventsByType(CommunicationTypeCore type, int offset, int maxRecords)
    {
        // Walks events in sort order and returns up to maxRecords events of the given media type
        // (all types when type is null), skipping the first offset matching ones. Example: matches
        // at positions 0, 2, 3 and 5 with offset 1 and maxRecords 2 return the entries at 2 and 3.
        // A maxRecords of 0 or less returns an empty list.
        List<CommunicationHistoryDataCore> communicationHistoryEvents = new ArrayList<CommunicationHistoryDataCore>();
        int numRecordsReturned = 0;
        int currentMapIndex = 0;

        synchronized (this.mapLock)
        {

            OrderedMapIterator oit = this.treeMapByValue.orderedMapIterator();
            while (oit != null && oit.hasNext() && numRecordsReturned < maxRecords)
            {
                oit.next();

                // Check to see if it is the right type
                boolean addEntryToList = true;
                CommunicationHistoryDataCore communicationHistoryDataCore = (CommunicationHistoryDataCore) oit.getKey();
                if (currentMapIndex >= offset)
                {
                    if ((type != null) && (!communicationHistoryDataCore.getMediaType().equals(type)))
                    {
                        addEntryToList = false;
                    }

                    if (addEntryToList)
                    {
                        String EventId = (String) oit.getValue();
                        try
                        {
                            // Returns clone() results rather than the instances stored in the map.
                            communicationHistoryEvents.add((CommunicationHistoryDataCore) communicationHistoryDataCore.clone());
                            if (LOG.isTraceEnabled())
                            {
                                LOG.trace("Added event:" + EventId + " to returned list");
                            }
                        }
                        catch (Exception e)
                        {
                            LOG.error("Exception Adding event to list:" + EventId, e);
                        }
                        numRecordsReturned++;
                    }
                }
                // Only matching events advance the index, so offset is measured in events of the
                // requested type, not in map positions.
                if ((type != null) && (!communicationHistoryDataCore.getMediaType().equals(type)))
                {
                    // Do not increment the currentMapIndex
                }
                else
                {
                    currentMapIndex++;
                }

            }
        }
        return communicationHistoryEvents;
    }

    /**
     * Removes an event from the corresponding counts.
     *
     * @param communicationHistoryDataCore the communication history data core
     */
    public void removeFromCounts(CommunicationHistoryDataCore communicationHistoryDataCore)
    {
        // Mirror of addToCounts; both must test the same flags or the counts drift. An unread
        // deleted event is counted in unread, deleted and deleted-unread at once. Event types
        // other than VOICEMAIL and CONVERSATION are not counted. Takes no lock; the callers in
        // this class hold mapLock.
        CommunicationHistoryEventType communicationHistoryEventType = communicationHistoryDataCore.getEventType();
        if (communicationHistoryEventType == CommunicationHistoryEventType.VOICEMAIL)
        {
            communicationHistoryEventsCount.decrementVoiceMailTotal();
            if (communicationHistoryDataCore.isRead() == false)
            {
                communicationHistoryEventsCount.decrementUnreadVoiceMailCount();
            }
            if (communicationHistoryDataCore.isDeleted() == true)
            {
                communicationHistoryEventsCount.decrementDeletedVoiceMailCount();
            }
            if (communicationHistoryDataCore.isUnreadAndDeleted() == true)
            {
                communicationHistoryEventsCount.decrementDeletedUnreadVoiceMailCount();
            }
        }
        else if (communicationHistoryEventType == CommunicationHistoryEventType.CONVERSATION)
        {
            communicationHistoryEventsCount.decrementConversationTotal();
            if (communicationHistoryDataCore.isRead() == false)
            {
                communicationHistoryEventsCount.decrementUnreadConversationCount();
            }
            if (communicationHistoryDataCore.isDeleted() == true)
            {
                communicationHistoryEventsCount.decrementDeletedConversationCount();
            }
            if (communicationHistoryDataCore.isUnreadAndDeleted() == true)
            {
                communicationHistoryEventsCount.decrementDeletedUnreadConversationCount();
            }
        }
    }

    /**
     * Adds an event to the corresponding counts.
     *
     * @param communicationHistoryDataCore the communication history data core
     */
    public void addToCounts(CommunicationHistoryDataCore communicationHistoryDataCore)
    {
        CommunicationHistoryEventType communicationHistoryEventType = communicationHistoryDataCore.getEventType();
        if (communicationHistoryEventType == CommunicationHistoryEventType.VOICEMAIL)
        {
            communicationHistoryEventsCount.incrementVoiceMailTotal();
            if (communicationHistoryDataCore.isRead() == false)
            {
                communicationHistoryEventsCount.incrementUnreadVoiceMailCount();
            }
            if (communicationHistoryDataCore.isDeleted() == true)
            {
                communicationHistoryEventsCount.incrementDeletedVoiceMailCount();
            }
            if (communicationHistoryDataCore.isUnreadAndDeleted() == true)
            {
                communicationHistoryEventsCount.incrementDeletedUnreadVoiceMailCount();
            }
        }
        else if (communicationHistoryEventType == CommunicationHistoryEventType.CONVERSATION)
        {
            communicationHistoryEventsCount.incrementConversationTotal();
            if (communicationHistoryDataCore.isRead() == false)
            {
                communicationHistoryEventsCount.incrementUnreadConversationCount();
            }
            if (communicationHistoryDataCore.isDeleted() == true)
            {
                communicationHistoryEventsCount.incrementDeletedConversationCount();
            }
            if (communicationHistoryDataCore.isUnreadAndDeleted() == true)
            {
                communicationHistoryEventsCount.incrementDeletedUnreadConversationCount();
            }
        }
    }

    /**
     * Gets the event counts.
     *
     * @return the event counts
     */
    CommunicationHistoryEventCounts getEventCounts()
    {
        // Taken under mapLock so all eight values match the map at one moment. Later changes do
        // not reach the returned object.
        CommunicationHistoryEventCounts clone = null;

        synchronized (this.mapLock)
        {
            clone = new CommunicationHistoryEventCounts(this.communicationHistoryEventsCount);
        }

        return clone;

    }

    /**
     * Unload events.
     *
     * @param communicationHistoryEventType the event type
     * @return the list
     */
    public List<String> unloadEvents(CommunicationHistoryEventType communicationHistoryEventType)
    {
        if (LOG.isDebugEnabled())
        {
            LOG.debug("Current Map Size = " + this.size() + " unloadEvent - Type" + communicationHistoryEventType);
        }
        // Ids are collected here and removed after the walk, because removing from the map while
        // iterating its view would invalidate the iterator.
        List<String> eventsToRemove = new LinkedList<String>();
        int numberUnloadedEvents = 0;
        synchronized (this.mapLock)
        {
            MapIterator mapIterator = treeMapByValue.mapIterator();
            while (mapIterator != null && mapIterator.hasNext())
            {
                mapIterator.next();
                CommunicationHistoryDataCore communicationHistoryDataCore = (CommunicationHistoryDataCore) mapIterator.getKey();
                CommunicationHistoryEventType storedCommunicationHistoryEventType = null;

                if (communicationHistoryDataCore != null)
                {
                    storedCommunicationHistoryEventType = communicationHistoryDataCore.getEventType();
                    // A null argument matches no stored type, so nothing is unloaded.
                    if (storedCommunicationHistoryEventType.equals(communicationHistoryEventType))
                    {
                        if (eventsToRemove != null)
                        {
                            // Removal below uses the entry's own getEventID(), which must equal
                            // the key it was stored under. Otherwise the entry stays in the map
                            // while its counts are already subtracted.
                            eventsToRemove.add(communicationHistoryDataCore.getEventID());
                        }
                        removeFromCounts(communicationHistoryDataCore);
                    }
                }
            }

            if (eventsToRemove != null)
            {
                for (String eventId : eventsToRemove)
                {
                    super.remove(eventId);
                    numberUnloadedEvents++;
                }
            }
        }
        if (LOG.isDebugEnabled())
        {
            LOG.debug("unloaded " + numberUnloadedEvents + " events.");
        }
        // Ids of the removed events; empty when none matched.
        return eventsToRemove;
    }
}
