package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so the element name is pause, not the class's state wording.
 * propOrder must use the exact field names.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "pause"})
@XmlRootElement( name = "onPauseVideoStateChanged" )
public class OnPauseVideoStateChanged
{

    // This is a primitive, so an absent element reads as 0.
    protected int sequenceNumber;
    // required is a schema marker only. Null is not rejected.
    @XmlElement( required = true )
    protected String clientId;
    // An absent element reads as false, the same as not paused.
    protected boolean pause;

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
     *         True if video is in UI Paused state, false if not.
     *       
     *     
     */
    public boolean isPause()
    {
        return pause;
    }

    public void setPause( boolean value )
    {
        pause = value;
    }

}
