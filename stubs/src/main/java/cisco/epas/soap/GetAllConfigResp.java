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

/** Reply to {@link GetAllConfig}; a section that was not asked for stays null. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getUserConfigResp", "getSystemConfigResp", "getContactInfoResp", "getNonPresenceAwareContactsResp" })
@XmlRootElement(name = "get-all-config-resp")
public class GetAllConfigResp {

    @XmlElement(name = "get-user-config-resp")
    protected GetUserConfigResp getUserConfigResp;
    @XmlElement(name = "get-system-config-resp")
    protected GetSystemConfigResp getSystemConfigResp;
    @XmlElement(name = "get-contact-info-resp")
    protected ContactInfoListType getContactInfoResp;
    @XmlElement(name = "get-non-presence-aware-contacts-resp")
    protected NonPresenceAwareContactListType getNonPresenceAwareContactsResp;

    public GetUserConfigResp getGetUserConfigResp() { return getUserConfigResp; }
    public void setGetUserConfigResp(GetUserConfigResp value) { this.getUserConfigResp = value; }
    public GetSystemConfigResp getGetSystemConfigResp() { return getSystemConfigResp; }
    public void setGetSystemConfigResp(GetSystemConfigResp value) { this.getSystemConfigResp = value; }
    public ContactInfoListType getGetContactInfoResp() { return getContactInfoResp; }
    public void setGetContactInfoResp(ContactInfoListType value) { this.getContactInfoResp = value; }
    public NonPresenceAwareContactListType getGetNonPresenceAwareContactsResp() { return getNonPresenceAwareContactsResp; }
    public void setGetNonPresenceAwareContactsResp(NonPresenceAwareContactListType value) { this.getNonPresenceAwareContactsResp = value; }
}
