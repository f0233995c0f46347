/*
 * Answers each operation of the CommunicationHistoryService SOAP contract by writing one INFO log
 * line naming the operation and then printing every argument to standard output. No state is kept
 * between calls; the only field is the shared logger, so operations can arrive in any order. The
 * three operations that declare a result return null, and none of the declared exceptions is
 * thrown.
 */
package com.cisco.uc.soap.v2.communicationhistory.service;

import com.cisco.uc.soap.v2.communicationhistory.types.Event;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;
import com.cisco.uc.soap.v2.communicationhistory.types.EventType;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * Declared as the endpoint for the interface, so operation names, SOAP actions and request and
 * response wrapper classes come from the interface annotations, while the service name, port name
 * and namespace here are looked up in the WSDL resource on the classpath.
 */
@WebService(
                      serviceName = "CommunicationHistoryService",
                      portName = "CommunicationHistoryServiceSOAP",
                      targetNamespace = "http://service.communicationhistory.v2.soap.uc.cisco.com",
                      wsdlLocation = "classpath:CommunicationHistoryService.wsdl",
                      endpointInterface = "com.cisco.uc.soap.v2.communicationhistory.service.CommunicationHistoryService")
                      
public class CommunicationHistoryServiceImpl implements CommunicationHistoryService {

    /**
     * Static, so every request shares one logger named after this class's fully qualified name.
     */
    private static final Logger LOG = Logger.getLogger(CommunicationHistoryServiceImpl.class.getName());

    @Override
    public void setMaxEvents(String clientId,int maxEvents) throws SetMaxEventsException    { 
        // Logging goes through java.util.logging at INFO and shows only if that level is enabled,
        // while the println calls below always write to standard output.
        LOG.info("Executing operation setMaxEvents");
        // A null clientId prints as the text null rather than throwing.
        System.out.println(clientId);
        System.out.println(maxEvents);
    }

    @Override
    public void getInstantMessageTranscriptsByEventId(String clientId,String eventId) throws GetInstantMessageTranscriptsByEventIdException    { 
        LOG.info("Executing operation getInstantMessageTranscriptsByEventId");
        System.out.println(clientId);
        System.out.println(eventId);
    }

    @Override
    public void undeleteEvents(String clientId,List<String> eventIds) throws UndeleteEventsException    { 
        LOG.info("Executing operation undeleteEvents");
        System.out.println(clientId);
        // A list prints through its toString, so ids a and b show as [a, b].
        System.out.println(eventIds);
    }

    @Override
    public void deleteEvents(String clientId,List<String> eventIds) throws DeleteEventsException    { 
        LOG.info("Executing operation deleteEvents");
        System.out.println(clientId);
        System.out.println(eventIds);
    }

    @Override
    public void markEventsRead(String clientId,List<String> eventIds) throws MarkEventsReadException    { 
        LOG.info("Executing operation markEventsRead");
        System.out.println(clientId);
        System.out.println(eventIds);
    }

    @Override
    public void markEventsUnread(String clientId,List<String> eventIds) throws MarkEventsUnreadException    { 
        LOG.info("Executing operation markEventsUnread");
        System.out.println(clientId);
        System.out.println(eventIds);
    }

    @Override
    public EventCounts getEventCounts(String clientId) throws GetEventCountsException    { 
        LOG.info("Executing operation getEventCounts");
        System.out.println(clientId);
        // No counts are built; the caller receives null.
        EventCounts _return = null;
        return _return;
    }

    @Override
    public void unsubscribe(String clientId) throws UnsubscribeException    { 
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    @Override
    public void subscribe(String clientId) throws SubscribeException    { 
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    @Override
    public List<Event> getEventsByType(String clientId,EventType type,int offset,int maxRecords) throws GetEventsByTypeException    { 
        LOG.info("Executing operation getEventsByType");
        System.out.println(clientId);
        System.out.println(type);
        // offset and maxRecords are only printed, with no range checks, so zero or negative values
        // pass through without error.
        System.out.println(offset);
        System.out.println(maxRecords);
        List<Event> _return = null;
        return _return;
    }

    @Override
    public void initialize(String clientId) throws InitializeException    { 
        LOG.info("Executing operation initialize");
        System.out.println(clientId);
    }

    @Override
    public List<Event> getEvents(String clientId,int offset,int maxRecords) throws GetEventsException    { 
        LOG.info("Executing operation getEvents");
        System.out.println(clientId);
        System.out.println(offset);
        System.out.println(maxRecords);
        // Callers get null here, not an empty list of events.
        List<Event> _return = null;
        return _return;
    }

    @Override
    public void purgeDeletedEvents(String clientId) throws PurgeDeletedEventsException    { 
        LOG.info("Executing operation purgeDeletedEvents");
        System.out.println(clientId);
    }

    @Override
    public void purgeEvents(String clientId,List<String> eventIds) throws PurgeEventsException    { 
        LOG.info("Executing operation purgeEvents");
        System.out.println(clientId);
        System.out.println(eventIds);
    }

    @Override
    public void purgeDeletedEventsByType(String clientId,EventType type) throws PurgeDeletedEventsByTypeException    { 
        LOG.info("Executing operation purgeDeletedEventsByType");
        System.out.println(clientId);
        // A null type prints as null; the type is used for nothing else.
        System.out.println(type);
    }

}
