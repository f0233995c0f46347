package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.callcontrol;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in this package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for this package
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetCallIdResponse }
     * 
     */
    public GetCallIdResponse createGetCallIdResponse() {
        // A JAXBContext built from this package's context path finds the bound classes through the
        // create methods of this @XmlRegistry class. Removing a factory method can drop that class
        // from such a context. Each factory returns a fresh instance with String fields null and
        // int fields 0, and fills in no defaults, so required elements must still be set before
        // marshalling.
        return new GetCallIdResponse();
    }

    /**
     * Create an instance of {@link SetSpeedResponse }
     * 
     */
    public SetSpeedResponse createSetSpeedResponse() {
        return new SetSpeedResponse();
    }

    /**
     * Create an instance of {@link IsConnectedResponse }
     * 
     */
    public IsConnectedResponse createIsConnectedResponse() {
        return new IsConnectedResponse();
    }

    /**
     * Create an instance of {@link RunConversation }
     * 
     */
    public RunConversation createRunConversation() {
        return new RunConversation();
    }

    /**
     * Create an instance of {@link HangupResponse }
     * 
     */
    public HangupResponse createHangupResponse() {
        // HangupResponse and the other empty response types carry no elements. An instance only
        // stands for the root element of the reply.
        return new HangupResponse();
    }

    /**
     * Create an instance of {@link RunConversationResponse }
     * 
     */
    public RunConversationResponse createRunConversationResponse() {
        return new RunConversationResponse();
    }

    /**
     * Create an instance of {@link GetCallId }
     * 
     */
    public GetCallId createGetCallId() {
        return new GetCallId();
    }

    /**
     * Create an instance of {@link PlaceCallResponse }
     * 
     */
    public PlaceCallResponse createPlaceCallResponse() {
        return new PlaceCallResponse();
    }

    /**
     * Create an instance of {@link SetSpeed }
     * 
     */
    public SetSpeed createSetSpeed() {
        return new SetSpeed();
    }

    /**
     * Create an instance of {@link GetSpeed }
     * 
     */
    public GetSpeed createGetSpeed() {
        return new GetSpeed();
    }

    /**
     * Create an instance of {@link GetSpeedResponse }
     * 
     */
    public GetSpeedResponse createGetSpeedResponse() {
        return new GetSpeedResponse();
    }

    /**
     * Create an instance of {@link PlaceCall }
     * 
     */
    public PlaceCall createPlaceCall() {
        return new PlaceCall();
    }

    /**
     * Create an instance of {@link PlayResponse }
     * 
     */
    public PlayResponse createPlayResponse() {
        return new PlayResponse();
    }

    /**
     * Create an instance of {@link Record }
     * 
     */
    public Record createRecord() {
        return new Record();
    }

    /**
     * Create an instance of {@link StopResponse }
     * 
     */
    public StopResponse createStopResponse() {
        return new StopResponse();
    }

    /**
     * Create an instance of {@link SetVolume }
     * 
     */
    public SetVolume createSetVolume() {
        return new SetVolume();
    }

    /**
     * Create an instance of {@link SetVolumeResponse }
     * 
     */
    public SetVolumeResponse createSetVolumeResponse() {
        return new SetVolumeResponse();
    }

    /**
     * Create an instance of {@link RecordResponse }
     * 
     */
    public RecordResponse createRecordResponse() {
        return new RecordResponse();
    }

    /**
     * Create an instance of {@link GetVolumeResponse }
     * 
     */
    public GetVolumeResponse createGetVolumeResponse() {
        return new GetVolumeResponse();
    }

    /**
     * Create an instance of {@link Play }
     * 
     */
    public Play createPlay() {
        return new Play();
    }

    /**
     * Create an instance of {@link Stop }
     * 
     */
    public Stop createStop() {
        return new Stop();
    }

    /**
     * Create an instance of {@link GetVolume }
     * 
     */
    public GetVolume createGetVolume() {
        return new GetVolume();
    }

    /**
     * Create an instance of {@link IsConnected }
     * 
     */
    public IsConnected createIsConnected() {
        return new IsConnected();
    }

    /**
     * Create an instance of {@link Hangup }
     * 
     */
    public Hangup createHangup() {
        // Each call returns a new object that is not shared or reused. A caller can fill in and
        // send one without affecting any other instance.
        return new Hangup();
    }

}
