/*
 * Exposes the communication-history operations as Spring Web Services message handlers. Spring-WS
 * routes each incoming message to one method by the local name and namespace of its payload root
 * element. Each handler takes the client id and any other arguments from the request object,
 * forwards them to the injected CommunicationHistoryService, and builds a new response. Handlers
 * that read data copy the returned events or counts into the response. The rest return an empty
 * response, so a normal return is their only sign of success. No handler catches anything, so
 * exceptions from the service propagate to the framework.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory;

import com.cisco.uc.soap.v2.communicationhistory.service.CommunicationHistoryService;
import com.cisco.uc.soap.v2.communicationhistory.service.DeleteEvents;
import com.cisco.uc.soap.v2.communicationhistory.service.DeleteEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.DeleteEventsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventCounts;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventCountsException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventCountsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEvents;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsByType;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsByTypeException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsByTypeResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetEventsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.GetInstantMessageTranscriptsByEventId;
import com.cisco.uc.soap.v2.communicationhistory.service.GetInstantMessageTranscriptsByEventIdException;
import com.cisco.uc.soap.v2.communicationhistory.service.GetInstantMessageTranscriptsByEventIdResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.Initialize;
import com.cisco.uc.soap.v2.communicationhistory.service.InitializeException;
import com.cisco.uc.soap.v2.communicationhistory.service.InitializeResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsRead;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsReadException;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsReadResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsUnread;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsUnreadException;
import com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsUnreadResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEvents;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsByType;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsByTypeException;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsByTypeResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeEvents;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.PurgeEventsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.SetMaxEvents;
import com.cisco.uc.soap.v2.communicationhistory.service.SetMaxEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.SetMaxEventsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.Subscribe;
import com.cisco.uc.soap.v2.communicationhistory.service.SubscribeException;
import com.cisco.uc.soap.v2.communicationhistory.service.SubscribeResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.UndeleteEvents;
import com.cisco.uc.soap.v2.communicationhistory.service.UndeleteEventsException;
import com.cisco.uc.soap.v2.communicationhistory.service.UndeleteEventsResponse;
import com.cisco.uc.soap.v2.communicationhistory.service.Unsubscribe;
import com.cisco.uc.soap.v2.communicationhistory.service.UnsubscribeException;
import com.cisco.uc.soap.v2.communicationhistory.service.UnsubscribeResponse;
import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;

import java.util.List;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;

@Endpoint
public class CommunicationHistoryServiceEndpoint {

	/**
	 * Starts out null and is assigned only by the setter below. Every handler dereferences it, so
	 * a message that arrives before injection fails with a NullPointerException.
	 */
	private CommunicationHistoryService communicationHistoryService;
	
	/**
	 * The only way the service is supplied, since there is no constructor argument. The wiring
	 * must call this before the endpoint starts taking messages.
	 */
	public void setCommunicationHistoryService(CommunicationHistoryService communicationHistoryService) {
		this.communicationHistoryService = communicationHistoryService;
	}
	
	/**
	 * Only the client id is forwarded, and the empty response just confirms that the subscribe
	 * call returned without an exception.
	 */
	@PayloadRoot(localPart="subscribe", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public SubscribeResponse subscribe(Subscribe request) throws SubscribeException {
		communicationHistoryService.subscribe(request.getClientId());
		SubscribeResponse response = new SubscribeResponse();
		return response;
	}

	/**
	 * Mirrors subscribe: the same client id is passed to unsubscribe, and nothing comes back in
	 * the response.
	 */
	@PayloadRoot(localPart="unsubscribe", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public UnsubscribeResponse unsubscribe(Unsubscribe request) throws UnsubscribeException {
		communicationHistoryService.unsubscribe(request.getClientId());
		UnsubscribeResponse response = new UnsubscribeResponse();
		return response;
	}

	/**
	 * The service gets only the client id. Any state it sets up for that client is invisible at
	 * this layer.
	 */
	@PayloadRoot(localPart="initialize", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public InitializeResponse initialize(Initialize request) throws InitializeException {
		communicationHistoryService.initialize(request.getClientId());
		InitializeResponse response = new InitializeResponse();
		return response;
	}

	/**
	 * The limit is forwarded exactly as received. This layer does not check for zero, negative or
	 * very large values, so that is left to the service.
	 */
	@PayloadRoot(localPart="setMaxEvents", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public SetMaxEventsResponse setMaxEvents(SetMaxEvents request) throws SetMaxEventsException {
		communicationHistoryService.setMaxEvents(request.getClientId(), request.getMaxEvents());
		SetMaxEventsResponse response = new SetMaxEventsResponse();
		return response;
	}

	@PayloadRoot(localPart="getEventsByType", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public GetEventsByTypeResponse getEventsByType(GetEventsByType request) throws GetEventsByTypeException {
		// The type, offset and maxRecords are passed through unchanged, so their meaning, such as
		// whether offset starts at zero, is decided by the service.
		List<Event> events = communicationHistoryService.getEventsByType(request.getClientId(), request.getType(), request.getOffset(), request.getMaxRecords());
		GetEventsByTypeResponse response = new GetEventsByTypeResponse();
		// addAll copies every returned event into the response's list. An empty result gives a
		// response with no events, and a null result throws a NullPointerException here.
		response.getEvents().addAll(events);
		return response;
	}

	/**
	 * Routing depends only on the localPart in the annotation, so this method handles transcript
	 * requests even though it shares its Java name with the handler above. The two methods are
	 * overloads that differ by parameter type.
	 */
	@PayloadRoot(localPart="getInstantMessageTranscriptsByEventId", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public GetInstantMessageTranscriptsByEventIdResponse getEventsByType(GetInstantMessageTranscriptsByEventId request) throws GetInstantMessageTranscriptsByEventIdException {
		// The transcripts are not copied into the response.
		communicationHistoryService.getInstantMessageTranscriptsByEventId(request.getClientId(), request.getEventId());
		GetInstantMessageTranscriptsByEventIdResponse response = new GetInstantMessageTranscriptsByEventIdResponse();
		return response;
	}

	/**
	 * The id list is handed over as received. Duplicate ids or an empty list are not filtered
	 * here, so how they are handled is up to the service.
	 */
	@PayloadRoot(localPart="markEventsRead", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public MarkEventsReadResponse markEventRead(MarkEventsRead request) throws MarkEventsReadException {
		communicationHistoryService.markEventsRead(request.getClientId(), request.getEventIds());
		MarkEventsReadResponse response = new MarkEventsReadResponse();
		return response;
	}

	/**
	 * Same shape as markEventRead: the client id and event ids go to the service, and the response
	 * carries nothing.
	 */
	@PayloadRoot(localPart="markEventsUnread", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public MarkEventsUnreadResponse markEventUnread(MarkEventsUnread request) throws MarkEventsUnreadException {
		communicationHistoryService.markEventsUnread(request.getClientId(), request.getEventIds());
		MarkEventsUnreadResponse response = new MarkEventsUnreadResponse();
		return response;
	}

	/**
	 * The event ids are forwarded unchanged. What deleting means, compared with purgeEvents below,
	 * is decided inside the service.
	 */
	@PayloadRoot(localPart="deleteEvents", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public DeleteEventsResponse deleteEvents(DeleteEvents request) throws DeleteEventsException {
		communicationHistoryService.deleteEvents(request.getClientId(), request.getEventIds());
		DeleteEventsResponse response = new DeleteEventsResponse();
		return response;
	}

	/**
	 * Takes the same arguments as deleteEvents and hands them to the service's undeleteEvents.
	 */
	@PayloadRoot(localPart="undeleteEvents", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public UndeleteEventsResponse undeleteEvents(UndeleteEvents request) throws UndeleteEventsException {
		communicationHistoryService.undeleteEvents(request.getClientId(), request.getEventIds());
		UndeleteEventsResponse response = new UndeleteEventsResponse();
		return response;
	}

	@PayloadRoot(localPart="getEvents", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public GetEventsResponse getEvents(GetEvents request) throws GetEventsException {
		// Like getEventsByType but without a type filter: the offset and maxRecords are forwarded,
		// and the result is copied with addAll under the same null and empty rules.
		List<Event> events = communicationHistoryService.getEvents(request.getClientId(), request.getOffset(), request.getMaxRecords());
		GetEventsResponse response = new GetEventsResponse();
		response.getEvents().addAll(events);
		return response;
	}

	@PayloadRoot(localPart="purgeEvents", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public PurgeEventsResponse purgeEvents(PurgeEvents request) throws PurgeEventsException {
		// Uses an explicit list of event ids, while the two purge handlers that follow take only
		// the client id, plus a type in the second.
		communicationHistoryService.purgeEvents(request.getClientId(), request.getEventIds());
		PurgeEventsResponse response = new PurgeEventsResponse();
		return response;
	}

	@PayloadRoot(localPart="purgeDeletedEvents", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public PurgeDeletedEventsResponse purgeDeletedEvents(PurgeDeletedEvents request) throws PurgeDeletedEventsException {
		// Only the client id is sent, so the service chooses which events are affected.
		communicationHistoryService.purgeDeletedEvents(request.getClientId());
		PurgeDeletedEventsResponse response = new PurgeDeletedEventsResponse();
		return response;
	}

	@PayloadRoot(localPart="purgeDeletedEventsByType", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public PurgeDeletedEventsByTypeResponse purgeDeletedEventsByType(PurgeDeletedEventsByType request) throws PurgeDeletedEventsByTypeException {
		// Narrows the previous operation by passing the requested type along with the client id.
		communicationHistoryService.purgeDeletedEventsByType(request.getClientId(), request.getType());
		PurgeDeletedEventsByTypeResponse response = new PurgeDeletedEventsByTypeResponse();
		return response;
	}

	@PayloadRoot(localPart="getEventCounts", namespace="http://service.communicationhistory.v2.soap.uc.cisco.com")
	public GetEventCountsResponse getEventCounts(GetEventCounts request) throws GetEventCountsException {
		// The counts object is placed in the response as a single value rather than copied field
		// by field. A null result from the service is stored as null.
		EventCounts eventCounts = communicationHistoryService.getEventCounts(request.getClientId());
		GetEventCountsResponse response = new GetEventCountsResponse();
		response.setEventCounts(eventCounts);
		return response;
	}
}
