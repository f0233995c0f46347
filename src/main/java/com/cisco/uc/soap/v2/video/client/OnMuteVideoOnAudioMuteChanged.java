package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so their names are the element names. propOrder must list them
 * exactly, or JAXBContext creation fails.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "muteVideoOnAudioMute"})
@XmlRootElement( name = "onMuteVideoOnAudioMuteChanged" )
public class OnMuteVideoOnAudioMuteChanged
{

    // This is a primitive, so a missing element reads as 0 and the value is always written.
    protected int sequenceNumber;
    // required is a schema marker only. Null is stored without complaint.
    @XmlElement( required = true )
    protected String clientId;
    // A missing element reads as false, so absence means video is not muted with audio.
    protected boolean muteVideoOnAudioMute;

    /**
     *
     *       Additional Information:
     *       An incremental sequence number that is unique among all events that
     *       are delivered on the UCCP stream.
     *     
     */
    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber( int value )
    {
        sequenceNumber = value;
    }

    /**
     *
     *       Additional Information:
     *       The unique ID that is associated with the client from which this
     *       event originated.
     *     
     */
    public String getClientId()
    {
        return clientId;
    }

    public void setClientId( String value )
    {
        clientId = value;
    }

    /**
     *
     *       Additional Information:
     *       
     *         True if video media is to be muted when audio mute state is engaged,
     *         false if not.
     *       
     *     
     */
    public boolean isMuteVideoOnAudioMute()
    {
        return muteVideoOnAudioMute;
    }

    public void setMuteVideoOnAudioMute( boolean value )
    {
        muteVideoOnAudioMute = value;
    }

}
