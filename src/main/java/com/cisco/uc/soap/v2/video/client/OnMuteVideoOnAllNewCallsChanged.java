package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so their names are the element names. propOrder must match them
 * exactly, or JAXBContext creation fails.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "muteVideoOnAllNewCalls"})
@XmlRootElement( name = "onMuteVideoOnAllNewCallsChanged" )
public class OnMuteVideoOnAllNewCallsChanged
{

    // This is a primitive, so an absent element reads as 0 and the value is always written.
    protected int sequenceNumber;
    // required marks the element as mandatory in the schema only. The setter accepts null.
    @XmlElement( required = true )
    protected String clientId;
    // An absent element reads as false, which matches the stated default for this setting.
    protected boolean muteVideoOnAllNewCalls;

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
     *         True if video media is to be muted on all new calls, false if
     *         not.
     *         
     *         The default is false.
     *       
     *     
     */
    public boolean isMuteVideoOnAllNewCalls()
    {
        return muteVideoOnAllNewCalls;
    }

    public void setMuteVideoOnAllNewCalls( boolean value )
    {
        muteVideoOnAllNewCalls = value;
    }

}
