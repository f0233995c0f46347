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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** Sets the nicknames of contacts; the client does not read the reply. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "nickname" })
@XmlRootElement(name = "set-contact-nickname")
public class SetContactNickname {

    protected List<Nickname> nickname;

    public List<Nickname> getNickname() {
        if (nickname == null) {
            nickname = new ArrayList<Nickname>();
        }
        return nickname;
    }

    /** &lt;nickname persona-id="..." domain="..."&gt;nickname&lt;/nickname&gt; */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Nickname {
        @XmlValue
        protected String value;
        @XmlAttribute(name = "persona-id")
        protected String personaId;
        @XmlAttribute(name = "domain")
        protected String domain;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getPersonaId() { return personaId; }
        public void setPersonaId(String value) { this.personaId = value; }
        public String getDomain() { return domain; }
        public void setDomain(String value) { this.domain = value; }
    }
}
