package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;
import com.cisco.uc.soap.v2.communicationhistory.types.EventType;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The Communication History API interface.
 * 
 */
@WebService(targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", name = "CommunicationHistoryService")
@XmlSeeAlso({ com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.communicationhistory.service.ObjectFactory.class,
    com.cisco.uc.soap.v2.communicationhistory.types.ObjectFactory.class })
public interface CommunicationHistoryService {


    /**
     * Set the maximum number of communication events to be tracked.
     * 
     * @param maxEvents The maximum number of communication events to be tracked.
     * @throws SetMaxEventsException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/setMaxEvents")
    @RequestWrapper(localName = "setMaxEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.SetMaxEvents")
    @ResponseWrapper(localName = "setMaxEventsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.SetMaxEventsResponse")
    public void setMaxEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "maxEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") int maxEvents)
        throws SetMaxEventsException
    ;

    /**
     * Get the transcripts for an instant message.
     * 
     * @param eventId The id of the instant message event.
     * @throws GetInstantMessageTranscriptsByEventIdException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/getInstantMessageTranscriptsByEventId")
    @RequestWrapper(localName = "getInstantMessageTranscriptsByEventId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetInstantMessageTranscriptsByEventId")
    @ResponseWrapper(localName = "getInstantMessageTranscriptsByEventIdResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetInstantMessageTranscriptsByEventIdResponse")
    public void getInstantMessageTranscriptsByEventId(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "eventId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String eventId)
        throws GetInstantMessageTranscriptsByEventIdException
    ;

    /**
     * Undelete deleted communication events.
     * 
     * @param eventIds The ids of the deleted communication events to be restored.
     * @throws UndeleteEventsException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/undeleteEvents")
    @RequestWrapper(localName = "undeleteEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.UndeleteEvents")
    @ResponseWrapper(localName = "undeleteEventsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.UndeleteEventsResponse")
    public void undeleteEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "eventIds", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") List<String> eventIds)
        throws UndeleteEventsException
    ;

    /**
     * Delete communication events.
     * 
     * @param eventIds The ids of the communication events to be deleted.
     * @throws DeleteEventsException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/deleteEvents")
    @RequestWrapper(localName = "deleteEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.DeleteEvents")
    @ResponseWrapper(localName = "deleteEventsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.DeleteEventsResponse")
    public void deleteEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "eventIds", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") List<String> eventIds)
        throws DeleteEventsException
    ;

    /**
     * Mark communication events as read.
     * 
     * @param eventIds The ids of the communication events to be marked read.
     * @throws MarkEventsReadException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/markEventsRead")
    @RequestWrapper(localName = "markEventsRead", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsRead")
    @ResponseWrapper(localName = "markEventsReadResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsReadResponse")
    public void markEventsRead(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "eventIds", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") List<String> eventIds)
        throws MarkEventsReadException
    ;

    /**
     * Mark communication events as unread.
     * 
     * @param eventIds The ids of the communication events to be marked unread.
     * @throws MarkEventsUnreadException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/markEventsUnread")
    @RequestWrapper(localName = "markEventsUnread", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsUnread")
    @ResponseWrapper(localName = "markEventsUnreadResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.MarkEventsUnreadResponse")
    public void markEventsUnread(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "eventIds", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") List<String> eventIds)
        throws MarkEventsUnreadException
    ;

    /**
     * Get the communication event counts.
     * 
     * @throws GetEventCountsException
     * @param clientId The client id.
     * @return EventCounts event counts.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/getEventCounts")
    @WebResult(name = "eventCounts", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getEventCounts", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetEventCounts")
    @ResponseWrapper(localName = "getEventCountsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetEventCountsResponse")
    public EventCounts getEventCounts(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId)
        throws GetEventCountsException
    ;

    /**
     * Unsubscribe from communication history events.
     * 
     * @throws UnsubscribeException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/unsubscribe")
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.UnsubscribeResponse")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId)
        throws UnsubscribeException
    ;

    /**
     * Subscribe to communication history events.
     * 
     * @throws SubscribeException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/subscribe")
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.SubscribeResponse")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId)
        throws SubscribeException
    ;

    /**
     * Get communication events by type.
     * 
     * @param offset Offset of the returned records.
     * @throws GetEventsByTypeException
     * @param type Type of communication event.
     * @param clientId The client id.
     * @param maxRecords Max records to return.
     * @return List<Event> List of communication events.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/getEventsByType")
    @WebResult(name = "events", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getEventsByType", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetEventsByType")
    @ResponseWrapper(localName = "getEventsByTypeResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetEventsByTypeResponse")
    public List<Event> getEventsByType(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "type", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") EventType type,
        @WebParam(name = "offset", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") int offset,
        @WebParam(name = "maxRecords", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") int maxRecords)
        throws GetEventsByTypeException
    ;

    /**
     * Initialize the Communication History API.
     * 
     * @throws InitializeException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/initialize")
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.InitializeResponse")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId)
        throws InitializeException
    ;

    /**
     * Get communication events.
     * 
     * @param offset Offset of the returned records.
     * @throws GetEventsException
     * @param clientId The client id.
     * @param maxRecords Max records to return.
     * @return List<Event> List of communication events.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/getEvents")
    @WebResult(name = "events", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetEvents")
    @ResponseWrapper(localName = "getEventsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.GetEventsResponse")
    public List<Event> getEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "offset", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") int offset,
        @WebParam(name = "maxRecords", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") int maxRecords)
        throws GetEventsException
    ;

    /**
     * Purge all deleted communication events.
     * 
     * @throws PurgeDeletedEventsException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/purgeDeletedEvents")
    @RequestWrapper(localName = "purgeDeletedEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEvents")
    @ResponseWrapper(localName = "purgeDeletedEventsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsResponse")
    public void purgeDeletedEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId)
        throws PurgeDeletedEventsException
    ;

    /**
     * Purge communication events.
     * 
     * @param eventIds The ids of the communication events to be purged.
     * @throws PurgeEventsException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/purgeEvents")
    @RequestWrapper(localName = "purgeEvents", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.PurgeEvents")
    @ResponseWrapper(localName = "purgeEventsResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.PurgeEventsResponse")
    public void purgeEvents(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "eventIds", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") List<String> eventIds)
        throws PurgeEventsException
    ;

    /**
     * Purge all deleted communication events of a particular event type.
     * 
     * @param type The type of communication event to be purged.
     * @throws PurgeDeletedEventsByTypeException
     * @param clientId The client id.
     */
    @WebMethod(action = "http://service.communicationhistory.v2.soap.uc.cisco.com/purgeDeletedEventsByType")
    @RequestWrapper(localName = "purgeDeletedEventsByType", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsByType")
    @ResponseWrapper(localName = "purgeDeletedEventsByTypeResponse", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.communicationhistory.service.PurgeDeletedEventsByTypeResponse")
    public void purgeDeletedEventsByType(
        @WebParam(name = "clientId", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") String clientId,
        @WebParam(name = "type", targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com") EventType type)
        throws PurgeDeletedEventsByTypeException
    ;

}
