package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.video.types.VideoDevice;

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
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "videoDevice"})
@XmlRootElement( name = "onVideoDeviceAdded" )
public class OnVideoDeviceAdded
{

    // This is a primitive, so a missing element reads as 0 and the value is always written.
    protected int sequenceNumber;
    // required affects the schema only. The setter accepts null.
    @XmlElement( required = true )
    protected String clientId;
    // This is also required only in the schema. Unmarshalling without validation leaves it null
    // when the element is missing.
    @XmlElement( required = true )
    protected VideoDevice videoDevice;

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
     *         The VideoDevice that has been added to the client.
     *       
     *     
     */
    public VideoDevice getVideoDevice()
    {
        return videoDevice;
    }

    public void setVideoDevice( VideoDevice value )
    {
        videoDevice = value;
    }

}
