/*
 * Stand-in for sun.security.krb5.internal.tools.Kinit (the Kerberos kinit tool of Windows JDKs;
 * Linux JDKs have none): not the real tool. The single sign-on service is not rebuilt here, so
 * main obtains no ticket-granting ticket and leaves the credential cache as it is; a later
 * GSS-API request then works only if the cache already holds a ticket (for example from the
 * system's own kinit).
 */
package sun.security.krb5.internal.tools;

public class Kinit {

    /**
     * Arguments are ignored here, unlike the JDK kinit, which parses them as options.
     */
    public static void main(String[] args) {
        // No ticket is requested.
    }
}
