/*
 * Drives ConfigDataManagerImpl.getServerConfiguration with a WebServiceTemplate subclass that
 * returns a fixed reply or throws, so no server is contacted. One test checks how system-config
 * properties become ServerConfig values. The other checks that a failed fetch surfaces as
 * InvalidParameterCoreException.
 */
package com.cisco.uc.core.provider.cup.soap.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cisco.epas.soap.GetAllConfigResp;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.exceptions.InvalidParameterCoreException;
import com.cisco.uc.core.common.presence.ServerConfig;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;
import org.springframework.ws.client.WebServiceIOException;
import org.springframework.ws.client.core.WebServiceMessageCallback;
import org.springframework.ws.client.core.WebServiceTemplate;
import org.springframework.ws.pox.dom.DomPoxMessageFactory;

class ConfigDataManagerImplTest {

    /** A template that answers every request with the given reply, or fails when it is null. */
    private static WebServiceTemplate replying(final Object reply) {
        // The DomPoxMessageFactory only satisfies the constructor, because the override below
        // returns before any message is built.
        return new WebServiceTemplate(new DomPoxMessageFactory()) {
            @Override
            public Object marshalSendAndReceive(String uri, Object request, WebServiceMessageCallback callback) {
                if (reply == null) {
                    // This is the exception a transport failure raises, so the manager sees what
                    // an unreachable server would produce.
                    throw new WebServiceIOException("server unreachable");
                }
                return reply;
            }
        };
    }

    @Test
    void mapsTheServersSystemConfig() throws Exception {
        // The reply is unmarshalled with the JAXB context for cisco.epas.soap, giving the same
        // type the manager receives.
        GetAllConfigResp reply = (GetAllConfigResp) JAXBContext.newInstance("cisco.epas.soap").createUnmarshaller().unmarshal(new StringReader(
                "<get-all-config-resp xmlns='urn:cisco:epas:soap'><get-system-config-resp>"
                + "<property name='Directory.Primary.Address'>ldap.example.com</property>"
                + "<property name='Directory.Primary.Port'>636</property>"
                + "<property name='Directory.Primary.Protocol'>TLS</property>"
                + "<property name='Directory.Password'>secret</property>"
                + "</get-system-config-resp></get-all-config-resp>"));

        // Only the template and the last argument are supplied; the nulls show this path needs
        // nothing else.
        ServerConfig config = new ConfigDataManagerImpl(null, replying(reply), null, "cup.example.com").getServerConfiguration();

        // The primary address, port and protocol combine into one LDAP_SERVER_1 value: host and
        // port are joined by a colon, and TLS selects the ldaps scheme.
        assertEquals("ldaps://ldap.example.com:636", config.getCdsData().getAdminValue(AdminDataKeys.LDAP_SERVER_1));
        // The directory password property is what getLdapPassword returns.
        assertEquals("secret", config.getLdapPassword());
    }

    @Test
    void failedFetchGivesNoServerConfig() {
        ConfigDataManagerImpl manager = new ConfigDataManagerImpl(null, replying(null), null, "cup.example.com");

        // The transport exception does not escape; the manager reports
        // InvalidParameterCoreException instead.
        assertThrows(InvalidParameterCoreException.class, manager::getServerConfiguration);
    }
}
