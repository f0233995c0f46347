/*
 * Models the entity-capabilities element that a presence stanza carries. It holds three optional
 * strings and turns them into an empty element with the caps namespace when Smack serializes the
 * packet.
 */
package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.provider.cup.utils.XMPPEscape;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * XMPP packet extension for entity capabilities (XEP-0115): the &lt;c/&gt; element that a presence
 * carries to advertise the sender's node, the version hash of its features and the hash algorithm.
 * EntityCapsExtensionProvider builds it from received presence; EntityCapsManager builds the local one.
 */
public class EntityCapsExtension implements PacketExtension {
    /**
     * Smack uses the element name and this namespace to match the extension inside a packet.
     */
    public static final String NAMESPACE = "http://jabber.org/protocol/caps";
    public static final String ELEMENTNAME = "c";

    private String node;
    private String version;
    private String hash;

    /**
     * No argument is checked; any of them may be null, and a null one is just left out of the XML.
     */
    public EntityCapsExtension(String node, String version, String hash) {
        this.node = node;
        this.version = version;
        this.hash = hash;
    }

    @Override
    public String getElementName() {
        return ELEMENTNAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * Writes e.g. &lt;c xmlns='http://jabber.org/protocol/caps' hash='sha-1' node='...' ver='...'/&gt;;
     * the attribute names must match what EntityCapsExtensionProvider reads. Null attributes are left out.
     */
    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder();
        // The namespace and element name are fixed constants and are written without escaping.
        sb.append("<" + ELEMENTNAME + " xmlns='" + NAMESPACE + "'");
        if (hash != null) {
            // Values are escaped because they are placed between single quotes in raw XML text.
            // For example, hash "sha-1" with a null node and a ver of "abc" gives <c xmlns='...'
            // hash='sha-1' ver='abc'/>.
            sb.append(" hash='").append(XMPPEscape.escapeForXML(hash)).append("'");
        }
        if (node != null) {
            sb.append(" node='").append(XMPPEscape.escapeForXML(node)).append("'");
        }
        if (version != null) {
            sb.append(" ver='").append(XMPPEscape.escapeForXML(version)).append("'");
        }
        // The element is always self-closing; there is never child content.
        sb.append("/>");
        return sb.toString();
    }

    public String getNode() {
        return node;
    }

    public String getVersion() {
        return version;
    }

    public String getHash() {
        return hash;
    }
}
