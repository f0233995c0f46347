package com.cisco.uc.core.provider.cup.addressutils;

import gnu.inet.encoding.Stringprep;
import gnu.inet.encoding.StringprepException;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.util.StringUtils;

/**
 * A JID represents the address of a person, service or room - user@host/resource. It has three
 * individual parts that make it up:
 * <ul>
 * <li>Name <i>(escapednode)</i>: The name is usually an actual user e.g. user@example.com = user</li>
 * <li>Server <i>(domain)</i>: The service, or user@example.com</li>
 * <li>Resource <i>(location)</i>: The last part of the JID represents a location information has
 * been received from e.g. a user could send information from a PC and a hand-held:
 * "user@example.com/laptop" and "user@example.com/j2me".</li>
 * </ul>
 * 
 * The parts of a JID are formatted in a particular way. The name and resource parts need to have
 * certain special characters escaped in order to be represented appropriately. For example, the
 * character used to designate the end of the name and the beginning of the server must be
 * represented as "\40". Escaping names for use within a JID is important so that
 * goober@@example.com is seen as the name "goober@" and the domain "example.com".
 * 
 */
public class JID {

    // Stored internally as their escaped forms
    private String escapedName;
    /**
     * A part stays null when the unescaped input gives a blank value for it. toString,
     * toUnescapedJID and hashCode all treat null and blank parts as absent.
     */
    private String escapedResource;
    private String escapedServer;

    /**
     * Constructor from unescaped JID
     * @param unescapedJID unescaped JID string
     */
    JID(String unescapedJID) {
        // Only this constructor rejects null. create passes its argument to the Smack parsers
        // without a check.
        if (unescapedJID == null) {
            throw new IllegalArgumentException("unescapedJID cannot be null");
        }

        // use SMACK to parse unescaped JID
        String unescapedName = StringUtils.parseName(unescapedJID.toString());
        String unescapedResource = StringUtils.parseResource(unescapedJID.toString());
        String unescapedServer = StringUtils.parseServer(unescapedJID.toString());

        // Handle resource if resource is of form xxx@yyy/zzz: keep zzz, or nothing if there is no '/'

        if (unescapedResource != null) {
            // A resource containing '@' after its first character keeps only the text after the
            // next '/'. For example, "c@d/e" becomes "e" and "c@d" becomes empty. A leading '@'
            // (index 0) leaves the resource unchanged.
            int atIndex = unescapedResource.indexOf((int) '@');
            if (atIndex > 0) {
                int slashIndex = unescapedResource.indexOf((int) '/', atIndex);
                if (slashIndex > 0) {
                    unescapedResource = unescapedResource.substring(slashIndex + 1);
                } else {
                    unescapedResource = "";
                }
            }
        }

        // strip resource from domain
        if (unescapedServer.contains("/" + unescapedResource)) {
            unescapedServer = unescapedServer.replace("/" + unescapedResource, "");
        }

        // escape according to rules
        if (org.apache.commons.lang.StringUtils.isNotBlank(unescapedName)) {
            try {
                escapedName = Stringprep.nodeprep(StringUtils.escapeNode(unescapedName));
            }
            catch (StringprepException ex) {
                escapedName = StringUtils.escapeNode(unescapedName);
            }
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(unescapedResource)) {
            try {
                escapedResource = Stringprep.resourceprep(StringUtils.escapeNode(unescapedResource));
            }
            catch (StringprepException ex) {
                escapedResource = StringUtils.escapeNode(unescapedResource);
            }
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(unescapedServer)) {
            try {
                escapedServer = Stringprep.nameprep(StringUtils.escapeNode(unescapedServer));
            }
            catch (StringprepException ex) {
                escapedServer = StringUtils.escapeNode(unescapedServer);
            }
        }
    }

    /**
     * Private constructor
     */
    private JID() {
    }

    /**
     * Returns a new JID instance which represents the specified escaped JID.
     * 
     * @param escapedJID the escaped string representation of a JID.
     */
    public static JID create(String escapedJID) {
        // No escaping or stringprep is applied. The input must already be in escaped form, or the
        // stored parts will not match those from the escaping constructor.
        JID jid = new JID();
        jid.escapedName = StringUtils.parseName(escapedJID);
        jid.escapedResource = StringUtils.parseResource(escapedJID);
        jid.escapedServer = StringUtils.parseServer(escapedJID);
        return jid;
    }

