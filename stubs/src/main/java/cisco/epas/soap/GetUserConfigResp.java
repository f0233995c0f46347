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

/** The user's stored configuration: a list of named properties. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetUserConfigResp", propOrder = { "property" })
public class GetUserConfigResp {

    protected List<Property> property;

    public List<Property> getProperty() {
        if (property == null) {
            property = new ArrayList<Property>();
        }
        return property;
    }

    /** &lt;property name="..."&gt;value&lt;/property&gt; */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "value" })
    public static class Property {
        @XmlValue
        protected String value;
        @XmlAttribute(name = "name")
        protected String name;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getName() { return name; }
        public void setName(String value) { this.name = value; }
    }
}
