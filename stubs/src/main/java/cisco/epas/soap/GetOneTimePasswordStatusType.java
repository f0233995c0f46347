/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** Reply to {@link GetOnetimePassword}: a success element holding the password. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetOneTimePasswordStatusType", propOrder = { "success" })
public class GetOneTimePasswordStatusType {

    protected Success success;

    public Success getSuccess() { return success; }
    public void setSuccess(Success value) { this.success = value; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "password" })
    public static class Success {
        protected String password;

        public String getPassword() { return password; }
        public void setPassword(String value) { this.password = value; }
    }
}
