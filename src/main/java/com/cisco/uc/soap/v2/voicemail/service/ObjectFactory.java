package com.cisco.uc.soap.v2.voicemail.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.uc.soap.v2.voicemail.service package.
 * <p/>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.cisco.uc.soap.v2.voicemail.service
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SkipBackwardTimeMessagePlayer }
     */
    public SkipBackwardTimeMessagePlayer createSkipBackwardTimeMessagePlayer() {
        // JAXB loads this XmlRegistry class when a context is built from the package name and
        // learns the bound classes through these methods, so a class with no method here is
        // unknown to such a context.
        return new SkipBackwardTimeMessagePlayer();
    }

    /**
     * Create an instance of {@link Initialize }
     */
    public Initialize createInitialize() {
        // Initialize starts with a null clientId, which the schema marks required, so the caller
        // must set it before sending.
        return new Initialize();
    }

    /**
     * Create an instance of {@link PlayMessagePlayerResponse }
     */
    public PlayMessagePlayerResponse createPlayMessagePlayerResponse() {
        return new PlayMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link CloseMessagePlayerResponse }
     */
    public CloseMessagePlayerResponse createCloseMessagePlayerResponse() {
        // CloseMessagePlayerResponse has no fields; the instance marshals as an empty
        // closeMessagePlayerResponse element.
        return new CloseMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link SetSessionVolumeMessagePlayerResponse }
     */
    public SetSessionVolumeMessagePlayerResponse createSetSessionVolumeMessagePlayerResponse() {
        return new SetSessionVolumeMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link GetVolumeMessagePlayer }
     */
    public GetVolumeMessagePlayer createGetVolumeMessagePlayer() {
        // The caller must set clientId; the schema requires it and nothing here fills it in.
        return new GetVolumeMessagePlayer();
    }

    /**
     * Create an instance of {@link SkipForwardTimeMessagePlayerResponse }
     */
    public SkipForwardTimeMessagePlayerResponse createSkipForwardTimeMessagePlayerResponse() {
        return new SkipForwardTimeMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link CloseMessagePlayer }
     */
    public CloseMessagePlayer createCloseMessagePlayer() {
        // Both clientId and sessionId start null and are required by the schema.
        return new CloseMessagePlayer();
    }

    /**
     * Create an instance of {@link SkipForwardPartMessagePlayerResponse }
     */
    public SkipForwardPartMessagePlayerResponse createSkipForwardPartMessagePlayerResponse() {
        return new SkipForwardPartMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link StopMessagePlayerResponse }
     */
    public StopMessagePlayerResponse createStopMessagePlayerResponse() {
        return new StopMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link SkipBackwardTimeMessagePlayerResponse }
     */
    public SkipBackwardTimeMessagePlayerResponse createSkipBackwardTimeMessagePlayerResponse() {
        return new SkipBackwardTimeMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link PlayMessagePlayer }
     */
    public PlayMessagePlayer createPlayMessagePlayer() {
        return new PlayMessagePlayer();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link PauseMessagePlayer }
     */
    public PauseMessagePlayer createPauseMessagePlayer() {
        return new PauseMessagePlayer();
    }

    /**
     * Create an instance of {@link SetVolumeMessagePlayerResponse }
     */
    public SetVolumeMessagePlayerResponse createSetVolumeMessagePlayerResponse() {
        return new SetVolumeMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link PauseMessagePlayerResponse }
     */
    public PauseMessagePlayerResponse createPauseMessagePlayerResponse() {
        return new PauseMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     */
    public InitializeResponse createInitializeResponse() {
        // InitializeResponse has no fields, so the reply carries no data beyond its element name.
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link SkipForwardTimeMessagePlayer }
     */
    public SkipForwardTimeMessagePlayer createSkipForwardTimeMessagePlayer() {
        return new SkipForwardTimeMessagePlayer();
    }

    /**
     * Create an instance of {@link SkipBackwardPartMessagePlayerResponse }
     */
    public SkipBackwardPartMessagePlayerResponse createSkipBackwardPartMessagePlayerResponse() {
        return new SkipBackwardPartMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link SetVolumeMessagePlayer }
     */
    public SetVolumeMessagePlayer createSetVolumeMessagePlayer() {
        return new SetVolumeMessagePlayer();
    }

    /**
     * Create an instance of {@link SkipBackwardPartMessagePlayer }
     */
    public SkipBackwardPartMessagePlayer createSkipBackwardPartMessagePlayer() {
        return new SkipBackwardPartMessagePlayer();
    }

    /**
     * Create an instance of {@link Subscribe }
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link OpenMessagePlayerForReview }
     */
    public OpenMessagePlayerForReview createOpenMessagePlayerForReview() {
        // Both clientId and messageId start null and must be set; the matching response returns
        // the sessionId that the session-based requests take.
        return new OpenMessagePlayerForReview();
    }

    /**
     * Create an instance of {@link SetSessionVolumeMessagePlayer }
     */
    public SetSessionVolumeMessagePlayer createSetSessionVolumeMessagePlayer() {
        return new SetSessionVolumeMessagePlayer();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link GetSessionVolumeMessagePlayer }
     */
    public GetSessionVolumeMessagePlayer createGetSessionVolumeMessagePlayer() {
        return new GetSessionVolumeMessagePlayer();
    }

    /**
     * Create an instance of {@link GetVolumeMessagePlayerResponse }
     */
    public GetVolumeMessagePlayerResponse createGetVolumeMessagePlayerResponse() {
        // volume starts at 0, the int default, until set.
        return new GetVolumeMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link OpenMessagePlayerForReviewResponse }
     */
    public OpenMessagePlayerForReviewResponse createOpenMessagePlayerForReviewResponse() {
        // sessionId starts null; a response sent unset gives the client no session to use.
        return new OpenMessagePlayerForReviewResponse();
    }

    /**
     * Create an instance of {@link SkipForwardPartMessagePlayer }
     */
    public SkipForwardPartMessagePlayer createSkipForwardPartMessagePlayer() {
        return new SkipForwardPartMessagePlayer();
    }

    /**
     * Create an instance of {@link GetSessionVolumeMessagePlayerResponse }
     */
    public GetSessionVolumeMessagePlayerResponse createGetSessionVolumeMessagePlayerResponse() {
        // volume starts at 0 until set, the same as an explicit zero.
        return new GetSessionVolumeMessagePlayerResponse();
    }

    /**
     * Create an instance of {@link StopMessagePlayer }
     */
    public StopMessagePlayer createStopMessagePlayer() {
        // Method order carries no meaning; JAXB looks the methods up by reflection, not by
        // position.
        return new StopMessagePlayer();
    }

}
