package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.base.ProfileLevel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so their names are the element names. propOrder must name
 * sequenceNumber, clientId and profileLevel exactly.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "profileLevel"})
@XmlRootElement( name = "onThrottleEncodeCapChanged" )
public class OnThrottleEncodeCapChanged
{

    // This is a primitive, so an absent element reads as 0.
    protected int sequenceNumber;
    // required is a schema marker only. Null is not rejected.
    @XmlElement( required = true )
    protected String clientId;
    @XmlElement( required = true )
    protected ProfileLevel profileLevel;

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

    // This returns the field as stored. Without schema validation, a missing element leaves it
    // null despite required.
    public ProfileLevel getProfileLevel()
    {
        return profileLevel;
    }

    public void setProfileLevel( ProfileLevel value )
    {
        profileLevel = value;
    }

}
