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
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "staticThrottlingEnabled"})
@XmlRootElement( name = "onStaticThrottlingEnabledChanged" )
public class OnStaticThrottlingEnabledChanged
{

    // This is a primitive, so a missing element reads as 0 and the value is always written.
    protected int sequenceNumber;
    // required affects the schema only. Null is stored as given.
    @XmlElement( required = true )
    protected String clientId;
    // A missing element reads as false, so absence looks like static throttling disabled.
    protected boolean staticThrottlingEnabled;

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
     *         True if static throttling is to be enabled on any given call, false
     *         if not.
     *       
     *     
     */
    public boolean isStaticThrottlingEnabled()
    {
        return staticThrottlingEnabled;
    }

    public void setStaticThrottlingEnabled( boolean value )
    {
        staticThrottlingEnabled = value;
    }

}
