/*
 * Runs an in-memory LDAP directory loaded from people.ldif on a free loopback port and writes the
 * LDAP client configuration file to point at it. It then signs ActiveDirectoryContactDAO in, first
 * with a wrong password and then with the right one, and queries it. No server address is passed
 * to the DAO, so that file is the only place this run's port is written.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class ActiveDirectoryContactDAOTest {

    @Test
    void theNativeProviderSignsInWithTheGivenCredentials() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Port 0 lets the listener take any free port, which getListenPort reads back when the
        // configuration file is written.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        // The true argument clears the directory before the LDIF entries are added.
        server.importFromLDIF(true, "stubs/directory/people.ldif");
        server.startListening();
        try {
            // The machine's LDAP client settings (the pom points LDAPCONF at this file).
            Files.write(Paths.get(System.getenv("LDAPCONF")), ("URI ldap://127.0.0.1:" + server.getListenPort()
                    + "\nBASE dc=example,dc=com\n").getBytes(StandardCharsets.UTF_8));
            // The DAO is created and initialised only after the file names this run's port.
            ActiveDirectoryContactDAO dao = new ActiveDirectoryContactDAO(new ProviderID(ProviderType.ActiveDirectoryProviderType));
            dao.init();

            // A refused sign-in returns false instead of throwing, and a lookup made afterwards
            // finds nothing.
            assertFalse(dao.setCredentials(new LdapCredentials("alice", "wrong")));
            assertTrue(dao.getContactsByUri("bob@example.com").isEmpty());

            assertTrue(dao.setCredentials(new LdapCredentials("alice", "alicepw")));
            assertEquals("Bob Brown", dao.getContactsByUri("bob@example.com").get(0).getDisplayName());
            // The second argument caps the number of results at two.
            assertEquals(2, dao.getContactsThatMatchSearchString("al", 2).size());
            assertEquals("Alice Adams", dao.getMyContactDetails().getDisplayName());
        } finally {
            // This sits in finally, so the listener closes even when an assertion fails.
            server.shutDown(true);
        }
    }
}
