package com.cisco.uc.soap.v2.video.client;

import com.cisco.uc.soap.v2.video.types.VideoCapability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly. propOrder must name sequenceNumber, clientId and capabilities
 * exactly, or JAXBContext creation fails.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {
    "sequenceNumber",
    "clientId",
    "capabilities"
} )
@XmlRootElement( name = "onCapabilitiesUpdated" )
public class OnCapabilitiesUpdated
{

    protected int sequenceNumber;
    @XmlElement( required = true )
    protected String clientId;
    // There is no setter. Unmarshalling fills this list through the field, and callers change it
    // through getCapabilities.
    protected List< VideoCapability > capabilities;

    /**
     * An incremental sequence number that is unique among all events
     * that are delivered on the UCCP stream.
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
     * The unique ID that is associated with the client from which
     * this event originated.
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
     * Array of the capabilities for the device.
     *
     * Gets the value of the capabilities property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the capabilities property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCapabilities().add( newItem );
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VideoCapability }
     *
     *
     */
    public List< VideoCapability > getCapabilities()
    {
        // The list is created lazily so the getter never returns null. A null list and an empty
        // list both marshal to no capabilities elements, so the two cannot be told apart on the
        // wire.
        if ( capabilities == null )
        {
            capabilities = new ArrayList< VideoCapability >();
        }
        return this.capabilities;
    }

}
