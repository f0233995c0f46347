package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, and propOrder writes streamId before localStream. Both names must
 * match the fields exactly, or JAXBContext creation fails.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "streamId", "localStream"})
@XmlRootElement( name = "onRenderVideoFullscreenExited" )
public class OnRenderVideoFullscreenExited
{

    // This is a primitive, so an absent element reads as 0.
    protected int sequenceNumber;
    // required is a schema marker only. The setter accepts null.
    @XmlElement( required = true )
    protected String clientId;
    // This is a primitive, so a missing element reads as 0, which cannot be told apart from stream
    // 0. Readers should check localStream first.
    protected int streamId;
    // A missing element reads as false, so streamId then decides which window is meant.
    protected boolean localStream;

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
     *         The streamId of the rendering video window.  Ignored if localStream
     *         is true.
     *       
     *     
     */
    public int getStreamId()
    {
        return streamId;
    }

    public void setStreamId( int value )
    {
        streamId = value;
    }

    /**
     *
     *       Additional Information:
     *       
     *         True if the stream to exit fullscreen is the local outbound video
     *         stream, false if not.
     *       
     *     
     */
    public boolean isLocalStream()
    {
        return localStream;
    }

    public void setLocalStream( boolean value )
    {
        localStream = value;
    }

}
