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
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** Reply to {@link Login}: either success (session key, service versions) or failure (reason, servers). */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginStatusType", propOrder = { "success", "failure", "cupVersion" })
public class LoginStatusType {

    protected Success success;
    protected Failure failure;
    @XmlElement(name = "cup-version")
    protected String cupVersion;

    public Success getSuccess() { return success; }
    public void setSuccess(Success value) { this.success = value; }
    public Failure getFailure() { return failure; }
    public void setFailure(Failure value) { this.failure = value; }
    public String getCupVersion() { return cupVersion; }
    public void setCupVersion(String value) { this.cupVersion = value; }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "sessionKey", "serviceVersions" })
    public static class Success {
        @XmlElement(name = "session-key")
        protected String sessionKey;
        @XmlElement(name = "service-versions")
        protected ServiceVersions serviceVersions;

        public String getSessionKey() { return sessionKey; }
        public void setSessionKey(String value) { this.sessionKey = value; }
        public ServiceVersions getServiceVersions() { return serviceVersions; }
        public void setServiceVersions(ServiceVersions value) { this.serviceVersions = value; }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "version" })
        public static class ServiceVersions {
            protected List<String> version;

            public List<String> getVersion() {
                if (version == null) {
                    version = new ArrayList<String>();
                }
                return version;
            }
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "reason", "serverPrimary", "serverBackup" })
    public static class Failure {
        protected String reason;
        @XmlElement(name = "server-primary")
        protected String serverPrimary;
        @XmlElement(name = "server-backup")
        protected String serverBackup;

        public String getReason() { return reason; }
        public void setReason(String value) { this.reason = value; }
        public String getServerPrimary() { return serverPrimary; }
        public void setServerPrimary(String value) { this.serverPrimary = value; }
        public String getServerBackup() { return serverBackup; }
        public void setServerBackup(String value) { this.serverBackup = value; }
    }
}
