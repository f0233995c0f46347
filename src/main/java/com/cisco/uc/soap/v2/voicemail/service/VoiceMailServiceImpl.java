/*
 * Serves the voicemail message-player SOAP operations as a JAX-WS endpoint: each call arrives
 * through the VoiceMailService interface, is logged, echoes its arguments and returns a fixed
 * value. No instance state is kept between calls, so no call order is needed; initialize or
 * subscribe need not come before the player operations, and a sessionId need not come from
 * openMessagePlayerForReview.
 */
package com.cisco.uc.soap.v2.voicemail.service;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * endpointInterface makes JAX-WS take the operation, parameter and fault mapping from
 * VoiceMailService, not from this class, so renames belong there. serviceName and portName must
 * match the WSDL service and port, the same names VoiceMailService_Service uses.
 */
@WebService(serviceName = "VoiceMailService",
			portName = "VoiceMailServiceSOAP",
			targetNamespace = "http://service.voicemail.v2.soap.uc.cisco.com",
			wsdlLocation = "classpath:VoiceMailService.wsdl",
			endpointInterface = "com.cisco.uc.soap.v2.voicemail.service.VoiceMailService")
				
public class VoiceMailServiceImpl implements VoiceMailService {

    /**
     * Named after this class, so logging configuration for that name controls the INFO lines every
     * operation writes.
     */
    private static final Logger LOG = Logger.getLogger(VoiceMailServiceImpl.class.getName());

    /**
     * Every operation logs its name at INFO, then prints each argument to standard output on its
     * own line. A null String prints as "null". No operation here throws its declared exception,
     * so every call ends in a normal response.
     */
    public void closeMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws CloseMessagePlayerException    { 
        LOG.info("Executing operation closeMessagePlayer");
        // Arguments go to the process's standard output, not through LOG, so logging levels and
        // handlers do not filter or redirect them.
        System.out.println(clientId);
        System.out.println(sessionId);
    }

    public java.lang.String openMessagePlayerForReview(java.lang.String clientId,java.lang.String messageId) throws OpenMessagePlayerForReviewException    { 
        LOG.info("Executing operation openMessagePlayerForReview");
        System.out.println(clientId);
        System.out.println(messageId);
        // The returned session ID is never null.
        java.lang.String _return = "";
        // The empty ID is not recorded anywhere, so later calls cannot tell whether a sessionId
        // they receive came from here.
        return _return;
    }

    public void setSessionVolumeMessagePlayer(java.lang.String clientId,java.lang.String sessionId,int volume) throws SetSessionVolumeMessagePlayerException    { 
        LOG.info("Executing operation setSessionVolumeMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
        // No range check is made, so negative or very large volumes are accepted and printed as
        // plain decimal integers.
        System.out.println(volume);
    }

    /**
     * No subscriber list is kept, so subscribing the same clientId twice behaves like subscribing
     * it once.
     */
    public void subscribe(java.lang.String clientId) throws SubscribeException    { 
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

    public void setVolumeMessagePlayer(java.lang.String clientId,int volume) throws SetVolumeMessagePlayerException    { 
        LOG.info("Executing operation setVolumeMessagePlayer");
        System.out.println(clientId);
        System.out.println(volume);
    }

    public void skipForwardPartMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws SkipForwardPartMessagePlayerException    { 
        LOG.info("Executing operation skipForwardPartMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
    }

    /**
     * Succeeds even for a clientId that never subscribed, because nothing is looked up or removed.
     */
    public void unsubscribe(java.lang.String clientId) throws UnsubscribeException    { 
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /**
     * Nothing from setVolumeMessagePlayer is stored, so after setVolumeMessagePlayer("c1", 50)
     * this still returns 0.
     */
    public int getVolumeMessagePlayer(java.lang.String clientId) throws GetVolumeMessagePlayerException    { 
        LOG.info("Executing operation getVolumeMessagePlayer");
        System.out.println(clientId);
        // Always 0, whatever clientId is passed.
        int _return = 0;
        return _return;
    }

    public void skipForwardTimeMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws SkipForwardTimeMessagePlayerException    { 
        LOG.info("Executing operation skipForwardTimeMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
    }

    public void pauseMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws PauseMessagePlayerException    { 
        LOG.info("Executing operation pauseMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
    }

    /**
     * Any long timeIndex, including negative ones, is printed unchanged; nothing seeks or
     * validates it against a message length.
     */
    public void playMessagePlayer(java.lang.String clientId,java.lang.String sessionId,long timeIndex) throws PlayMessagePlayerException    { 
        LOG.info("Executing operation playMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
        System.out.println(timeIndex);
    }

    public void skipBackwardTimeMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws SkipBackwardTimeMessagePlayerException    { 
        LOG.info("Executing operation skipBackwardTimeMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
    }

    /**
     * The clientId is not registered, so operations called without a prior initialize run the same
     * way.
     */
    public void initialize(java.lang.String clientId) throws InitializeException    { 
        LOG.info("Executing operation initialize");
        System.out.println(clientId);
    }

    public void stopMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws StopMessagePlayerException    { 
        LOG.info("Executing operation stopMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
    }

    /**
     * setSessionVolumeMessagePlayer stores nothing either, so a session set to 80 still reads back
     * 0 here.
     */
    public int getSessionVolumeMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws GetSessionVolumeMessagePlayerException    { 
        LOG.info("Executing operation getSessionVolumeMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
        // Always 0, for any clientId or sessionId.
        int _return = 0;
        return _return;
    }

    /**
     * As with the other skip operations, it takes no step size, so the size of a skip cannot be
     * changed from this class.
     */
    public void skipBackwardPartMessagePlayer(java.lang.String clientId,java.lang.String sessionId) throws SkipBackwardPartMessagePlayerException    { 
        LOG.info("Executing operation skipBackwardPartMessagePlayer");
        System.out.println(clientId);
        System.out.println(sessionId);
    }

}
