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

/** Login request; the reply is a login-resp element holding a {@link LoginStatusType}. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "username", "password", "force", "clientType", "clientVersion" })
@XmlRootElement(name = "login")
public class Login {

    @XmlElement(required = true)
    protected String username;
    @XmlElement(required = true)
    protected String password;
    protected Boolean force;
    @XmlElement(name = "client-type")
    protected String clientType;
    @XmlElement(name = "client-version")
    protected String clientVersion;

    public String getUsername() { return username; }
    public void setUsername(String value) { this.username = value; }
    public String getPassword() { return password; }
    public void setPassword(String value) { this.password = value; }
    public Boolean isForce() { return force; }
    public void setForce(Boolean value) { this.force = value; }
    public String getClientType() { return clientType; }
    public void setClientType(String value) { this.clientType = value; }
    public String getClientVersion() { return clientVersion; }
    public void setClientVersion(String value) { this.clientVersion = value; }
}
