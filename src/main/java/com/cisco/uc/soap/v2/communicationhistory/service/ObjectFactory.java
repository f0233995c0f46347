package com.cisco.uc.soap.v2.communicationhistory.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * <p>Java class for service.communicationhistory.v2.soap.uc.cisco.com package. 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: service.communicationhistory.v2.soap.uc.cisco.com
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PurgeEvents }
     */
    public PurgeEvents createPurgeEvents() {
        // Each create method returns a new instance with nothing set. String and enum fields start
        // null, int fields start at 0, and list properties stay null until their getter first
        // runs.
        return new PurgeEvents();
    }

    /**
     * Create an instance of {@link GetEventsByTypeResponse }
     */
    public GetEventsByTypeResponse createGetEventsByTypeResponse() {
        return new GetEventsByTypeResponse();
    }

    /**
     * Create an instance of {@link Subscribe }
     */
    public Subscribe createSubscribe() {
        // Subscribe, Unsubscribe and PurgeDeletedEvents carry only a clientId, which the schema
        // marks as required.
        return new Subscribe();
    }

    /**
     * Create an instance of {@link DeleteEventsResponse }
     */
    public DeleteEventsResponse createDeleteEventsResponse() {
        return new DeleteEventsResponse();
    }

    /**
     * Create an instance of {@link MarkEventsUnread }
     */
    public MarkEventsUnread createMarkEventsUnread() {
        return new MarkEventsUnread();
    }

    /**
     * Create an instance of {@link GetEventsResponse }
     */
    public GetEventsResponse createGetEventsResponse() {
        return new GetEventsResponse();
    }

    /**
     * Create an instance of {@link MarkEventsRead }
     */
    public MarkEventsRead createMarkEventsRead() {
        return new MarkEventsRead();
    }

    /**
     * Create an instance of {@link UndeleteEvents }
     */
    public UndeleteEvents createUndeleteEvents() {
        // The eventIds list on UndeleteEvents, like the one on PurgeEvents, is reachable only
        // through getEventIds(), since there is no setter.
        return new UndeleteEvents();
    }

    /**
     * Create an instance of {@link UndeleteEventsResponse }
     */
    public UndeleteEventsResponse createUndeleteEventsResponse() {
        return new UndeleteEventsResponse();
    }

    /**
     * Create an instance of {@link MarkEventsUnreadResponse }
     */
    public MarkEventsUnreadResponse createMarkEventsUnreadResponse() {
        return new MarkEventsUnreadResponse();
    }

    /**
     * Create an instance of {@link GetEventsByType }
     */
    public GetEventsByType createGetEventsByType() {
        return new GetEventsByType();
    }

    /**
     * Create an instance of {@link GetEventCountsResponse }
     */
    public GetEventCountsResponse createGetEventCountsResponse() {
        return new GetEventCountsResponse();
    }

    /**
     * Create an instance of {@link MarkEventsReadResponse }
     */
    public MarkEventsReadResponse createMarkEventsReadResponse() {
        return new MarkEventsReadResponse();
    }

    /**
     * Create an instance of {@link GetEventCounts }
     */
    public GetEventCounts createGetEventCounts() {
        return new GetEventCounts();
    }

    /**
     * Create an instance of {@link PurgeDeletedEventsByTypeResponse }
     */
    public PurgeDeletedEventsByTypeResponse createPurgeDeletedEventsByTypeResponse() {
        // PurgeDeletedEventsByTypeResponse, PurgeDeletedEventsResponse, PurgeEventsResponse,
        // SetMaxEventsResponse, SubscribeResponse, UnsubscribeResponse and UndeleteEventsResponse
        // have no fields. Their instances differ only in root element name.
        return new PurgeDeletedEventsByTypeResponse();
    }

    /**
     * Create an instance of {@link GetInstantMessageTranscriptsByEventIdResponse }
     */
    public GetInstantMessageTranscriptsByEventIdResponse createGetInstantMessageTranscriptsByEventIdResponse() {
        return new GetInstantMessageTranscriptsByEventIdResponse();
    }

    /**
     * Create an instance of {@link PurgeDeletedEventsResponse }
     */
    public PurgeDeletedEventsResponse createPurgeDeletedEventsResponse() {
        return new PurgeDeletedEventsResponse();
    }

    /**
     * Create an instance of {@link PurgeDeletedEvents }
     */
    public PurgeDeletedEvents createPurgeDeletedEvents() {
        return new PurgeDeletedEvents();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link GetEvents }
     */
    public GetEvents createGetEvents() {
        return new GetEvents();
    }

    /**
     * Create an instance of {@link SetMaxEventsResponse }
     */
    public SetMaxEventsResponse createSetMaxEventsResponse() {
        return new SetMaxEventsResponse();
    }

    /**
     * Create an instance of {@link DeleteEvents }
     */
    public DeleteEvents createDeleteEvents() {
        return new DeleteEvents();
    }

    /**
     * Create an instance of {@link Initialize }
     */
    public Initialize createInitialize() {
        return new Initialize();
    }

    /**
     * Create an instance of {@link PurgeDeletedEventsByType }
     */
    public PurgeDeletedEventsByType createPurgeDeletedEventsByType() {
        // Both clientId and type must be set, because the schema requires each once, in that
        // order.
        return new PurgeDeletedEventsByType();
    }

    /**
     * Create an instance of {@link PurgeEventsResponse }
     */
    public PurgeEventsResponse createPurgeEventsResponse() {
        return new PurgeEventsResponse();
    }

    /**
     * Create an instance of {@link SetMaxEvents }
     */
    public SetMaxEvents createSetMaxEvents() {
        // maxEvents is a primitive int, so an instance that is never given a value still marshals
        // 0 rather than omitting the element.
        return new SetMaxEvents();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     */
    public InitializeResponse createInitializeResponse() {
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link GetInstantMessageTranscriptsByEventId }
     */
    public GetInstantMessageTranscriptsByEventId createGetInstantMessageTranscriptsByEventId() {
        return new GetInstantMessageTranscriptsByEventId();
    }

}
