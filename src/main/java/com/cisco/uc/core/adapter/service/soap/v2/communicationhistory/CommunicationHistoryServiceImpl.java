/*
 * Exposes the communication history operations as SOAP endpoints by turning each request into a
 * call on a shared core service. Each operation parses the client ID string into a ClientID first,
 * logs the request, and then calls the core with that ID and any event IDs, type or paging values.
 * Core results are turned into SOAP types by the converter classes. Any CoreException,
 * RuntimeException or Error is logged and rethrown as that operation's own checked exception,
 * carrying a SOAP error from BaseConversions. The core service comes in through a setter and is
 * shared by every request, so it has to be set before any operation runs.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryDataCore;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryEventCounts;
import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.exceptions.CapabilityUnavailableCoreException;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.communicationhistory.service.CommunicationHistoryService;
import com.cisco.uc.soap.v2.communicationhistory.service.DeleteEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventCountsException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsByTypeException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetInstantMessageTranscriptsByEventIdException;
import com.cisco.uc.soap.v2.communicationhistory.service.InitializeException;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsReadException;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsUnreadException;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsByTypeException;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.SetMaxEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.SubscribeException;
import com.cisco.uc.soap.v2.communicationhistory.service.UndeleteEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.UnsubscribeException;
import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;
import com.cisco.uc.soap.v2.communicationhistory.types.EventType;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The adapter implementation of the CHS service.
 */
