/*
 * Keeps a per-user communication history in memory, backed by a CommunicationHistoryLocalFile, and
 * tells registered listeners when events are added, modified or purged. initialize must run first:
 * it escapes the user id, builds the local file and purges expired call records, and the guarded
 * methods throw until then. Mutations in setEvent, markEventState and the purge methods change the
 * event list the file hands back, then call writeDataToChsFile and notify listeners through the
 * report helpers. Admin configuration sets the record cap enforced when creating events and the
 * expiry age used by purgeExpiredEvents. Queries filter the same list by count, date range or
 * content type.
 */
package com.cisco.uc.core.provider.communicationhistory.localfile;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryOperation;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.common.exceptions.commhistory.GenericCommunicationHistoryServiceException;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryLocalActions;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProvider;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProviderListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/*
 * This local provider class responsibilities include: 1. Managing and maintaining the
 * CommunicationHistoryLocalFile 2. Managing a max number of communication history events that we
 * will save to disk and in memory 3. Sending notifications for changes when a history event changes
 * or is added
 */
/**
 * @exclude Exclude this Class from api docs generation
 */
public class CommunicationHistoryLocalProvider extends CommunicationHistoryProvider implements CommunicationHistoryLocalActions {
    /**
     * Null until initialize runs and again after uninitialize; checkInitialized and isInitialized
     * both test this field to decide whether the provider is usable.
     */
    private CommunicationHistoryLocalFile communicationHistoryLocalFile;
    private final static Logger logger = Logger.getLogger("CommunicationHistoryLocalProvider");
    /**
     * Cap on stored events, enforced only when setEvent creates a record; admin data replaces it,
     * and a non-positive admin value falls back to 1000.
     */
    private int maxCommunicationHistoryEvents = 1000;
    /**
     * Zero leaves expiry purging off, because purgeExpiredEvents acts only when this is at least
     * 1. Admin data can only set it to a value of 1 or more, while setChsEventsExpiryInDays writes
     * any value.
     */
    private int chsEventsExpiryInDays = 0;
    /**
     * Package-visible and handed out as is by getListenerList, so callers holding that reference
     * see the live registration list; each report helper walks it in insertion order.
     */
    List<CommunicationHistoryProviderListener> listenerList = new ArrayList<CommunicationHistoryProviderListener>();

    /**
     * Constructor for local provider
     * 
     * @param id the providerID
     */
    public CommunicationHistoryLocalProvider(ProviderID id) {
        // No file is created here; the provider stays un-initialized until initialize is called
        // with a user id.
        super(id);
        logger.debug("CommunicationHistoryLocalProvider class");
    }

    @Override
    public void addCommunicationHistoryListener(CommunicationHistoryProviderListener listener) {
        logger.debug("Entering addCommunicationHistoryListener");
        // A null listener is rejected with an exception, while a listener already present (per its
        // equals) is only logged, so each listener is notified once per event.
        if (listener != null) {
            if (!this.listenerList.contains(listener)) {
                logger.debug("Adding new listener to listenerList");
                this.listenerList.add(listener);
            } else {
                logger.warn("Listener already added to listenerList");
            }
            logger.debug("Exiting addCommunicationHistoryListener");
        } else {
            throw new IllegalArgumentException("CommunicationHistoryProviderListener param is null");
        }
    }

    /**
     * Returns a List of up to x(parameter) communication history events. Entire list is
     * returned if there are less than x available.
     */
    public List<CommunicationHistoryEvent> getRecentEvents(int maxEvents) {
        logger.debug("Entering getRecentEvents. maxEvents: " + maxEvents);
        List<CommunicationHistoryEvent> recentEvents = new ArrayList<CommunicationHistoryEvent>();
        int index = 0;
        // Takes events in the order the local file's list holds them and stops after maxEvents;
        // for example maxEvents 3 on a list of 10 returns the first 3, and zero or a negative
        // count returns an empty list.
        for (CommunicationHistoryEvent event : this.communicationHistoryLocalFile.getCommunicationHistoryEventsList()) {
            if (index < maxEvents) {
                recentEvents.add(event);
            } else {
                break;
            }
            index++;
        }
        logger.debug("Exiting getRecentEvents, recentEvents.size(): " + recentEvents.size());
        return recentEvents;
    }

    /**
     * Returns a List of all of the communication events within the specified date range
     * (inclusive). If the toDate is zero then the range has no upper bound.
     * 
     * @return List of communication events for the specified date range.
     */
    @Override
    public List<CommunicationHistoryEvent> getAllEvents(ClientID clientId, long fromDate, long toDate) {
        // Throws ServiceNotInitializedCoreException before initialize has run.
        checkInitialized();
        logger.debug("Entering getAllEvents, fromDate: " + fromDate + ", toDate: " + toDate);
        // A toDate of zero means no upper bound: widening it to Long.MAX_VALUE lets the inclusive
        // check in findAllEvents accept every later timestamp.
        if (toDate == 0) {
            Long maxDate = Long.MAX_VALUE;
            toDate = maxDate;
        }
        List<CommunicationHistoryEvent> allEvents = findAllEvents(fromDate, toDate, null);
        logger.debug("Exiting getAllEvents. EventList size: " + allEvents.size());
        return allEvents;
    }

