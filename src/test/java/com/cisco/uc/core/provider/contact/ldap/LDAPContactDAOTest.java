/*
 * Starts a fresh in-memory LDAP directory from people.ldif for every test. LDAPContactDAO is given
 * admin settings naming the server, the base DN and the attribute behind each contact field, then
 * binds with wrong and right credentials and searches. The admin data is set before any
 * setCredentials call, and a new directory and DAO per test keep one test's bind from carrying
 * over to the next.
 */
package com.cisco.uc.core.provider.contact.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LDAPContactDAOTest {

    /**
     * Both fields are recreated before each test, and the server is shut down after it.
     */
    private InMemoryDirectoryServer server;
    private LDAPContactDAO dao;

    @BeforeEach
    void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Port 0 picks a free port, which the server URL below reads back through getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.importFromLDIF(true, "stubs/directory/people.ldif");
        server.startListening();

        CDSConfigData data = new CDSConfigData();
        data.setAdminValue(AdminDataKeys.LDAP_SERVER_1, "ldap://127.0.0.1:" + server.getListenPort());
        // Searches start under the people branch rather than at the directory root.
        data.setAdminValue(AdminDataKeys.LDAP_BASE_DN_1, "ou=people,dc=example,dc=com");
        // With anonymous binds disabled, lookups depend on the bind made by setCredentials.
        data.setAdminValue(AdminDataKeys.LDAP_ENABLE_ANONYMOUS_BIND, "false");
        // The account name and the logon name both map to uid, the attribute that names people in
        // this directory.
        data.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_ACCOUNT_NAME, "uid");
        data.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_USER_LOGON_NAME, "uid");
        data.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_DISPLAY_NAME, "displayName");
        data.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_FIRST_NAME, "givenName");
        data.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_LAST_NAME, "sn");
        // getContactsByUri matches against mail, so a mail address finds its person.
        data.setAdminValue(AdminDataKeys.LDAP_ATTRIBUTE_NAME_URI, "mail");
        dao = new LDAPContactDAO(new ProviderID(ProviderType.LdapProviderType));
        dao.setAdminConfigData(data);
    }

    @AfterEach
    void stopDirectory() {
        server.shutDown(true);
    }

    @Test
    void bindsWithTheCredentialsAndFindsPeople() throws Exception {
        // The credentials are a full DN. A wrong password raises LdapAuthenticationException here,
        // whereas ActiveDirectoryContactDAO returns false.
        assertThrows(LdapAuthenticationException.class,
                () -> dao.setCredentials(new LdapCredentials("uid=alice,ou=people,dc=example,dc=com", "wrong")));

        assertTrue(dao.setCredentials(new LdapCredentials("uid=alice,ou=people,dc=example,dc=com", "alicepw")));
        assertEquals("Bob Brown", dao.getContactsByUri("bob@example.com").get(0).getDisplayName());
        // The string al matches three people when five are allowed, and the limit of 2 cuts the
        // same search down to two.
        assertEquals(3, dao.getContactsThatMatchSearchString("al", 5).size());
        assertEquals(2, dao.getContactsThatMatchSearchString("al", 2).size());
    }
}