public class CommunicationHistoryServiceImpl extends SubscriptionBasedWebService implements
    CommunicationHistoryService
{

    /**
     * A named category is used rather than the class, so the log output of every operation appears
     * under one service-wide logger name.
     */
    private static final Logger logger = Logger.getLogger("CommunicationHistoryService");
    /**
     * Set only by the setter below and read by every operation. If it is still null, an operation
     * fails with a NullPointerException after parsing the client ID, and that failure reaches the
     * client as a runtime SOAP fault.
     */
    private CommunicationHistoryServiceCore communicationHistoryServiceCore;

    /**
     * Wraps the superclass start-up in start and end timing marks so the service's start-up time
     * is measured. If super.init() throws, the end mark is not logged, because there is no finally
     * block.
     */
    @Override
    public void init()
    {
        TimeTracker.logStart(TimeTracker.CHS_SERVICE_INIT);
        super.init();
        TimeTracker.logEnd(TimeTracker.CHS_SERVICE_INIT);
    }

    /**
     * Registers the parsed client with the core service. Any failure becomes a SubscribeException.
     */
    @Override
    public void subscribe(String clientId) throws SubscribeException
    {
        try
        {
            // Timing starts inside the try so that the finally block below closes it on every
            // path, including a failed parse.
            TimeTracker.logStart(TimeTracker.CH_SERVICE_SUBSCRIBE);
            // Parsing comes first in every operation, so a malformed client ID fails before the
            // core is reached. Whatever parseClientID throws is reported through one of the three
            // handlers below.
            ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received subscribe request for Client " + coreClientId);

            // Subscription state is held by the core. This adapter keeps no per-client state of
            // its own.
            communicationHistoryServiceCore.subscribe(coreClientId);
        }
        catch (CoreException e)
        {
            // Core faults get a readable message in the log, but the SOAP exception carries only
            // the core message plus the converted error object.
            String message = "Problem subscribing to service. " + e.getMessage();
            logger.error(message, e);

            // The core exception becomes a SOAP base Error, so the client gets a typed fault
            // instead of a raw stack trace.
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new SubscribeException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            // Unchecked exceptions, such as null-pointer or parse failures, are still sent back as
            // a SubscribeException. Without this, they would escape as untyped SOAP faults.
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            // JVM Errors are also caught and wrapped, so even an out-of-memory condition reaches
            // the client as the declared fault type.
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
        }
        finally
        {
            // Runs after success and after every rethrow, so start and end timing marks always
            // come in pairs for this operation.
            TimeTracker.logEnd(TimeTracker.CH_SERVICE_SUBSCRIBE);
        }
    }

    /**
     * Mirrors subscribe step for step, with its own timer key and InitializeException. What
     * initialization means for the client is decided by the core.
     */
    @Override
    public void initialize(String clientId) throws InitializeException
    {
        try
        {
            TimeTracker.logStart(TimeTracker.CH_SERVICE_INITIALIZE);
            ClientID coreClientID = ClientID.parseClientID(clientId);
            logger.info("Received initialize request for Client " + coreClientID);

            // The call has no return value; any outcome other than normal completion arrives as an
            // exception.
            communicationHistoryServiceCore.initialize(coreClientID);
        }
        catch (CoreException e)
        {
            String message = "Problem initializing the service: " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new InitializeException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new InitializeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new InitializeException(err.getMessage(), soapError);
        }
        finally
        {
            TimeTracker.logEnd(TimeTracker.CH_SERVICE_INITIALIZE);
        }
    }

    /**
     * Passes a transcript request for one event to the core. The method returns nothing, so the
     * SOAP reply only signals success or a fault.
     */
    @Override
    public void getInstantMessageTranscriptsByEventId(String clientId, String eventId)
        throws GetInstantMessageTranscriptsByEventIdException
    {
        try
        {
            // The client ID is parsed even when eventId is null, so a bad client ID still produces
            // a fault in that case.
            ClientID coreClientId = ClientID.parseClientID(clientId);

            // A null event ID ends the call quietly with a normal reply, and the core is not
            // called.
            if (eventId == null)
                return;

            logger.info("Received request from Client " + coreClientId
                + " to retrieve Instant Message Transcripts for  event with ID: "
                + eventId.toString());

            // Both the parsed client and the raw event ID string go to the core unchanged.
            communicationHistoryServiceCore.getInstantMessageTranscriptsByEventId(coreClientId,
                eventId);
        }
        catch (CoreException e)
        {
            String message = "Problem retrieving IM transcripts for event with ID '"
                + eventId.toString() + "' from client '" + clientId + "'. " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new GetInstantMessageTranscriptsByEventIdException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new GetInstantMessageTranscriptsByEventIdException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new GetInstantMessageTranscriptsByEventIdException(err.getMessage(), soapError);
        }

    }

    /**
     * This is the injection point for the shared core. Replacing it changes the backend for every
     * later request on this instance.
     */
    public void setCommunicationHistoryServiceCore(
        CommunicationHistoryServiceCore communicationHistoryServiceCore)
    {
        this.communicationHistoryServiceCore = communicationHistoryServiceCore;
    }

    /**
     * Removes the client's subscription in the core. Unlike subscribe, this operation records no
     * timing.
     */
    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException
    {

        try
        {
            // Parsed inside the try, so a malformed ID is reported as an UnsubscribeException.
            ClientID coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received unsubscribe request for Client " + coreClientId);
            communicationHistoryServiceCore.unsubscribe(coreClientId);
        }
        catch (CoreException t)
        {
            String message = "Problem unsubscribing from the communication history service. "
                + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new UnsubscribeException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new UnsubscribeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new UnsubscribeException(err.getMessage(), soapError);
        }
    }

    /**
     * Marks each listed event READ through the shared markEventsState call, which deleteEvents,
     * markEventsUnread and undeleteEvents also use, each with a different state.
     */
    @Override
    public void markEventsRead(String clientId, List<String> eventIds)
        throws MarkEventsReadException
    {
        // Declared outside the try so the CoreException handler can put the parsed ID into its log
        // message. It stays null if parsing failed.
        ClientID coreClientId = null;
        try
        {

            coreClientId = ClientID.parseClientID(clientId);

            // A null list is accepted as a no-op after the client ID has been checked. An empty
            // list goes on to the core.
            if (eventIds == null)
                return;

            // Logs a count, not the IDs; for example, three IDs give "mark 3 events as read."
            logger.info("Received request from Client " + coreClientId + " to mark "
                + eventIds.size() + " events as read.");

            // The whole list goes to the core in one call. Whether the IDs are applied all at once
            // or one by one is up to the core.
            communicationHistoryServiceCore.markEventsState(coreClientId, eventIds,
                CommunicationEventStateType.READ);
        }
        catch (CoreException e)
        {
            String message = "Problem marking events with IDs '" + eventIds.toString()
                + "' as read from client '" + coreClientId + "'. " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new MarkEventsReadException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new MarkEventsReadException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new MarkEventsReadException(err.getMessage(), soapError);
        }
    }

    /**
     * Works the same way as markEventsRead but uses the UNREAD state and logs the full ID list
     * rather than its size.
     */
    @Override
    public void markEventsUnread(String clientId, List<String> eventIds)
        throws MarkEventsUnreadException
    {
        try
        {
            ClientID coreClientId = ClientID.parseClientID(clientId);

            // A null list returns normally without calling the core, the same as in
            // markEventsRead.
            if (eventIds == null)
                return;

            logger.info("Received request from Client " + coreClientId + " to mark "
                + eventIds.toString() + " events as unread.");

            // Only the state constant differs from the read path. The core decides how an event
            // that is already unread is handled.
            communicationHistoryServiceCore.markEventsState(coreClientId, eventIds,
                CommunicationEventStateType.UNREAD);
        }
        catch (CoreException e)
        {
            String message = "Problem marking events with IDs '" + eventIds.toString()
                + "' as unread from client '" + clientId + "'. " + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new MarkEventsUnreadException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new MarkEventsUnreadException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new MarkEventsUnreadException(err.getMessage(), soapError);
        }
    }

    /**
     * Each call builds a new callback around the marshaller supplied by the superclass, so
     * callbacks share that marshaller but no state of their own.
     */
    @Override
    public BaseCallback getCallback()
    {
        return new CommunicationHistoryCallback(getCallbackMarshaller());
    }

    /**
     * Mark events as DELETED
     */
    @Override
    public void deleteEvents(String clientId, List<String> eventIds)
        throws DeleteEventsException
    {
        // Kept outside the try so the fault message can name the parsed client.
        ClientID coreClientId = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);
            // Logged before the null check, so even a request with a null list leaves a record.
            logger.info("Received request from Client " + coreClientId + " to delete events "
                + eventIds);

            // A null list returns normally without changing anything.
            if (eventIds == null)
                return;

            logger.info("Received request from Client " + coreClientId + " to mark "
                + eventIds.toString() + " events as deleted.");

            // Deletion is a state change through markEventsState, not a removal. Purging is done
            // separately by purgeEvents, purgeDeletedEvents and purgeDeletedEventsByType.
            communicationHistoryServiceCore.markEventsState(coreClientId, eventIds,
                CommunicationEventStateType.DELETED);
        }
        catch (CoreException t)
        {
            String message = "Problem deleting events with IDs '" + eventIds.toString()
                + "' from client '" + coreClientId + "'. " + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new DeleteEventsException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new DeleteEventsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new DeleteEventsException(err.getMessage(), soapError);
        }
    }
    
    /**
     * Purge the given events.
     */
    @Override
    public void purgeEvents(String clientId, List<String> eventIds)
        throws PurgeEventsException
    {
        // The client reference is declared outside the try so the fault message below can include
        // it.
        ClientID coreClientId = null;
        try
        {
            // There is no null check on eventIds here. The log line's toString call comes before
            // the core is reached.
            coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request from Client " + coreClientId + " to purge events "
                + eventIds.toString());

            // Purging goes through its own core call rather than markEventsState, and the listed
            // IDs are handed over as given.
            communicationHistoryServiceCore.purgeEvents(coreClientId, eventIds);
                
        }
        catch (CoreException t)
        {
            String message = "Problem purge events with IDs '" + eventIds.toString()
                + "' from client '" + coreClientId + "'. " + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new PurgeEventsException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new PurgeEventsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new PurgeEventsException(err.getMessage(), soapError);
        }
    }


    /**
     * Fetches one page of events of a single SOAP type. The type is first mapped to a core
     * communication type, then the core is queried with offset and maxRecords.
     */
    @Override
    public List<Event> getEventsByType(String clientId, EventType type, int offset, int maxRecords)
        throws GetEventsByTypeException
    {
        // Assigned only on the success path. Each failure path throws instead of returning.
        List<Event> events = null;
        ClientID coreClientId = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request to get Voice Mail events for Client " + coreClientId
                + " of type " + type);
            List<CommunicationHistoryDataCore> eventsFromCore = null;

            // Unsupported or null types fail here before the core is called. See the mapping
            // method for which types pass.
            CommunicationTypeCore communicationTypeCore = convertEventTypeToCommunicationTypeCore(type);

            // Offset and maxRecords are passed through without range checks. For example,
            // VOICEMAIL with offset 0 and maxRecords 20 asks the core for the first 20 VOICE_MAIL
            // entries.
            eventsFromCore = communicationHistoryServiceCore.getEventsByType(coreClientId,
                communicationTypeCore, offset, maxRecords);

            // A null result from the core becomes an empty list, so callers of this operation get
            // a non-null list on success.
            if (eventsFromCore != null)
            {
                events = CommunicationHistoryDataCoreConverter.convertCoreEvents(eventsFromCore);
            }
            else
            {
                // This empty list is what the debug line counts as 0 events.
                events = new ArrayList<Event>();
            }

            logger.debug("Number of events: " + events.size());
            return events;
        }
        catch (CoreException t)
        {
            String message = "Problem getting all Voice Mail events of type " + type
                + " for client '" + coreClientId + "'. " + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new GetEventsByTypeException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new GetEventsByTypeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new GetEventsByTypeException(err.getMessage(), soapError);
        }
    }

    /**
     * Returns one page of events of every type. Timing brackets the whole call, including the
     * failure paths.
     */
    @Override
    public List<Event> getEvents(String clientId, int offset, int maxRecords)
        throws GetEventsException
    {
        // Timing starts before the try, so even a parse failure is timed, and the finally block
        // always pairs it with an end mark.
        TimeTracker.logStart(TimeTracker.CH_SERVICE_GETEVENTS);
        List<Event> events = null;
        ClientID coreClientId = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);

            logger.info("Received request to get all events for Client " + coreClientId
                + " in blocks of " + maxRecords + "records");

            // Offset and maxRecords go to the core unchanged. For example, offset 40 with
            // maxRecords 20 asks for the third block of 20 events.
            List<CommunicationHistoryDataCore> eventsFromCore = communicationHistoryServiceCore
                .getEvents(coreClientId, offset, maxRecords);

            // The core list goes straight to the converter. Unlike getEventsByType, there is no
            // null check first.
            events = CommunicationHistoryDataCoreConverter.convertCoreEvents(eventsFromCore);

            return events;
        }
        catch (CoreException t)
        {
            String message = "Problem getting all events for client '" + coreClientId + "'. "
                + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new GetEventsException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new GetEventsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new GetEventsException(err.getMessage(), soapError);
        }
        finally
        {
            TimeTracker.logEnd(TimeTracker.CH_SERVICE_GETEVENTS);
        }
    }

    /**
     * Fetches the client's event counts from the core and converts them to the SOAP EventCounts
     * type.
     */
    @Override
    public EventCounts getEventCounts(String clientId) throws GetEventCountsException
    {
        ClientID coreClientId = null;
        // Starts as null and stays null if the core returns null. In that case the operation
        // returns null rather than an empty counts object.
        EventCounts eventCounts = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request to get event countss for Client: "
                + coreClientId);
            CommunicationHistoryEventCounts coreEventCounts = communicationHistoryServiceCore
                .getEventCounts(coreClientId);

            // Conversion happens only when the core returned something.
            if (coreEventCounts != null)
            {
                eventCounts = CommunicationHistoryEventCountsConverter
                    .convertEventCounts(coreEventCounts);
            }

            // Returns either the converted counts or null. Each failure path throws instead of
            // reaching this return.
            return eventCounts;
        }
        catch (CoreException e)
        {
            String message = "Problem getting event counts for client '" + coreClientId + "'. "
                + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new GetEventCountsException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new GetEventCountsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new GetEventCountsException(err.getMessage(), soapError);
        }
    }
    
    /**
     * Deleted messages are truely purged - removed from CHS
     */
    @Override
    public void purgeDeletedEvents(String clientId) throws PurgeDeletedEventsException
    {
        // Unlike most operations here, this method logs nothing on success. A log line is written
        // only if something fails.
        ClientID coreClientId = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);
            // Removal covers every event the core holds as deleted for this client. No event IDs
            // or type filter are passed.
            communicationHistoryServiceCore.purgeDeletedEvents(coreClientId);
        }
        catch (CoreException e)
        {
            String message = "Problem purging deleted events for client '" + coreClientId + "'. "
                + e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new PurgeDeletedEventsException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new PurgeDeletedEventsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new PurgeDeletedEventsException(err.getMessage(), soapError);
        }
    }
    
    /**
     * Works like purgeDeletedEvents but narrows the purge to one communication type, using the
     * same type mapping as getEventsByType.
     */
    @Override
    public void purgeDeletedEventsByType(String clientId, EventType type) 
        throws PurgeDeletedEventsByTypeException
    {
        ClientID coreClientId = null;
        CommunicationTypeCore communicationTypeCore = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);
            // The type is mapped before the core call, so an unsupported type fails without
            // purging anything.
            communicationTypeCore = convertEventTypeToCommunicationTypeCore(type);
            // Only deleted events of the mapped core type are affected.
            communicationHistoryServiceCore.purgeDeletedEventsByType(coreClientId, communicationTypeCore);
        }
        catch (CoreException e)
        {
            String message = "Problem purging deleted events for client '" + coreClientId 
                + "' and type '"+type+"'. "+ e.getMessage();
            logger.error(message, e);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(e);
            throw new PurgeDeletedEventsByTypeException(e.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new PurgeDeletedEventsByTypeException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new PurgeDeletedEventsByTypeException(err.getMessage(), soapError);
        }
    }

    /**
     * Reverses a delete by setting the UNDELETED state on each listed event, using the same core
     * call as deleteEvents.
     */
    @Override
    public void undeleteEvents(String clientId, List<String> eventIds)
        throws UndeleteEventsException
    {
        ClientID coreClientId = null;
        try
        {
            coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request from Client " + coreClientId + " to undelete events "
                + eventIds);

            // As with the other state changes, a null list returns normally once the client ID has
            // been checked.
            if (eventIds == null)
                return;

            logger.info("Received request from Client " + coreClientId + " to mark "
                + eventIds.toString() + " events as undeleted.");

            // Undelete is a state change, not a restore from storage. After a purge there may be
            // nothing left to undelete.
            communicationHistoryServiceCore.markEventsState(coreClientId, eventIds,
                CommunicationEventStateType.UNDELETED);
        }
        catch (CoreException t)
        {
            String message = "Problem undeleting events with IDs '" + eventIds.toString()
                + "' from client '" + coreClientId + "'. " + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new UndeleteEventsException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new UndeleteEventsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new UndeleteEventsException(err.getMessage(), soapError);
        }
    }

    /**
     * Convert EventType to CommunicationTypeCore
     */
    private CommunicationTypeCore convertEventTypeToCommunicationTypeCore(EventType type)
    {
        // Starts as null but never returns null: each branch either assigns a value or throws.
        CommunicationTypeCore communicationTypeCore = null;
        // A null type makes this switch throw a NullPointerException. That reaches the caller's
        // RuntimeException handler and becomes its SOAP fault.
        switch (type)
        {
            // Exactly three SOAP types are mapped: CONVERSATION to AUDIO, MEETING to
            // WEB_CONFERENCE and VOICEMAIL to VOICE_MAIL.
            case CONVERSATION:
                communicationTypeCore = CommunicationTypeCore.AUDIO;
                break;
            case MEETING:

                communicationTypeCore = CommunicationTypeCore.WEB_CONFERENCE;
                break;
            case VOICEMAIL:

                communicationTypeCore = CommunicationTypeCore.VOICE_MAIL;
                break;
            // Any other EventType value ends up here, including values added to the enum later
            // without a matching case.
            default:
                logger.error("Cannot get events by type:" + type);
                // The exception is thrown without a throws clause on this method, so it is
                // unchecked. One of the caller's handlers turns it into that operation's declared
                // SOAP fault.
                throw new CapabilityUnavailableCoreException(
                    "Client requested events with unsupported type: " + type);
        }
        return communicationTypeCore;
    }

    /**
     * Sets the client's event limit in the core. A limit of zero is treated as "make no change".
     */
    @Override
    public void setMaxEvents(String clientID, int maxEvents) throws SetMaxEventsException
    {
        ClientID coreClientId = null;
        try
        {
            // Logged before parsing, using the raw string, so even a request whose client ID does
            // not parse is recorded.
            logger.info("Received request to set max CHS events for Client " + clientID + " to "
                + maxEvents);

            // The parsed ID serves only to validate the input and to label the fault message. The
            // core call below gets the raw string.
            coreClientId = ClientID.parseClientID(clientID);

            // Zero returns normally without calling the core. Negative and other non-zero values
            // are passed through unchecked; for example, 500 reaches the core as 500.
            if (maxEvents == 0)
                return;

            // This is the only core call here that takes the unparsed client string rather than a
            // ClientID.
            communicationHistoryServiceCore.setMaxEvents(clientID, maxEvents);
        }
        catch (CoreException t)
        {
            String message = "Problem setting max CHS events to " + maxEvents + " for client '"
                + coreClientId + "'. " + t.getMessage();
            logger.error(message, t);

            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new SetMaxEventsException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt)
        {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaRuntimeException(rt);
            throw new SetMaxEventsException(rt.getMessage(), soapError);
        }
        catch (Error err)
        {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertJavaErrorException(err);
            throw new SetMaxEventsException(err.getMessage(), soapError);
        }

    }
}
