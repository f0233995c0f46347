package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB binds the fields directly, so each field name is also its XML element
 * name. propOrder must list every bound field by that exact name, in the order the elements are
 * written. A rename that misses propOrder makes JAXBContext creation fail.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "", propOrder = {"sequenceNumber", "clientId", "attemptVideoWithHandsetCalls"})
@XmlRootElement( name = "onAttemptVideoWithHandsetCallsChanged" )
public class OnAttemptVideoWithHandsetCallsChanged
{

    // This field is a primitive, so an absent element unmarshals as 0 and the value is always
    // written out.
    protected int sequenceNumber;
    // required only marks the element as mandatory in the schema. Nothing in this class rejects a
    // null clientId.
    @XmlElement( required = true )
    protected String clientId;
    // An absent element reads as false, the same as an explicit false.
    protected boolean attemptVideoWithHandsetCalls;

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
     *         True if video attempts are to be done with handset calls.  False if
     *         not.
     *       
     *     
     */
    public boolean isAttemptVideoWithHandsetCalls()
    {
        return attemptVideoWithHandsetCalls;
    }

    public void setAttemptVideoWithHandsetCalls( boolean value )
    {
        attemptVideoWithHandsetCalls = value;
    }

}
