/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

/**
 * The system (administrator) configuration, as mixed content: property elements, read as
 * JAXBElement&lt;Property&gt;, between text nodes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSystemConfigResp", propOrder = { "content" })
public class GetSystemConfigResp {

    @XmlElementRef(name = "property", namespace = "urn:cisco:epas:soap", type = JAXBElement.class)
    @XmlMixed
    protected List<Serializable> content;

    public List<Serializable> getContent() {
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return content;
    }

    /** &lt;property name="..."&gt;value&lt;/property&gt;; the value is the first content item. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "content" })
    public static class Property {
        @XmlMixed
        @XmlAnyElement(lax = true)
        protected List<Object> content;
        @XmlAttribute(name = "name")
        protected String name;

        public List<Object> getContent() {
            if (content == null) {
                content = new ArrayList<Object>();
            }
            return content;
        }

        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
    }
}
