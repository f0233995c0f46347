package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.unity.callcontrol
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PlayResponse }
     * 
     */
    public PlayResponse createPlayResponse() {
        // JAXB finds this registry when a context is created from the package name. Each create
        // method makes its type known to that context, so removing one can leave that element
        // unrecognised.
        return new PlayResponse();
    }

    /**
     * Create an instance of {@link GetVolumeResponse }
     * 
     */
    public GetVolumeResponse createGetVolumeResponse() {
        return new GetVolumeResponse();
    }

    /**
     * Create an instance of {@link SetSpeedResponse }
     * 
     */
    public SetSpeedResponse createSetSpeedResponse() {
        return new SetSpeedResponse();
    }

    /**
     * Create an instance of {@link Play }
     * 
     */
    public Play createPlay() {
        return new Play();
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
        // The order of these methods carries no meaning. JAXB tells types apart by class and root
        // element name, not by position.
        return new PlaceCall();
    }

    /**
     * Create an instance of {@link GetCallId }
     * 
     */
    public GetCallId createGetCallId() {
        return new GetCallId();
    }

    /**
     * Create an instance of {@link StopResponse }
     * 
     */
    public StopResponse createStopResponse() {
        return new StopResponse();
    }

    /**
     * Create an instance of {@link Hangup }
     * 
     */
    public Hangup createHangup() {
        return new Hangup();
    }

    /**
     * Create an instance of {@link SetVolume }
     * 
     */
    public SetVolume createSetVolume() {
        return new SetVolume();
    }

    /**
     * Create an instance of {@link IsConnected }
     * 
     */
    public IsConnected createIsConnected() {
        // Every call returns a fresh instance with its Strings null and its ints 0. Nothing is
        // shared between callers.
        return new IsConnected();
    }

    /**
     * Create an instance of {@link GetVolume }
     * 
     */
    public GetVolume createGetVolume() {
        return new GetVolume();
    }

    /**
     * Create an instance of {@link RecordResponse }
     * 
     */
    public RecordResponse createRecordResponse() {
        return new RecordResponse();
    }

    /**
     * Create an instance of {@link HangupResponse }
     * 
     */
    public HangupResponse createHangupResponse() {
        // Reply types with no content still need a factory method, so that an empty reply element
        // maps to a known class.
        return new HangupResponse();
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
     * Create an instance of {@link IsConnectedResponse }
     * 
     */
    public IsConnectedResponse createIsConnectedResponse() {
        return new IsConnectedResponse();
    }

    /**
     * Create an instance of {@link GetSpeed }
     * 
     */
    public GetSpeed createGetSpeed() {
        return new GetSpeed();
    }

    /**
     * Create an instance of {@link Stop }
     * 
     */
    public Stop createStop() {
        return new Stop();
    }

    /**
     * Create an instance of {@link Record }
     * 
     */
    public Record createRecord() {
        // Record here resolves to this package's class, which takes precedence over
        // java.lang.Record. A file that needs both must qualify one of them.
        return new Record();
    }

    /**
     * Create an instance of {@link GetCallIdResponse }
     * 
     */
    public GetCallIdResponse createGetCallIdResponse() {
        return new GetCallIdResponse();
    }

    /**
     * Create an instance of {@link SetVolumeResponse }
     * 
     */
    public SetVolumeResponse createSetVolumeResponse() {
        return new SetVolumeResponse();
    }

}
