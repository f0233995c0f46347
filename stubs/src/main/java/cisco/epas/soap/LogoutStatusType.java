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

/** Reply to {@link Logout}: an empty success element or a failure with a reason. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogoutStatusType", propOrder = { "success", "failure" })
public class LogoutStatusType {

    protected Success success;
    protected Failure failure;

    public Success getSuccess() { return success; }
    public void setSuccess(Success value) { this.success = value; }
    public Failure getFailure() { return failure; }
    public void setFailure(Failure value) { this.failure = value; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Success {
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "reason" })
    public static class Failure {
        protected String reason;

        public String getReason() { return reason; }
        public void setReason(String value) { this.reason = value; }
    }
}
