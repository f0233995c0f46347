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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Personal contacts by group. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonPresenceAwareContactListType", propOrder = { "group" })
public class NonPresenceAwareContactListType {

    protected List<Group> group;

    public List<Group> getGroup() {
        if (group == null) {
            group = new ArrayList<Group>();
        }
        return group;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "personaId" })
    public static class Group {
        @XmlElement(name = "persona-id")
        protected List<NonPresenceAwareContactType> personaId;
        @XmlAttribute(name = "name")
        protected String name;

        public List<NonPresenceAwareContactType> getPersonaId() {
            if (personaId == null) {
                personaId = new ArrayList<NonPresenceAwareContactType>();
            }
            return personaId;
        }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
    }
}
