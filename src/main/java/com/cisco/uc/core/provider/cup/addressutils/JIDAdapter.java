package com.cisco.uc.core.provider.cup.addressutils;

import com.cisco.uc.core.common.utils.URIUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Utils for URI to JID and JID to URI conversions
 * 
 */
public class JIDAdapter {
    private static final Logger logger = Logger.getLogger("CUPProvider");

    /**
     * Convert JID to URI
     * 
     * @param jid JID
     * @return Escaped URI, or null if jid is null
     */
    public static URI JIDToURI(JID jid) {
        if (jid == null) {
            logger.warn("ignoring null jid");
            return null;
        }
        // Escape escaped JID into a URI using unescaped values:
        URI uri = null;
        // The URI is built from the unescaped JID text, so JID escapes such as "\40" do not carry
        // into the URI.
        uri = URIUtils.buildURI(jid.toUnescapedJID());
        return uri;
    }

    /**
     * Convert URI to JID
     * 
     * @param uri URI (escaped)
     * @return JID, or null if uri is null
     */
    public static JID URIToJID(URI uri) {
        if (uri == null) {
            logger.warn("ignoring null uri");
            return null;
        }
        // Unescape escaped URI to obtain unescaped values, then escape these values into JID
        String unescaped = uri.getSchemeSpecificPart();
        if (StringUtils.isNotBlank(unescaped)) {
            // Sanitise unescaped value before passing to JID
            unescaped = sanitizeUnescapedURI(unescaped);
        }
        JID jid = new JID(unescaped);
        return jid;
    }

    /**
     * Decode remaining percent-encoded reserved and special characters back to their literal
     * form.
     * 
     * @param unescaped URI
     * @return Sanitised URI, suitable for parsing values via StringUtils, before being passed to
     *         JID constructor as an unescaped string
     */
    public static String sanitizeUnescapedURI(String unescaped) {
        // Some hex escapes are matched case-insensitively, others only as written
        unescaped = unescaped.replace("%21", "!");
        unescaped = unescaped.replaceAll("(?i)%2A", "*");
        unescaped = unescaped.replace("%27", "'");
        unescaped = unescaped.replace("%28", "(");
        unescaped = unescaped.replace("%29", ")");
        unescaped = unescaped.replaceAll("(?i)%3B", ";");
        unescaped = unescaped.replaceAll("(?i)%3A", ":");
        unescaped = unescaped.replace("%40", "@");
        unescaped = unescaped.replace("%26", "&");
        unescaped = unescaped.replaceAll("(?i)%3D", "=");
        unescaped = unescaped.replaceAll("(?i)%2B", "+");
        unescaped = unescaped.replace("%24", "$");
        unescaped = unescaped.replaceAll("(?i)%2C", ",");
        unescaped = unescaped.replaceAll("(?i)%2F", "/");
        unescaped = unescaped.replaceAll("(?i)%3F", "?");
        unescaped = unescaped.replace("%23", "#");
        unescaped = unescaped.replaceAll("(?i)%5B", "[");
        unescaped = unescaped.replaceAll("(?i)%5D", "]");
        unescaped = unescaped.replace("%20", " ");
        unescaped = unescaped.replace("%22", "\"");
        // Order matters: "%25" becomes "%" only after the earlier codes are done. So "%253C" ends
        // as "<", while "%2521" stays "%21".
        unescaped = unescaped.replace("%25", "%");
        unescaped = unescaped.replaceAll("(?i)%3C", "<");
        unescaped = unescaped.replaceAll("(?i)%3E", ">");
        // In a replaceAll replacement a backslash is itself an escape, so "\\\\" inserts one
        // literal backslash.
        unescaped = unescaped.replaceAll("(?i)%5C", "\\\\");

        return unescaped;
    }

    /**
     * Helper method to convert a Collection<URI> to List<JID>
     * 
     * @param uris Collection of escaped URIs
     * @return List of JIDs
     */
    public static List<JID> URIsToJIDs(Collection<URI> uris) {
        // A null URI yields a null entry, so the result keeps the input's size and order.
        List<JID> result = new ArrayList<>();
        for (URI uri : uris) {
            result.add(URIToJID(uri));
        }
        return result;
    }

    /**
     * Helper method to convert a Collection<JID> to List<URI>
     * 
     * @param jids Collection of JIDs
     * @return List of escaped URIs
     */
    public static List<URI> JIDsToURIs(Collection<JID> jids) {
        // A null JID yields a null entry, keeping size and order.
        List<URI> result = new ArrayList<>();
        for (JID jid : jids) {
            result.add(JIDToURI(jid));
        }
        return result;
    }
}