    /**
     * Returns a List of all of the communication events of type specified within the specified
     * date range (inclusive). If the toDate is zero then the range has no upper bound.
     * 
     * @return List of communication events for the specified type and date range.
     */
    public List<CommunicationHistoryEvent> getAllEventsByType(CommunicationTypeCore communicationType, long fromDate, long toDate) {
        checkInitialized();
        logger.debug("Entering getAllEventsByType, fromDate: " + fromDate + ", toDate: " + toDate);
        if (toDate == 0) {
            Long maxDate = Long.MAX_VALUE;
            toDate = maxDate;
        }

        // Passing the type makes findAllEvents also require an exact content type match, on top of
        // the inclusive date range.
        List<CommunicationHistoryEvent> allEvents = findAllEvents(fromDate, toDate, communicationType);
        logger.debug("Exiting getAllEventsByType. EventList size: " + allEvents.size());
        return allEvents;
    }

    @Override
    public void markConversationEventsRead(ConversationId conversationId) {
        checkInitialized();
        logger.debug("Entering markConversationEventsRead conversationId: " + conversationId);
        // Events store the conversation as a string, so the id is converted once and compared with
        // StringUtils.equals, which treats two nulls as equal and does not throw on null.
        String conversationIdStr = ConversationId.convertConversationIdToString(conversationId);
        // There may be multiple events associated with a conversation,
        // make sure they are all marked as read.
        int updatedEvents = 0;
        for (CommunicationHistoryEvent e : getCommunicationHistoryLocalFile().getCommunicationHistoryEventsList()) {
            // Already-read events are skipped so their last read time is not refreshed. Each match
            // goes through markEventState, which writes the file and notifies listeners once per
            // event. markEventState only changes fields and never adds or removes entries, so this
            // outer loop over the same list stays valid.
            if (StringUtils.equals(e.getConversationID(), conversationIdStr) && !e.isRead()) {
                updatedEvents++;
                markEventState(e.getEventID(), CommunicationEventStateType.READ);
            }
        }
        logger.debug("Exiting markConversationEventsRead, updated [" + updatedEvents + "] events");
    }

    /**
     * Returns a List of all of the communication history voice events within the specified date
     * range (inclusive).
     * 
     * @param clientId The client to return events for.
     * @param fromDate The earliest time that you want to return events for.
     * @param toDate The latest time that you want to return events for.
     * @return List of voice communication history events for the specified date range.
     */
    public List<CommunicationHistoryEvent> getVoiceEvents(ClientID clientId, long fromDate, long toDate) {
        logger.debug("Entering getVoiceEvents");
        // The content type is fixed to AUDIO, and the date bounds are passed through unchanged to
        // findAllEvents.
        List<CommunicationHistoryEvent> voiceEvents = findAllEvents(fromDate, toDate, CommunicationTypeCore.AUDIO);
        logger.debug("Exiting getVoiceEvents. Number of voice events " + voiceEvents.size());
        return voiceEvents;
    }

    @Override
    public void removeCommunicationHistoryListener(CommunicationHistoryProviderListener listener) {

    }

    @Override
    public void destroy() {
        logger.debug("Destroy invoked.");
    }

    @Override
    public void init() {
        logger.debug("Entering init.");
        logger.debug("Exiting init.");
    }

    @Override
    public void initialize(String userId) {
        logger.debug("Initializing the CHS provider: " + userId);

        // Re-initializing for another user first calls clear on the previous file object before a
        // new one replaces it.
        if (this.communicationHistoryLocalFile != null) {
            this.communicationHistoryLocalFile.clear();
        }

        {
            try {
                // escape the user id using URI escaping rules in case of illegal characters
                URI escapeURI = new URI("im", userId, null);
                userId = escapeURI.getRawSchemeSpecificPart();
            } catch (URISyntaxException e) {
                logger.error("Error escaping user URI: " + userId, e);
                userId = "default";
            }
        }

        logger.debug("Setting up CHS file with identifier of: " + userId);
        this.communicationHistoryLocalFile = new CommunicationHistoryLocalFile(userId);
        try {
            // Expired call records are purged right away; this only acts if the expiry was set
            // beforehand, for example by setAdminConfigData. Any failure is logged instead of
            // propagated, so initialize still leaves the provider initialized.
            purgeExpiredEvents();
        } catch (Exception ex) {
            logger.error("Error purging expired events: " + ex.getMessage());
        }
    }

