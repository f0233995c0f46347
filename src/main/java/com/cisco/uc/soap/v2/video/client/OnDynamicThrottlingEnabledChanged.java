package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so their names are the element names. propOrder must match them
 * exactly and sets the order of the written elements.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "dynamicThrottlingEnabled"})
@XmlRootElement( name = "onDynamicThrottlingEnabledChanged" )
public class OnDynamicThrottlingEnabledChanged
{

    // This is a primitive, so a missing element reads as 0 and is indistinguishable from a sent 0.
    protected int sequenceNumber;
    // required affects only the schema. A null clientId is accepted by the setter.
    @XmlElement( required = true )
    protected String clientId;
    // A missing element reads as false, so absence looks like throttling disabled.
    protected boolean dynamicThrottlingEnabled;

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
     *         True if dynamic throttling is to be enabled on any given call, false
     *         if not.
     *       
     *     
     */
    public boolean isDynamicThrottlingEnabled()
    {
        return dynamicThrottlingEnabled;
    }

    public void setDynamicThrottlingEnabled( boolean value )
    {
        dynamicThrottlingEnabled = value;
    }

}
