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
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "videoDeviceId"})
@XmlRootElement( name = "onVideoDeviceRemoved" )
public class OnVideoDeviceRemoved
{

    // This is a primitive, so an absent element reads as 0.
    protected int sequenceNumber;
    // required affects the schema only. Nothing here rejects null.
    @XmlElement( required = true )
    protected String clientId;
    // This is a primitive, so a missing element reads as 0, which cannot be told apart from
    // removing device ID 0.
    protected int videoDeviceId;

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
     *         The device ID of the video device that has been removed from the
     *         client.
     *       
     *     
     */
    public int getVideoDeviceId()
    {
        return videoDeviceId;
    }

    public void setVideoDeviceId( int value )
    {
        videoDeviceId = value;
    }

}
