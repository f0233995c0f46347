/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Personal data (vCards) of contacts; sent as modify-contact-info and returned in get-all-config-resp. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactInfoListType", propOrder = { "contactInfo" })
public class ContactInfoListType {

    @XmlElement(name = "contact-info")
    protected List<ContactInfoType> contactInfo;

    public List<ContactInfoType> getContactInfo() {
        if (contactInfo == null) {
            contactInfo = new ArrayList<ContactInfoType>();
        }
        return contactInfo;
    }
}
