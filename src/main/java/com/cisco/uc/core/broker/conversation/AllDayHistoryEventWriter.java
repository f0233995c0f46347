package com.cisco.uc.core.broker.conversation;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCore;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCoreImpl;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.InvitationStatusCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationHistoryEventDisposition;
import com.cisco.uc.core.common.conversation.ConversationConfigCore;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.conversation.ConversationPriorityCore;
import com.cisco.uc.core.common.conversation.ConversationStatesCore;
import com.cisco.uc.core.common.conversation.IMConfigCore;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryInstantMessagePriority;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryParticipant;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

// TODO refactor: class needs refactoring. Split it to two: for chat and for call.

/**
 * Class encapsulates logic for writing events to user's All Day History. Class keeps a reference to the Global History and runs its own timers that trigger
 * the following actions:
 * <ul>
 * <li>Change event disposition from ACTIVE to INACTIVE;</li>
 * <li>Purge expired log records.</li>
 * </ul>
 */
// TODO refactor: consider using the quartz scheduler.
public class AllDayHistoryEventWriter {

    private CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler;
    private CommunicationHistoryServiceCore communicationHistoryService;
    private Timer timer;
    private Timer purgeTimer;
    private boolean initialised = false;

    /**
     * Number of milliseconds for an interval between invocations of the timer task.
     */
    private static final long TWENTY_FOUR_HOURS_MILLISECONDS = 24 * 60 * 60 * 1000;
    private static final Logger LOG = Logger.getLogger("ConversationService");

    /**
     * Runs once a day and moves yesterday's IM events from ACTIVE to INACTIVE.
     */
    private TimerTask midnightIMEventTask = new TimerTask() {

        @Override
        public void run() {
            if (LOG.isDebugEnabled()) {
                LOG.debug("running Midnight IM Event task, scheduled execution time was : " + new Date(this.scheduledExecutionTime()));
            }
            updateYesterdaysEvents(CommunicationTypeCore.INSTANT_MESSAGE,
                CommunicationHistoryEventDisposition.ACTIVE, CommunicationHistoryEventDisposition.INACTIVE);
        }
    };

    /**
     * Runs once a day on its own timer, so a slow purge never delays the disposition task.
     */
    private TimerTask midnightPurgeExpiredEventsTask = new TimerTask() {

        @Override
        public void run() {
            if (LOG.isDebugEnabled()) {
                LOG.debug("running Midnight Purge Expired Events task, scheduled execution time was : "
                    + new Date(this.scheduledExecutionTime()));
            }
            communicationHistoryService.purgeExpiredEvents();
        }
    };

    public void setCommunicationHistoryNotificationHandler(
        CommunicationHistoryNotificationHandler communicationHistoryNotificationHandler) {
        this.communicationHistoryNotificationHandler = communicationHistoryNotificationHandler;
    }

    public void setCommunicationHistoryService(
        CommunicationHistoryServiceCore communicationHistoryService) {
        this.communicationHistoryService = communicationHistoryService;
    }

    /**
     * Initialises object, starts midnight timer task.
     */
    public void init() {
        // TODO Refactor: This way of sheduling tasks is not fault tolerant.

        if (!initialised) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("setting up Midnight Timer : startTime : " + new Date(getTimerStartTime()) + " interval : " + getTimerInterval());
            }
            // Fixed-rate scheduling with a period of exactly 24 hours in milliseconds means a late
            // run is followed by catch-up runs. Across a daylight-saving change the run also
            // shifts an hour away from the day start.
            timer = new Timer("Midnight-Timer");
            timer.scheduleAtFixedRate(midnightIMEventTask, new Date(getTimerStartTime()), getTimerInterval());

