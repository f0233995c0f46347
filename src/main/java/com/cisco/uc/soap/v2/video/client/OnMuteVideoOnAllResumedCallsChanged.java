package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so their names are the element names. propOrder must name every field
 * exactly and fixes the element order.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "muteVideoOnAllResumedCalls"})
@XmlRootElement( name = "onMuteVideoOnAllResumedCallsChanged" )
public class OnMuteVideoOnAllResumedCallsChanged
{

    // This is a primitive, so an absent element reads as 0 and the value is always marshalled.
    protected int sequenceNumber;
    // required affects the schema only. Nothing here rejects a null clientId.
    @XmlElement( required = true )
    protected String clientId;
    // An absent element reads as false, which matches the stated default for this setting.
    protected boolean muteVideoOnAllResumedCalls;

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
     *         True if video media is to be muted on all resumed calls, false if
     *         not.
     *         
     *         The default is false.
     *       
     *     
     */
    public boolean isMuteVideoOnAllResumedCalls()
    {
        return muteVideoOnAllResumedCalls;
    }

    public void setMuteVideoOnAllResumedCalls( boolean value )
    {
        muteVideoOnAllResumedCalls = value;
    }

}
