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
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** Per-contact outcome of a contact list change: "succeeded" or an error, with a return code. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactListStatusType", propOrder = { "status" })
public class ContactListStatusType {

    protected List<Status> status;

    public List<Status> getStatus() {
        if (status == null) {
            status = new ArrayList<Status>();
        }
        return status;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Status {
        @XmlValue
        protected String value;
        @XmlAttribute(name = "persona-id")
        protected String personaId;
        @XmlAttribute(name = "ret-code")
        protected String retCode;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getPersonaId() { return personaId; }
        public void setPersonaId(String value) { this.personaId = value; }
        public String getRetCode() { return retCode; }
        public void setRetCode(String value) { this.retCode = value; }
    }
}