            purgeTimer = new Timer("Purge-OutOfDateEvents-Timer");
            purgeTimer.scheduleAtFixedRate(midnightPurgeExpiredEventsTask, new Date(getPurgeExpiredEventsStartTime()), getTimerInterval());
            // This is set only after both timers are scheduled. destroy never clears it, so
            // calling init after destroy schedules nothing.
            initialised = true;
        }
    }

    /**
     * Destroys object and terminates midnight timer tasks.
     */
    public void destroy() {
        // The null checks let destroy run before init. Cancelling stops future runs, but a task
        // already running is allowed to finish.
        if (timer != null) {
            timer.cancel();
        }
        if (purgeTimer != null) {
            purgeTimer.cancel();
        }
    }

    /**
     * Polls Global Communication History for all events from Yesterday and updates the disposition of the matching ones.
     * 
     * @param communicationType
     *            Communication type filter criteria.
     * @param fromDisposition
     *            From current disposition filter criteria.
     * @param toDisposition
     *            To new disposition.
     */
    void updateYesterdaysEvents(CommunicationTypeCore communicationType,
        CommunicationHistoryEventDisposition fromDisposition, CommunicationHistoryEventDisposition toDisposition) {

        // This runs on the timer thread and can block it for about ten seconds while waiting for
        // history to load.
        LOG.debug("updateYesterdaysEvents: communicationType : " + communicationType);

        // make sure loading of CHS events has been started.
        checkChsInitialized();

        // Wait for CHS events to be loaded if they aren't already
        // so that we can get all of yesterdays events in a single call.
        if (!waitForChsToBeLoaded()) {
            // Skipping means yesterday's events keep their old disposition. The next run queries
            // only its own yesterday.
            LOG.warn("CHS events were never loaded");
            return;
        }

        // Get all of yesterday's events.
        // Events are by day, not time, window. So if it is 2am now, we should still get all events documented since midnight.
        List<CommunicationHistoryEvent> yesterdaysEvents = communicationHistoryService.getAllEventsByType(
            communicationType, getYesterdayStartTime(), getYesterdayEndTime());

        for (CommunicationHistoryEvent event : yesterdaysEvents) {
            // Only events currently in fromDisposition are changed; all others are left as they
            // are.
            if (event.getDisposition() == fromDisposition) {
                // Notify the handler of the disposition change
                communicationHistoryNotificationHandler.updateHistoryEventDisposition(event, toDisposition);
            }
        }
    }

    void write(ConversationCore conversation, CommunicationTypeCore communicationType, EventReadUpdateOptions readUpdateOption) {
        // A timestamp of 0 means no explicit time, so write picks the time itself.
        write(conversation, communicationType, 0, CommunicationHistoryEventDisposition.ACTIVE, readUpdateOption);
    }

    /**
     * Writes event to the All Day History.
     * <ul>
     * <li>If applicable, it either creates a new event or budges an existing one.</li>
     * <li>If no All Day History instance exist for this conversation, a new one will be created.</li>
     * </ul>
     * 
     * @param conversation
     *            Conversation.
     * @param communicationType
     *            Communication type.
     * @param timeStampOfEvent
     *            time stamp to set on event.
     * @param disposition
     *            Event disposition.
     * @param readUpdateOption
     *            Read/Update option;
     */
    void write(ConversationCore conversation, CommunicationTypeCore communicationType, long timeStampOfEvent,
        CommunicationHistoryEventDisposition disposition, EventReadUpdateOptions readUpdateOption) {

        // An event is reused only if it is dated today; an event from an earlier day is never
        // updated.
        CommunicationHistoryEvent historyEvent = conversation.getHistoryEvent();
        if ((historyEvent == null)
            || (!AllDayHistoryEventDay.isTimestampFromToday(historyEvent.getDateTime()))) {
            // the conversation's event is from other than today, we should no longer use it, it should be never updated since its day has already past.
            // looking for a reusable event from today instead.
            historyEvent = getReusableAllDayHistoryEvent(conversation, communicationType,
                AllDayHistoryEventDay.getToday());
        }

        long timestamp = System.currentTimeMillis();

        // For group chats an existing event keeps its own time instead of moving to now.
        if (communicationType == CommunicationTypeCore.INSTANT_MESSAGE && isMultiUserChat(conversation)
            && historyEvent != null) {
            timestamp = historyEvent.getDateTime();
        }

        // Checked last so an explicit timestamp overrides both the current time and the group-chat
        // time. A real timestamp of 0 cannot be passed this way.
        if (timeStampOfEvent != 0) {
            timestamp = timeStampOfEvent;
        }

        // either persist or update event
        createOrUpdateEvent(conversation, communicationType, historyEvent, disposition, readUpdateOption, timestamp);
    }

    private void createOrUpdateEvent(ConversationCore conversation,
        CommunicationTypeCore communicationType, CommunicationHistoryEvent historyEvent,
        CommunicationHistoryEventDisposition eventDisposition,
        EventReadUpdateOptions readUpdateOption, long timestamp) {
        // A missing event is created. An existing one is updated only if isUpdateAllowed agrees;
        // otherwise nothing is written.
        if (historyEvent == null) {
            // Every option other than MARK_AS_READ creates the event as unread.
            boolean markAsRead = readUpdateOption == EventReadUpdateOptions.MARK_AS_READ;
            LOG.debug("creating new event");
            communicationHistoryNotificationHandler.createCommunicationHistoryEvent(conversation,
                conversation.getParticipants(), communicationType, eventDisposition, markAsRead, timestamp);
        }
        else if (isUpdateAllowed(historyEvent, conversation)) {
            LOG.debug("updating existing event");
            communicationHistoryNotificationHandler.updateAllDayHistoryEvent(conversation,
                historyEvent, communicationType, eventDisposition, readUpdateOption, timestamp);
        }
    }

    /**
     * An assumption is made that any sort of significant change to a room warrants pushing the current time up so it shows up at the top of the Conversation list.
     * For conversations that are not multi-user chats an update is always allowed.
     */
    private boolean isUpdateAllowed(CommunicationHistoryEvent historyEvent, ConversationCore conversation) {
        // Outside group chats this is always true. In a group chat it is true only when something
        // visible changed: the description differs from the invite text while the invite is
        // pending, or from the subject once it is not pending (compared ignoring case);
        // persistence changed; privacy changed, only when privacy info is present; priority rose
        // from NORMAL to HIGH (never when lowered); or an inactive event's conversation became
        // active again. The local participant and its IM media data must be non-null.
        boolean updateAllowed = true;
        if (isMultiUserChat(conversation)) {
            if ((historyEvent.getLocalParticipant().getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).getInvitationStatus() == InvitationStatusCore.PENDING)
                && !StringUtils.equalsIgnoreCase(historyEvent.getDescription(), conversation.getConfig().getImConfig()
                    .getInviteMessage())) {
                updateAllowed = true;
                // Has the local participant's role changed.
            }
            else if ((historyEvent.getLocalParticipant().getMediaTypeData(CommunicationTypeCore.INSTANT_MESSAGE).getInvitationStatus() != InvitationStatusCore.PENDING)
                && !StringUtils.equalsIgnoreCase(historyEvent.getDescription(), conversation.getConfig().getImConfig()
                    .getSubject())) {
                updateAllowed = true;
                // Has the persistency of the room changed?
            }
            else if (historyEvent.isPersistentRoom() != conversation.getConfig().getImConfig()
                .isPersistRoom()) {
                updateAllowed = true;
                // Has the privacy of the room changed?
            }
            else if (conversation.getConfig().getGroupChatPrivacyInfo() != null
                && historyEvent.isNonCSFRoomConfig() != conversation.getConfig().getGroupChatPrivacyInfo()
                    .isNonCSFConfig()) {
                updateAllowed = true;
                // Has the room priority changed?
            }
            else if ((historyEvent.getInstantMessagePriority() == CommunicationHistoryInstantMessagePriority.NORMAL)
                && (conversation.getPriority() == ConversationPriorityCore.HIGH)) {
                updateAllowed = true;
                // Has the conversation become active again?
            }
            else if (historyEvent.getDisposition() != CommunicationHistoryEventDisposition.ACTIVE
                && conversation.getState() == ConversationStatesCore.CONVERSATION_ACTIVE) {
                updateAllowed = true;
            }
            else {
                updateAllowed = false;
            }
        }
        LOG.debug("updateAllowed= " + updateAllowed);
        return updateAllowed;
    }

    /**
     * @return whether or not the specified conversation is a multi-user chat. In this method this is determined by checking whether or not it has
     *         been marked as a group chat
     */
    // TODO A better determination might be used by counting the number of participants
    static boolean isMultiUserChat(ConversationCore conversation) {
        // This is false when the config or IM config is null. A true result therefore guarantees
        // both are present.
        boolean isMultiUserChat = false;

        ConversationConfigCore configCore = conversation.getConfig();
        if (configCore != null) {
            IMConfigCore imConfig = configCore.getImConfig();
            if (imConfig != null) {
                isMultiUserChat = imConfig.isGroupChat();
            }
        }

        LOG.debug("isMultiUserChat : " + isMultiUserChat);
        return isMultiUserChat;
    }

    /**
     * The wait for history runs on the caller's thread and can take about ten seconds; only the
     * marking itself is moved to a new thread. Each call starts its own thread.
     */
    void markAllConversationEventsAsRead(final ConversationId conversationId) {
        checkChsInitialized();
        if (!waitForChsToBeLoaded()) {
            LOG.warn("CHS events were never loaded");
            return;
        }

        // Making this call asynchronous because it can cause a block if there are many events to get
        new Thread("MarkConversationEventsAsRead") {
            @Override
            public void run() {
                AllDayHistoryEventWriter.this.communicationHistoryService.markConversationEventsRead(conversationId);
            }
        }.start();
    }

    /**
     * Find reusable AllDayHistoryEvent
     */
    private CommunicationHistoryEvent getReusableAllDayHistoryEvent(
        ConversationCore conversation, CommunicationTypeCore communicationType, AllDayHistoryEventDay day) {
        LOG.debug("Entering getReusableAllDayHistoryEvent()   communicationType: " + communicationType);

        // Only IM events are reused. For any other type this returns null, so every write creates
        // a new event.
        CommunicationHistoryEvent result = null;

        // only chat currently supports reuse of historyEvent.
        if (communicationType.equals(CommunicationTypeCore.INSTANT_MESSAGE)) {
            if (isMultiUserChat(conversation)) {
                LOG.debug("Looking for an IM CHS MultiUserChat record.");
                ConversationConfigCore configCore = conversation.getConfig();
                if (configCore != null) {
                    IMConfigCore imConfig = configCore.getImConfig();
                    if (imConfig != null) {
                        // Only the scheme-specific part is matched, compared case-sensitively with
                        // the stored room URI. Group chats are matched against the events of the
                        // day that was passed.
                        URI roomUri = imConfig.getRoomUri();
                        if (roomUri != null) {
                            List<CommunicationHistoryEvent> potentialEventsForReuse =
                                getAllMultiUserChatEventsForRoomForDay(roomUri.getSchemeSpecificPart(), day);

                            result = findMostRecentEvent(potentialEventsForReuse);
                        }
                    }
                }
            }
            else if (conversation.getParticipants() != null && conversation.getParticipants().size() == 1) {
                // If the conversation is a one-to-one chat conversation then look
                // in the CHS database to see if
                // there is an existing event that we can reuse.
                LOG.debug("Looking for an IM CHS P2P record.");
                // getting address of the first participant
                String mediaAddress = conversation.getParticipants().get(0).getAddressOfMediaType(
                    communicationType);

                List<CommunicationHistoryEvent> potentialEventsForReuse =
                    getAllP2PEventsForDay(mediaAddress, communicationType, day);

                result = findMostRecentEvent(potentialEventsForReuse);
            }
        }
        LOG.debug("history event for reuse : " + result);
        LOG.debug("Leaving getReusableAllDayHistoryEvent()");
        return result;
    }

    /**
     * @param events
     *            list of events to manage
     * @return most recent event out of events, or null if there is none
     */
    private CommunicationHistoryEvent findMostRecentEvent(List<CommunicationHistoryEvent> events) {
        // This returns the event with the latest timestamp. On a tie the earlier list entry wins,
        // and events with a timestamp of 0 or less are never picked. An empty list gives null.
        CommunicationHistoryEvent result = null;
        if (!events.isEmpty()) {

            long mostRecentTimeStamp = 0;
            for (CommunicationHistoryEvent event : events) {
                if (event.getDateTime() > mostRecentTimeStamp) {
                    result = event;
                    mostRecentTimeStamp = event.getDateTime();
                }
            }
        }
        return result;
    }

    private void checkChsInitialized() {
        // The cast requires the implementation class; any other CommunicationHistoryServiceCore
        // throws ClassCastException here.
        CommunicationHistoryServiceCoreImpl chsCoreImpl =
            (CommunicationHistoryServiceCoreImpl) communicationHistoryService;
        // Start loading CHS events if they have not been loaded from the cache yet.
        if (!chsCoreImpl.isCommunicationHistoryLoadedFromCache()) {
            // This only starts loading. waitForChsToBeLoaded polls a separate flag,
            // isLocalHistoryInitialized.
            chsCoreImpl.loadChsEvent(ClientID.ANY_SERVICE_CLIENTID);
        }
    }

    private boolean waitForChsToBeLoaded() {
        // The wait is at most 10 retries of 1000 ms, which blocks the calling thread for about 10
        // seconds.
        final int NUM_RETRIES = 10;
        final int RETRY_INTERVAL_MS = 1000;

        LOG.debug("starting waitForChsToBeLoaded");

        boolean result = false;

        // TODO - how do we check that CHS loads as a service???
        CommunicationHistoryServiceCoreImpl chsCoreImpl =
            (CommunicationHistoryServiceCoreImpl) communicationHistoryService;
        for (int numRetries = 0; numRetries < NUM_RETRIES
            && !chsCoreImpl.isLocalHistoryInitialized(); numRetries++) {
            try {
                // An interrupt ends the wait early; the result is then whatever the flag says at
                // that moment.
                Thread.sleep(RETRY_INTERVAL_MS);
            }
            catch (InterruptedException ex) {
                // Stop waiting when interrupted
                break;
            }
        }
        // The flag is checked again after the loop, so a load that finished during the last sleep
        // still counts.
        result = chsCoreImpl.isLocalHistoryInitialized();
        if (LOG.isDebugEnabled()) {
            LOG.debug("result= " + result);
        }
        return result;
    }

    /**
     * Retrieves all P2P events with the specified media address on the given day.
     * 
     * @param mediaAddress
     *            specified media address
     * @param communicationType
     *            type of communication for the events we want to retrieve
     * @param day
     *            day of the events to retrieve
     */
    private List<CommunicationHistoryEvent> getAllP2PEventsForDay(String mediaAddress,
        CommunicationTypeCore communicationType, AllDayHistoryEventDay day) {
        LOG.debug("mediaAddress=[" + mediaAddress + "] communicationType=[" + communicationType + "]");

        checkChsInitialized();
        if (!waitForChsToBeLoaded()) {
            LOG.warn("CHS events were never loaded");
            return new ArrayList<CommunicationHistoryEvent>();
        }

        List<CommunicationHistoryEvent> allEventsForDay =
            communicationHistoryService.getAllEventsByType(communicationType,
                day.getDayStart(), day.getDayEnd());

        // TODO: it seems it would be much better if we get all events from CHS code level, not from
        // CHS manager level.

        LOG.debug("allEventsFromToday size : " + allEventsForDay.size());
        List<CommunicationHistoryEvent> allP2PEvents =
            new ArrayList<CommunicationHistoryEvent>();

        // An event is kept only if it is not a group chat, has exactly one participant, and has
        // the same media address. A null address matches only another null.
        for (CommunicationHistoryEvent event : allEventsForDay) {
            // only events of P2P, of the same type, and with the same media address.
            if (!event.isMultiUserChat() && event.getParticipants() != null
                && event.getParticipants().size() == 1) {
                String participantMediaAddress =
                    event.getParticipants().get(0).getAddressOfMediaType(communicationType);
                if (StringUtils.equals(mediaAddress, participantMediaAddress)) {
                    allP2PEvents.add(event);
                }
            }
            else {
                LOG.debug("not P2P event");
            }
        }

        LOG.debug("allP2PEvents size : " + allP2PEvents.size());
        return allP2PEvents;
    }

    /**
     * Retrieves all multiChatEvents with specified roomUri on the given day.
     * 
     * @param roomUri
     *            specifies room uri of the Events to be retrieved
     */
    private List<CommunicationHistoryEvent> getAllMultiUserChatEventsForRoomForDay(String roomUri,
        AllDayHistoryEventDay day) {
        checkChsInitialized();
        if (!waitForChsToBeLoaded()) {
            LOG.warn("CHS events were never loaded");
            return new ArrayList<CommunicationHistoryEvent>();
        }

        List<CommunicationHistoryEvent> allEventsOfTypeIMForDay =
            communicationHistoryService.getAllEventsByType(CommunicationTypeCore.INSTANT_MESSAGE,
                day.getDayStart(), day.getDayEnd());
        // TODO: it seems it would be much better if we get all events from CHS code level, not from CHS manager level.
        LOG.debug("allEventsFromToday size : " + allEventsOfTypeIMForDay.size());
        List<CommunicationHistoryEvent> allMultiChatEventsForRoom =
            new ArrayList<CommunicationHistoryEvent>();
        for (CommunicationHistoryEvent foundEvent : allEventsOfTypeIMForDay) {
            if (StringUtils.equals(roomUri, foundEvent.getRoomUri())) {
                allMultiChatEventsForRoom.add(foundEvent);
            }
        }
        LOG.debug("allP2PEvents size : " + allMultiChatEventsForRoom.size());
        return allMultiChatEventsForRoom;
    }

    /**
     * Calculates start time for this timer.
     * 
     * @return Start time of the Timer in milliseconds.
     */
    protected long getTimerStartTime() {
        // The first run is at the start of tomorrow, never today; after that it repeats every 24
        // hours.
        GregorianCalendar tomorrow = new GregorianCalendar();
        advanceByOneDay(tomorrow);
        return AllDayHistoryEventDay.getDayStartTime(tomorrow);
    }

    protected long getPurgeExpiredEventsStartTime() {
        GregorianCalendar tomorrow = new GregorianCalendar();
        advanceByOneDay(tomorrow);
        // Purging starts from a separate start time on the same day, so the two tasks do not fire
        // together.
        return AllDayHistoryEventDay.getPurgeStartTime(tomorrow);
    }

    /**
     * Advances calendar time by one day.
     * 
     * @param cal
     *            Calendar instance.
     */
    protected void advanceByOneDay(GregorianCalendar cal) {
        // A null calendar is logged and left untouched. Callers then get a start time built from
        // an unadvanced calendar only if they passed null.
        if (cal == null) {
            LOG.warn("cal == null");
            return;
        }
        cal.add(Calendar.DATE, 1);
    }

    /**
     * Calculates interval for the midnight task.
     * 
     * @return Interval in milliseconds.
     */
    protected long getTimerInterval() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms.
        return TWENTY_FOUR_HOURS_MILLISECONDS;
    }

    /**
     * Writes missed event to All Day History based on list of message timestamps.
     * 
     * @param conversation
     *            Conversation to write missed events.
     * @param communicationType
     *            Communication type.
     * @param messageTimestamps
     *            message timestamps.
     */
    public void writeMissedIMEvents(ConversationCore conversation, CommunicationTypeCore communicationType,
        List<Long> messageTimestamps) {
        LOG.debug("Entering writeMissedEvents");

        // Timestamps are collapsed to one entry per day, and each entry keeps that day's latest
        // time.
        List<AllDayHistoryEventDay> eventDays = getEventDaysFromTimestamps(messageTimestamps);

        LOG.debug("number of timestamps : " + messageTimestamps.size()
            + ", number of event days : " + eventDays.size());

        for (AllDayHistoryEventDay day : eventDays) {
            LOG.debug("createOrUpdate event for Day : " + day);

            // Each day gets at most one MISSED, unread event, either reused or newly created.
            CommunicationHistoryEvent event =
                getReusableAllDayHistoryEvent(conversation, communicationType, day);

            // create only one event per day, to be the most recent of the day's messages.
            createOrUpdateEvent(conversation, communicationType, event,
                CommunicationHistoryEventDisposition.MISSED,
                EventReadUpdateOptions.MARK_AS_UNREAD, day.getTimeStamp());
        }
    }

    /**
     * Days are matched through AllDayHistoryEventDay equality and kept in order of first
     * appearance. For example, 09:00 and 17:00 on day A plus 08:00 on day B give two days, with A
     * holding 17:00.
     */
    private List<AllDayHistoryEventDay> getEventDaysFromTimestamps(List<Long> timeStamps) {
        List<AllDayHistoryEventDay> eventDays = new ArrayList<AllDayHistoryEventDay>();
        for (Long timeStamp : timeStamps) {
            AllDayHistoryEventDay newEventDay = new AllDayHistoryEventDay(timeStamp);
            int indexOfExistingEventDay = eventDays.indexOf(newEventDay);
            if (indexOfExistingEventDay == -1) {
                eventDays.add(newEventDay);
            }
            else {
                // Keeps the later of the two timestamps for a day that has already been seen.
                eventDays.get(indexOfExistingEventDay).replaceTimestampIfLater(newEventDay);
            }
        }

        return eventDays;
    }

    /**
     * @return Start of the previous day in milliseconds.
     */
    protected long getYesterdayStartTime() {
        return AllDayHistoryEventDay.getYesterdayStartTime();
    }

    /**
     * @return End of the previous day in milliseconds.
     */
    protected long getYesterdayEndTime() {
        return AllDayHistoryEventDay.getYesterdayEndTime();
    }

    /**
     * Returns the last IM event in the history whose room URI matches the given one, or null if there is none.
     */
    public CommunicationHistoryEvent readCHSEvent(String roomUri) {
        // A blank room URI returns null without loading history.
        if (StringUtils.isBlank(roomUri)) {
            return null;
        }

        checkChsInitialized();
        if (!waitForChsToBeLoaded()) {
            LOG.warn("CHS events were never loaded");
            return null;
        }
        List<CommunicationHistoryEvent> events = communicationHistoryService.getAllEventsByType(
            CommunicationTypeCore.INSTANT_MESSAGE, 0, 0);

        // The list is scanned from the end, so the last matching entry is returned. The URI is
        // compared ignoring case here, unlike the exact match used for reuse.
        for (int i = events.size() - 1; i >= 0; i--) {

            CommunicationHistoryEvent event = events.get(i);
            if (roomUri.equalsIgnoreCase(event.getRoomUri())) {
                return event;
            }
        }

        return null;
    }

    /**
     * Return the event disposition of existing subscription based on remote participant uri.
     * 
     * @param uri
     *            for remote participant
     * @return CommunicationHistoryEventDisposition - returns MISSED or ACTIVE from CHS, or INACTIVE if a corresponding event was not found.
     */
    public CommunicationHistoryEventDisposition getExistingPresenceSubscriptionEventDisposition(String uri) {
        // INACTIVE is returned both when loading fails and when nothing matches, so the two cases
        // look the same to callers.
        checkChsInitialized();
        if (!waitForChsToBeLoaded()) {
            LOG.warn("CHS events were never loaded");
            return CommunicationHistoryEventDisposition.INACTIVE;
        }

        List<CommunicationHistoryEvent> events =
            communicationHistoryService.getAllEventsByType(
                CommunicationTypeCore.PRESENCE_SUBSCRIPTION_REQUEST, 0, 0);
        for (CommunicationHistoryEvent event : events) {
            // Only the first participant of each event is checked. A null uri never matches.
            if (event != null && event.getParticipants() != null
                && event.getParticipants().size() != 0) {
                CommunicationHistoryParticipant eventRemoteParticipant =
                    event.getParticipants().get(0);
                if (eventRemoteParticipant != null
                    && StringUtils.isNotBlank(eventRemoteParticipant.getUri())
                    // checks if remote participant in an event is the buddy we are looking for.
                    && (eventRemoteParticipant.getUri().equalsIgnoreCase(uri))
                    && (event.getDisposition().equals(CommunicationHistoryEventDisposition.MISSED)
                    || event.getDisposition().equals(CommunicationHistoryEventDisposition.ACTIVE))) {
                    // The first event in list order that is MISSED or ACTIVE wins.
                    return event.getDisposition();
                }
            }
        }

        return CommunicationHistoryEventDisposition.INACTIVE;
    }

}
