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

/**
 * Asks for several configuration sections at once; each section present in the request is
 * answered in the matching part of {@link GetAllConfigResp}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userConfig", "systemConfig", "contactInfo", "nonPresenceAwareContacts" })
@XmlRootElement(name = "get-all-config")
public class GetAllConfig {

    @XmlElement(name = "user-config")
    protected UserConfig userConfig;
    @XmlElement(name = "system-config")
    protected SystemConfig systemConfig;
    @XmlElement(name = "contact-info")
    protected ContactInfo contactInfo;
    @XmlElement(name = "non-presence-aware-contacts")
    protected NonPresenceAwareContacts nonPresenceAwareContacts;

    public UserConfig getUserConfig() { return userConfig; }
    public void setUserConfig(UserConfig value) { this.userConfig = value; }
    public SystemConfig getSystemConfig() { return systemConfig; }
    public void setSystemConfig(SystemConfig value) { this.systemConfig = value; }
    public ContactInfo getContactInfo() { return contactInfo; }
    public void setContactInfo(ContactInfo value) { this.contactInfo = value; }
    public NonPresenceAwareContacts getNonPresenceAwareContacts() { return nonPresenceAwareContacts; }
    public void setNonPresenceAwareContacts(NonPresenceAwareContacts value) { this.nonPresenceAwareContacts = value; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class UserConfig {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SystemConfig {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ContactInfo {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class NonPresenceAwareContacts {
    }
}
