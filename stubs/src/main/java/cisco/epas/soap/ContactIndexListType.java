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
import javax.xml.bind.annotation.XmlValue;

/** Contacts to add, by group; sent as add-contact. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactIndexListType", propOrder = { "group" })
public class ContactIndexListType {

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
        protected List<PersonaId> personaId;
        @XmlAttribute(name = "name")
        protected String name;

        public List<PersonaId> getPersonaId() {
            if (personaId == null) {
                personaId = new ArrayList<PersonaId>();
            }
            return personaId;
        }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }

        /** &lt;persona-id domain="..."&gt;contact id&lt;/persona-id&gt; */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "value" })
        public static class PersonaId {
            @XmlValue
            protected String value;
            @XmlAttribute(name = "domain")
            protected String domain;

            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
            public String getDomain() { return domain; }
            public void setDomain(String value) { this.domain = value; }
        }
    }
}
