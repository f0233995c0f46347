/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/** When the user's phone state is part of the presence. */
@XmlType(name = "IncludePhonePresenceType")
@XmlEnum
public enum IncludePhonePresenceType {
    @XmlEnumValue("always")
    ALWAYS,
    @XmlEnumValue("never")
    NEVER,
    @XmlEnumValue("when-logged-in")
    WHEN_LOGGED_IN
}
