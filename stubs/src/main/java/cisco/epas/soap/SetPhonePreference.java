/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** Stores the phone presence preference; the client does not read the reply. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "includePhonePresence" })
@XmlRootElement(name = "set-phone-preference")
public class SetPhonePreference {

    @XmlElement(name = "include-phone-presence")
    protected IncludePhonePresenceType includePhonePresence;

    public IncludePhonePresenceType getIncludePhonePresence() { return includePhonePresence; }
    public void setIncludePhonePresence(IncludePhonePresenceType value) { this.includePhonePresence = value; }
}