    @Override
    public String toString() {
        // Blank parts are skipped, but the '@' depends only on whether anything follows. A name
        // "a" with a blank server and resource "r" gives "a@/r".
        String result = "";
        if (org.apache.commons.lang.StringUtils.isNotBlank(escapedResource)) {
            result = "/" + escapedResource;
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(escapedServer)) {
            result = escapedServer + result;
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(escapedName)) {
            if (result.isEmpty()) {
                result = escapedName;
            }
            else {
                result = escapedName + "@" + result;
            }
        }
        return result;
    }

    /**
     * Returns a String representation of the JID that has been unescaped. This can be used for
     * human readable JID values.
     * 
     * @return a String representation of the JID that has been unescaped for human consumption
     */
    String toUnescapedJID() {
        // Same assembly rules as toString, applied to unescaped parts.
        String unescapedName = StringUtils.unescapeNode(escapedName);
        String unescapedServer = StringUtils.unescapeNode(escapedServer);
        String unescapedResource = StringUtils.unescapeNode(escapedResource);
        String result = "";
        if (org.apache.commons.lang.StringUtils.isNotBlank(unescapedResource)) {
            result = "/" + unescapedResource;
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(unescapedServer)) {
            result = unescapedServer + result;
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(unescapedName)) {
            if (result.isEmpty()) {
                result = unescapedName;
            }
            else {
                result = unescapedName + "@" + result;
            }
        }
        return result;
    }

    /**
     * Returns the bare address of the JID which only includes the name and domain elements of the
     * JID.
     * 
     * @param jid Original JID
     * 
     * @return the bare address of the JID which only includes the name and domain elements, or null
     *         if jid is null.
     */
    public static JID getBareAddressJID(JID jid) {
        if (jid == null) {
            return null;
        }

        return jid.getBareAddressJID();
    }

    /**
     * Returns the bare address of the JID which only includes the name and domain elements of the
     * JID.
     * 
     * @return the bare address of the JID which only includes the name and domain elements.
     */
    private JID getBareAddressJID() {
        JID bareAddress = new JID();
        bareAddress.escapedName = escapedName;
        bareAddress.escapedServer = escapedServer;
        // Set to "" rather than null. Both count as blank in toString, and so give the same hashCode.
        bareAddress.escapedResource = "";
        return bareAddress;
    }

    /**
     * Returns a hashcode for this JID.
     * 
     * @return a hash code value for this JID.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds case per character as equals (equalsIgnoreCase) does, so equal JIDs hash alike.
        for (int codePoint : toString().codePoints().toArray()) {
            result = prime * result + Character.toLowerCase(Character.toUpperCase(codePoint));
        }
        return result;
    }

    /**
     * Returns true if the specified Object is a JID whose escaped string form equals this JID's,
     * ignoring case. Any other Object gives false.
     * 
     * @param obj the Object to compare against
     * @return true if the specified Object is equal to this JID.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof JID)) {
            return false;
        }
        JID other = (JID) obj;
        // Compares the assembled escaped strings ignoring case in every part, resource included. A
        // JID with a null resource equals one with "".
        return org.apache.commons.lang.StringUtils.equalsIgnoreCase(toString(), other.toString());
    }

    /**
     * Convenience List to List<String> JID to String converter
     * 
     * @param escapedJIDs List<JID>
     * @return List<String>
     */
    public static List<String> toStringList(List<JID> escapedJIDs) {
        // Keeps input order. A null element fails on toString.
        List<String> result = new ArrayList<>();
        for (JID jid : escapedJIDs) {
            result.add(jid.toString());
        }
        return result;
    }

    /**
     * @return escaped node name part of JID
     */
    public String getEscapedName() {
        return escapedName;
    }

    /**
     * @return escaped resource part of JID
     */
    public String getEscapedResource() {
        return escapedResource;
    }

    /**
     * @return escaped server part of jid
     */
    public String getEscapedServer() {
        return escapedServer;
    }

    /**
     * @return unescaped name part of jid
     */
    public String getUnescapedName() {
        return StringUtils.unescapeNode(escapedName);
    }

    /**
     * @return unescaped resource part of jid
     */
    public String getUnescapedResource() {
        return StringUtils.unescapeNode(escapedResource);
    }

    /**
     * @return unescaped server part of jid
     */
    public String getUnescapedServer() {
        return StringUtils.unescapeNode(escapedServer);
    }
}