    @Override
    public void systemEventNotification(SystemEvent ev) {
        // do nothing.
    }

    @Override
    public void purgeEvents(ClientID clientId, List<String> eventIDs) {
        checkInitialized();
        if (logger.isDebugEnabled()) {
            logger.debug("purgeEvents for client:" + clientId + " current list size:"
                    + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
        }

        boolean writeDataToFile = false;
        List<CommunicationHistoryEvent> chEvents = this.communicationHistoryLocalFile
                .getCommunicationHistoryEventsList();
        CommunicationHistoryEvent tempEvent = new CommunicationHistoryEvent();
        List<String> purgedEventIds = new LinkedList<String>();
        for (String eventID : eventIDs) {
            // Each requested ID is looked up with a probe event that carries only that ID, relying
            // on CommunicationHistoryEvent equality for indexOf and remove. IDs not present are
            // skipped silently.
            tempEvent.setEventID(eventID);
            int index = chEvents.indexOf(tempEvent);
            if (index != -1) {
                CommunicationHistoryEvent foundEvent = chEvents.get(index);
                // Only events already marked deleted may be purged. Any other match is reported to
                // every listener through onError with HistoryEventCannotBePurged, and the loop
                // continues with the remaining IDs.
                if (foundEvent.isDeleted()) {
                    purgedEventIds.add(eventID);
                    writeDataToFile = true;
                    chEvents.remove(tempEvent);
                } else {
                    onError(CoreExceptionErrorCode.HistoryEventCannotBePurged,
                            "Purge request is for event not marked as deleted",
                            CoreExceptionDetailKey.ConversationID, eventID);
                }
            }
        }

        // The file is written once for the whole batch, and listeners get a single purge
        // notification listing only the IDs actually removed; nothing is written or reported when
        // no event qualified.
        if (writeDataToFile) {
            this.communicationHistoryLocalFile.writeDataToChsFile();
            if (logger.isDebugEnabled()) {
                logger.debug("Purged events:" + purgedEventIds);
            }
            reportOnEventsPurged(purgedEventIds);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Finished purgeEvents for client:" + clientId + " new list size:"
                    + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
        }

    }

    /**
     * Purges every event marked deleted regardless of content type, unlike
     * purgeDeletedEventsByType.
     */
    public void purgeDeletedEvents(ClientID clientId) {
        checkInitialized();
        if (logger.isDebugEnabled()) {
            logger.debug("purgeDeletedEvents for client:" + clientId + " current list size:"
                    + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
        }

        boolean writeDataToFile = false;
        ListIterator<CommunicationHistoryEvent> iter = this.communicationHistoryLocalFile
                .getCommunicationHistoryEventsList().listIterator();
        List<String> eventIDs = new LinkedList<String>();
        // Removing through the ListIterator keeps the traversal valid; removing from the list
        // directly inside a for-each loop would normally throw ConcurrentModificationException.
        while (iter.hasNext()) {
            CommunicationHistoryEvent communicationHistoryEvent = iter.next();
            if (communicationHistoryEvent.isDeleted()) {
                writeDataToFile = true;
                eventIDs.add(communicationHistoryEvent.getEventID());
                iter.remove();
            }
        }

        // Writes once and sends one purge notification carrying all removed IDs, and only when at
        // least one deleted event was found.
        if (writeDataToFile) {
            this.communicationHistoryLocalFile.writeDataToChsFile();
            reportOnEventsPurged(eventIDs);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Finished purgeDeletedEvents for client:" + clientId + " new list size:"
                    + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
        }
    }

    /**
     * Purges the local communication history events of the specified type that have been marked
     * as deleted. Only audio events are handled by this provider.
     * 
     * @param clientId The client whose events will be purged.
     */
    public void purgeDeletedEventsByType(ClientID clientId, CommunicationTypeCore type) {
        checkInitialized();
        if (logger.isInfoEnabled()) {
            logger.info("- in - client:" + clientId + " and type: " + type + ", current list size:"
                    + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
        }

        // only deal with local file backed storage
        if (!type.equals(CommunicationTypeCore.AUDIO)) {
            if (logger.isInfoEnabled()) {
                logger.info("- out - Type not handled by this provider - client:" + clientId + " and type: " + type);
            }
            return;
        }

        ListIterator<CommunicationHistoryEvent> iter = this.communicationHistoryLocalFile
                .getCommunicationHistoryEventsList().listIterator();
        List<String> eventIDs = new LinkedList<String>();
        while (iter.hasNext()) {
            CommunicationHistoryEvent communicationHistoryEvent = iter.next();
            // An event is removed only if it is both marked deleted and of the requested type, so
            // deleted events of other types stay in the list.
            if (communicationHistoryEvent.isDeleted()) {
                if (communicationHistoryEvent.getContentType().equals(type)) {
                    eventIDs.add(communicationHistoryEvent.getEventID());
                    iter.remove();
                }
            }
        }

        // Here the non-empty ID list itself decides whether to write the file and notify
        // listeners.
        if (!eventIDs.isEmpty()) {
            this.communicationHistoryLocalFile.writeDataToChsFile();
            reportOnEventsPurged(eventIDs);
        }

        if (logger.isInfoEnabled()) {
            logger.info("Finished purgeDeletedEvents for client:" + clientId + " new list size:"
                    + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
        }
    }

    /**
     * Purges local audio and video CHS events that are older than the configured expiry days.
     * Does nothing if the expiry is not configured.
     */
    public void purgeExpiredEvents() {
        // An expiry below one day disables the feature, and in that case the initialization check
        // is skipped too, so calling this on an un-initialized provider with expiry off does not
        // throw.
        if (this.chsEventsExpiryInDays >= 1) {
            checkInitialized();

            int eventListSize = this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size();
            if (logger.isDebugEnabled()) {
                logger.debug("purgeExpiredEvents() current list size:" + eventListSize
                            + " Purge records older than " + this.chsEventsExpiryInDays + " days.");
            }

            List<CommunicationHistoryEvent> chsEvents = this.communicationHistoryLocalFile
                            .getCommunicationHistoryEventsList();

            List<CommunicationHistoryEvent> historyEventsToPurge = new LinkedList<CommunicationHistoryEvent>();
            List<String> purgedListSentToClient = new LinkedList<String>();
            long xDaysAgoInMilliSeconds = getExpiryTime();
            // Events are only collected during the loop and removed afterwards with removeAll, so
            // the list is not modified while it is being iterated.
            for (CommunicationHistoryEvent chsEvent : chsEvents) {
                // Only auto purge call history records regardless of their read/unread status and
                // caller/callee.
                if (chsEvent.getDateTime() <= xDaysAgoInMilliSeconds
                                && (chsEvent.getContentType().equals(CommunicationTypeCore.AUDIO) ||
                                chsEvent.getContentType().equals(CommunicationTypeCore.VIDEO))) {
                    // The cutoff comparison is inclusive: an event stamped exactly at the cutoff
                    // midnight is purged. Events of any other content type, such as instant
                    // messages, never expire here.
                    historyEventsToPurge.add(chsEvent);
                    purgedListSentToClient.add(chsEvent.getEventID());
                }
            }

            if (historyEventsToPurge.size() > 0) {
                // Notify listeners before removing the events, so any work based on the events
                // can still be done.
                reportOnEventsPurged(purgedListSentToClient);
                // removeAll drops each entry equal to a collected one; the file is then rewritten
                // with what remains.
                this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().removeAll(historyEventsToPurge);
                this.communicationHistoryLocalFile.writeDataToChsFile();

                if (logger.isDebugEnabled()) {
                    logger.debug("Purged expired events:" + purgedListSentToClient);
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Finished purgeExpiredEvents for client:" + " new list size: "
                                + this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size());
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug("Exiting. Purge expired events feature not enabled");
            }
        }
    }

    /**
     * The cutoff is local midnight at the start of the day chsEventsExpiryInDays days ago. With 7
     * days, a call at 23:00 eight days ago falls before the cutoff and is purged, while one at
     * 10:00 exactly seven days ago falls after it and is kept.
     */
    private long getExpiryTime() {
        Calendar timeAndDate = Calendar.getInstance();
        timeAndDate.add(Calendar.DATE, -this.chsEventsExpiryInDays);
        // reset hour, minutes, seconds and millis, so purge starts from the start of the day
        timeAndDate.set(Calendar.HOUR_OF_DAY, 0);
        timeAndDate.set(Calendar.MINUTE, 0);
        timeAndDate.set(Calendar.SECOND, 0);
        timeAndDate.set(Calendar.MILLISECOND, 0);

        if (logger.isDebugEnabled()) {
            logger.debug("Purge CHS records older than: " + timeAndDate.getTime());
        }
        return timeAndDate.getTimeInMillis();
    }

    /**
     * Synchronized on this provider, but the other mutating methods here are not, so it serializes
     * setEvent calls only against each other. Every path that changes the list ends with one file
     * write and one listener notification chosen from the final operation; paths that return early
     * do neither.
     */
    private synchronized void setEvent(CommunicationHistoryEvent event,
                    CommunicationHistoryOperation operation) {
        logger.debug(new StringBuilder().append("Entering setEvent. chsOperation:")
                        .append(operation).append("' ")
                        .append(" communication event: ").append(event.toString()).toString());

        CommunicationHistoryOperation chsOperation = operation;
        List<String> deletedEventIds = null;
        // UPDATE replaces the first entry with the same event ID in place, keeping its position;
        // an ID that is absent is logged and the method returns without writing or notifying.
        if (chsOperation.equals(CommunicationHistoryOperation.UPDATE)) {
            boolean updateEventFound = false;
            ListIterator<CommunicationHistoryEvent> iter = this.communicationHistoryLocalFile
                            .getCommunicationHistoryEventsList().listIterator();
            while (iter.hasNext()) {
                CommunicationHistoryEvent communicationHistoryEvent = iter.next();
                if (event.getEventID().equals(communicationHistoryEvent.getEventID())) {
                    // Replace the old event record with the new one, for simplicity we assume that
                    // the old record is the
                    // same as the new record in all attributes except for those that have been
                    // modified.
                    iter.set(event);
                    updateEventFound = true;
                    break;
                }
            }

            if (!updateEventFound) {
                logger.error("setEvent invoked with an update operation but were unable to find the eventId in the local list. "
                                + event.getEventID());
                return;
            }
        } else if (!chsOperation.equals(CommunicationHistoryOperation.DELETE)) { // the create
                                                                                 // operation
            ListIterator<CommunicationHistoryEvent> iter = this.communicationHistoryLocalFile
                            .getCommunicationHistoryEventsList().listIterator();
            // For a new subscription request, an existing subscription request record for the
            // same URI is overwritten instead of adding a new record.
            while (iter.hasNext() && event.getContentType().equals(CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST)) {
                // The loop runs only when the new event is a presence subscription request.
                // Entries of another event type, or whose first participant is missing, has a
                // blank URI or a different URI, are skipped. The first entry whose URI matches is
                // overwritten by the new event, which inherits that entry's ID, and the operation
                // turns into UPDATE.
                CommunicationHistoryEvent communicationHistoryEvent = iter.next();
                try {
                    if (!communicationHistoryEvent.getEventType().equals(
                                    CommunicationHistoryEventType.PRESENCE_SUBSCRIPTION_REQUEST)) {
                        continue;
                    }
                    // Only the first participant of each event is compared; an empty participant
                    // list or a participant of another class throws, which the catch below logs
                    // before moving on to the next entry.
                    CommunicationHistoryParticipant recordRemoteParticipant = (CommunicationHistoryParticipant) communicationHistoryEvent
                                    .getParticipants().get(0);
                    CommunicationHistoryParticipant eventRemoteParticipant = (CommunicationHistoryParticipant) event
                                    .getParticipants().get(0);
                    if (recordRemoteParticipant == null || eventRemoteParticipant == null
                                    || StringUtils.isBlank(recordRemoteParticipant.getUri())
                                    || !recordRemoteParticipant.getUri().equals(eventRemoteParticipant.getUri())) {
                        continue;
                    }
                    // As we entered here, it proves that a historic record is found for which
                    // the URI is the same as this account. Now we need to update this one
                    // instead of creating a new one
                    event.setEventID(communicationHistoryEvent.getEventID());
                    iter.set(event);
                    // Switching to UPDATE means no trimming and no append below, and listeners
                    // receive a modified notification for the reused ID instead of an added one.
                    chsOperation = CommunicationHistoryOperation.UPDATE;
                } catch (Throwable t) {
                    logger.warn(t.getMessage());
                    continue;
                }
                break;
            }
            // Any operation other than UPDATE and DELETE reaches this branch, but only CREATE
            // trims and appends; another value would still write the file and be reported as
            // modified.
            int oldNumEvents = this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().size();
            if (chsOperation == CommunicationHistoryOperation.CREATE
                            && oldNumEvents >= this.maxCommunicationHistoryEvents) {
                logger.debug("Previous commHistory has more events than CommunicationHistoryMaxNumberOfLocalRecords registry value");
                logger.debug("trim the extra evetns from the file");

                // drop enough of the oldest records to make room for the new one
                deletedEventIds = new LinkedList<String>();
                // Drops enough entries to leave room for one more: with a cap of 1000 and 1000
                // stored events the count is 1000 - 1000 + 1 = 1, and with 1005 stored it is 6.
                // IDs are read from the first positions of the file container's list and reported
                // as purged before removeOlderEventsWithNewMaxHistorySize is asked to trim.
                for (int i = 0; i < oldNumEvents - this.maxCommunicationHistoryEvents + 1; i++) {
                    CommunicationHistoryEvent deletedEvent = (CommunicationHistoryEvent) this.communicationHistoryLocalFile
                                    .getFileContainer().getEventsList().get(i);
                    deletedEventIds.add(deletedEvent.getEventID());
                    logger.debug("History file is full, deleted event: " + deletedEvent.getEventID());

                }
                reportOnEventsPurged(deletedEventIds);
                this.communicationHistoryLocalFile.removeOlderEventsWithNewMaxHistorySize(
                        this.maxCommunicationHistoryEvents, oldNumEvents);
            }

            // The new event is appended at the end of the list, after any trimming has been done.
            if (chsOperation == CommunicationHistoryOperation.CREATE) {
                // Append the new event to the list
                this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().add(event);
            }
        } else {
            // DELETE removes the stored entry equal to the given event and queues its ID for a
            // purge notification; an event not in the list is logged and the method returns
            // without writing.
            if (!this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().contains(event)) {
                logger.info("Can not find the request delete event: " + event.getEventID());
                return;
            } else {
                logger.debug("going to delete this event: "
                            + event.getEventID());
                this.communicationHistoryLocalFile.getCommunicationHistoryEventsList().remove(event);
                deletedEventIds = new LinkedList<String>();
                deletedEventIds.add(event.getEventID());
            }
        }

        // Reached only when the list changed, so the write happens once per successful setEvent
        // call and before any listener is notified.
        this.communicationHistoryLocalFile.writeDataToChsFile();

        // The notification follows chsOperation, which may have been switched from CREATE to
        // UPDATE above, not the operation passed in.
        if (chsOperation.equals(CommunicationHistoryOperation.CREATE)) {
            reportOnEventAdded(event);
        } else if (chsOperation.equals(CommunicationHistoryOperation.DELETE)) {
            reportOnEventsPurged(deletedEventIds);
        } else {
            reportOnEventModified(event.getEventID(), event);
        }
        logger.debug("Exiting setEvent");
    }

    /**
     * Adds a communication history voice event.
     * 
     * @param voiceEvent A communication history voice event
     * @param chsOperation CHS operation
     */
    public void setVoiceEvent(CommunicationHistoryEvent voiceEvent, CommunicationHistoryOperation chsOperation) {
        // This checks initialization first and throws ServiceNotInitializedCoreException if
        // initialize has not run.
        checkInitialized();
        logger.debug("Entering setVoiceEvent, chsOperation: " + chsOperation
                        + "eventId: " + voiceEvent.getEventID());
        setEvent(voiceEvent, chsOperation);
        logger.debug("Exiting setVoiceEvent");
    }

    /**
     * Adds a communication history instant message event.
     * 
     * @param instantMessageEvent A communication history instant message event
     * @param chsOperation CHS operation
     */
    public void setInstantMessageEvent(CommunicationHistoryEvent instantMessageEvent,
                    CommunicationHistoryOperation chsOperation) {
        logger.debug("Entering setInstantMessageEvent");
        // No initialization check is made here; the call goes straight to setEvent.
        setEvent(instantMessageEvent, chsOperation);
        logger.debug("Exiting setInstantMessageEvent");
    }

    public List<CommunicationHistoryProviderListener> getListenerList() {
        // Returns the live field, not a copy, so changes through the returned list alter who gets
        // notified.
        return listenerList;
    }

    /**
     * Sets the state of a list of communication history events.
     * 
     * @param clientId The clientID where the events belong to.
     * @param eventIDs A list of communication history event ids representing the events.
     * @param communicationEventStateType The state you want to set the events to.
     */
    @Override
    public void markEventsState(ClientID clientId, List<String> eventIDs,
                    CommunicationEventStateType communicationEventStateType) {
        checkInitialized();

        // A null or empty list returns before any work, so no file write or notification happens.
        if (eventIDs == null || eventIDs.size() == 0) {
            return;
        }

        int eventListSize = eventIDs.size();
        // Each ID is handled separately, so n IDs can mean up to n file writes and n modified
        // notifications; IDs not in the list are ignored.
        for (int i = 0; i < eventListSize; i++) {
            markEventState(eventIDs.get(i), communicationEventStateType);
        }
    }

    private void markEventState(String eventID, CommunicationEventStateType communicationEventStateType) {
        logger.debug("Entering markEventState. eventId: " + eventID + ", CommunicationEventStateType: "
                        + communicationEventStateType);

        boolean writeDataToFile = false;
        // Only the first event with a matching ID is changed, since the loop breaks after it.
        for (CommunicationHistoryEvent event : this.communicationHistoryLocalFile.getCommunicationHistoryEventsList()) {
            if (event.getEventID().equals(eventID)) {
                writeDataToFile = true;
                switch (communicationEventStateType) {
                // READ also stamps the current time as the last read time; UNREAD leaves that time
                // unchanged.
                case READ:
                    event.setLastReadTime(System.currentTimeMillis());
                    event.setRead(true);
                    break;
                case UNREAD:
                    event.setRead(false);
                    break;
                case DELETED:
                    event.setDeleted(true);
                    break;
                case UNDELETED:
                    event.setDeleted(false);
                    break;
                default:
                    break;
                }
                // Whatever state is being set, a missed instant message becomes INACTIVE as soon
                // as any state change touches it, and listeners see both changes in one modified
                // notification.
                if (event.getContentType() == CommunicationTypeCore.INSTANT_MESSAGE
                                && event.getDisposition() == CommunicationHistoryEventDisposition.MISSED) {
                    event.setDisposition(CommunicationHistoryEventDisposition.INACTIVE);
                }
                reportOnEventModified(eventID, event);
                break;
            }
        }

        // The file is written only if a matching event was found.
        if (writeDataToFile) {
            this.communicationHistoryLocalFile.writeDataToChsFile();
        }

        logger.debug("Exiting markEventState. eventId: " + eventID + ", CommunicationEventStateType: "
                        + communicationEventStateType);
    }

    protected int getMaxCommunicationHistoryEvents() {
        return maxCommunicationHistoryEvents;
    }

    /**
     * Stores the value as given; the replacement of non-positive values with 1000 happens only in
     * saveCommHistorySettings.
     */
    public void setMaxCommunicationHistoryEvents(int maxCommunicationHistoryEvents) {
        if (logger.isDebugEnabled()) {
            logger.debug("setMaxCommunicationHistoryEvents() " + maxCommunicationHistoryEvents);
        }
        this.maxCommunicationHistoryEvents = maxCommunicationHistoryEvents;
    }

    public void onError(CoreException exception) {
        // Every registered listener receives the same exception object, in registration order.
        for (CommunicationHistoryProviderListener listener : listenerList) {
            logger.debug("Sending onError notification to listener:" + listener);
            listener.onCommunicationHistoryError(exception);
        }
    }

    public void onError(CoreExceptionErrorCode coreExceptionErrorCode, String detailMessage,
                    CoreExceptionDetailKey coreExceptionDetailKey, String value) {
        // Builds a single-entry detail map, so the exception carries exactly one key and value;
        // purgeEvents uses it to carry the rejected event ID.
        Map<CoreExceptionDetailKey, String> detailsMap = new HashMap<CoreExceptionDetailKey, String>();
        detailsMap.put(coreExceptionDetailKey, value);
        CoreException exception = new GenericCommunicationHistoryServiceException(coreExceptionErrorCode,
                detailMessage, detailsMap);
        onError(exception);
    }

    @Override
    public void setAdminConfigData(CDSConfigData adminData) {
        // setAdminConfigData and onAdminConfigDataChange apply the same two settings, so the
        // initial load and later changes are handled identically; null data changes nothing.
        if (adminData != null) {
            logger.debug("setAdminConfigData invoked, notifying listeners");
            saveCommHistorySettings(adminData);
            setCHSEventsExpiryInDays(adminData);
        } else {
            logger.debug("setAdminConfigData invoked, no admin data though");
        }
    }

    @Override
    public void onAdminConfigDataChange(CDSConfigData adminData) {
        if (adminData != null) {
            logger.debug("onAdminConfigDataChange invoked, notifying listeners");
            saveCommHistorySettings(adminData);
            setCHSEventsExpiryInDays(adminData);
        } else {
            logger.debug("onAdminConfigDataChange invoked, no admin data though");
        }
    }

    private void saveCommHistorySettings(CDSConfigData adminData) {
        // A blank or missing value keeps the current cap. A non-numeric value such as abc is
        // caught and logged, keeping the cap; 0 or -5 become 1000; 500 becomes 500. The cap is
        // checked only on the next create in setEvent, so a lower value does not shrink the stored
        // list by itself.
        String value = adminData.getAdminValue(AdminDataKeys.COMMUNICATION_HISTORY_MAX_NUMBER_OF_LOCAL_RECORDS);
        if (StringUtils.isNotBlank(value)) {
            try {
                this.maxCommunicationHistoryEvents = Integer.parseInt(value);
                if (this.maxCommunicationHistoryEvents <= 0) {
                    this.maxCommunicationHistoryEvents = 1000;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("Max comm history local records set to " + this.maxCommunicationHistoryEvents);
                }
            } catch (Exception ex) {
                logger.warn("Max communication history records value in wrong format: " + value);
            }
        }
    }

    private void setCHSEventsExpiryInDays(CDSConfigData adminData) {
        // A blank value leaves the current expiry, and parsing failures are caught and logged. A
        // value of 0 or less is ignored, so an expiry of 30 followed later by 0 stays at 30.
        // Setting it purges nothing by itself; purgeExpiredEvents must run again.
        String value = adminData.getAdminValue(AdminDataKeys.COMM_HISTORY_ENTRY_EXPIRY_DAYS);
        if (StringUtils.isNotBlank(value)) {
            try {
                int chsEventsExpiryInDays = Integer.parseInt(value);
                // values below one are ignored and keep the current setting
                if (chsEventsExpiryInDays >= 1) {
                    this.chsEventsExpiryInDays = chsEventsExpiryInDays;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("CHS events expire after "
                                    + this.chsEventsExpiryInDays + " days");
                }
            } catch (Exception ex) {
                logger.warn("CHS event expiry value in wrong format: " + value);
            }
        }
    }

    /**
     * Returns null before initialize and after uninitialize; findAllEvents and
     * markConversationEventsRead reach the list through this getter.
     */
    public CommunicationHistoryLocalFile getCommunicationHistoryLocalFile() {
        return communicationHistoryLocalFile;
    }

    /**
     * Replaces the file without clearing the previous one, and a non-null value makes the guarded
     * methods treat the provider as initialized.
     */
    public void setCommunicationHistoryLocalFile(CommunicationHistoryLocalFile communicationHistoryLocalFile) {
        this.communicationHistoryLocalFile = communicationHistoryLocalFile;
    }

    /**
     * Listeners get the event ID plus the event object for the new record.
     */
    private void reportOnEventAdded(CommunicationHistoryEvent event) {
        logger.debug("Entering reportOnEventAdded: " + event.getEventID());
        for (CommunicationHistoryProviderListener listener : listenerList) {
            logger.debug("Sending notification of chs event added.");
            listener.onNewCommunicationHistoryEvent(event.getEventID(), event);
        }
        logger.debug("Exiting reportOnEventAdded: " + event.getEventID());
    }

    private void reportOnEventModified(String eventID, CommunicationHistoryEvent event) {
        logger.debug("Entering reportOnEventModified: " + eventID);
        for (CommunicationHistoryProviderListener listener : listenerList) {
            logger.debug("Sending notification of chs event modified. ");
            listener.onModifiedCommunicationHistoryEvent(event.getEventID(), event);
        }
        logger.debug("Exiting reportOnEventModified: " + eventID);
    }

    /**
     * The same ID list instance is passed to every listener.
     */
    private void reportOnEventsPurged(List<String> eventIDs) {
        logger.debug("Entering reportOnEventPurged: " + eventIDs);
        for (CommunicationHistoryProviderListener listener : listenerList) {
            logger.debug("Sending notification of chs event purged.");
            listener.onPurgedCommunicationHistoryEvents(eventIDs);
        }
        logger.debug("Exiting reportOnEventPurged: " + eventIDs);
    }

    /**
     * Gets all the events from communicationHistoryLocalFile that lie between from and to date
     * (inclusive). If mediaType is not null, only its corresponding events are included in the
     * resulting list.
     * 
     * @param fromDate specified date range
     * @param toDate specified date range
     * @param mediaType content type to filter by, or null for all types
     * 
     * @return events within the fromDate and toDate dates
     */

    protected List<CommunicationHistoryEvent> findAllEvents(long fromDate, long toDate,
                    CommunicationTypeCore mediaType) {
        logger.debug("Entering findAllEvents fromDate: " + fromDate
                        + ", toDate: " + toDate);
        List<CommunicationHistoryEvent> resultsInRange = new ArrayList<CommunicationHistoryEvent>();
        for (CommunicationHistoryEvent event : getCommunicationHistoryLocalFile().getCommunicationHistoryEventsList()) {
            // Bounds are inclusive on both ends: with fromDate 100 and toDate 200, events at 100
            // and 200 are returned and one at 201 is not. A null mediaType skips the type test;
            // otherwise the enum is compared by identity. Results keep the list's order.
            if (mediaType == null) {
                if (event.getDateTime() <= toDate
                                && event.getDateTime() >= fromDate) {
                    resultsInRange.add(event);
                }
            } else {
                if (event.getDateTime() <= toDate
                                && event.getDateTime() >= fromDate
                                && event.getContentType() == mediaType) {
                    resultsInRange.add(event);
                }
            }
        }
        logger.debug("Exiting findAllEvents. list size after processing : "
                        + resultsInRange.size());
        return resultsInRange;
    }

    private void checkInitialized() {
        if (this.communicationHistoryLocalFile == null) {
            String error = "The CHS Provider is in an un-initialized state";
            logger.error(error);
            // The exception is thrown without a throws clause, so it is unchecked and reaches the
            // caller of any guarded method.
            throw new ServiceNotInitializedCoreException(error);
        }

    }

    public boolean isInitialized() {
        return this.communicationHistoryLocalFile != null;
    }

    /**
     * Clears the local file and puts the provider back in the un-initialized state.
     */
    public void uninitialize() {
        // Calls clear on the current file before dropping it; afterwards guarded methods throw
        // until initialize runs again.
        this.communicationHistoryLocalFile.clear();
        this.communicationHistoryLocalFile = null;
    }

    /** @exclude */
    public void setMaxEvents(int maxEvents) {
        // Delegates to setMaxCommunicationHistoryEvents, so the value is stored without the
        // non-positive fallback.
        setMaxCommunicationHistoryEvents(maxEvents);
    }

    /** @exclude */
    public void setChsEventsExpiryInDays(int expiryInDays) {
        // Writes the expiry directly, including values below one, which turn expiry purging off;
        // the admin setting, in contrast, never stores such values.
        this.chsEventsExpiryInDays = expiryInDays;
    }
}
