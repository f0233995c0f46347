package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so their names are the element names. propOrder must list
 * sequenceNumber, clientId and lowBitRateLevel exactly.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "lowBitRateLevel"})
@XmlRootElement( name = "onLowBitRateLevelChanged" )
public class OnLowBitRateLevelChanged
{

    // This is a primitive, so an absent element unmarshals as 0.
    protected int sequenceNumber;
    // required is a schema marker only. Null is not rejected here.
    @XmlElement( required = true )
    protected String clientId;
    // This is also required only in the schema. Without schema validation, a missing element
    // leaves the field null, so readers should check for null.
    @XmlElement( required = true )
    protected LowBitRateLevel lowBitRateLevel;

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
     *       The current low bit rate level.
     *     
     */
    public LowBitRateLevel getLowBitRateLevel()
    {
        return lowBitRateLevel;
    }

    public void setLowBitRateLevel( LowBitRateLevel value )
    {
        lowBitRateLevel = value;
    }

}
