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

/** &lt;persona-id nickname="..."&gt;contact id&lt;/persona-id&gt; */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonPresenceAwareContactType", propOrder = { "value" })
public class NonPresenceAwareContactType {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "nickname")
    protected String nickname;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getNickname() { return nickname; }
    public void setNickname(String value) { this.nickname = value; }
}
