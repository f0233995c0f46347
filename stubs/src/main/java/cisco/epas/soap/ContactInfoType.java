/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** &lt;contact-info persona-id domain content-type version&gt;vCard text&lt;/contact-info&gt; */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactInfoType", propOrder = { "value" })
public class ContactInfoType {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "persona-id")
    protected String personaId;
    @XmlAttribute(name = "domain")
    protected String domain;
    @XmlAttribute(name = "content-type")
    protected String contentType;
    @XmlAttribute(name = "version")
    protected String version;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getPersonaId() { return personaId; }
    public void setPersonaId(String value) { this.personaId = value; }
    public String getDomain() { return domain; }
    public void setDomain(String value) { this.domain = value; }
    public String getContentType() { return contentType; }
    public void setContentType(String value) { this.contentType = value; }
    public String getVersion() { return version; }
    public void setVersion(String value) { this.version = value; }
}
