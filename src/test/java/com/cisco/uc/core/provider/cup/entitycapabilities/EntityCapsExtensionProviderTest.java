/*
 * Round-trips entity capabilities: an EntityCapsExtension is written with toXML, parsed back by
 * EntityCapsExtensionProvider, and its node, version and hash are compared. A caps element
 * carrying only node leaves version and hash null.
 */
package com.cisco.uc.core.provider.cup.entitycapabilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;

import org.junit.jupiter.api.Test;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

class EntityCapsExtensionProviderTest {

    private static EntityCapsExtension parse(String xml) throws Exception {
        XmlPullParser parser = new MXParser();
        // Namespace processing must be on for the element's xmlns to be resolved as a namespace
        // rather than read as an ordinary attribute.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        // parseExtension expects the parser already on the root start tag, so nextTag first moves
        // past the document start.
        parser.nextTag();
        return (EntityCapsExtension) new EntityCapsExtensionProvider().parseExtension(parser);
    }

    @Test
    void readsBackTheCapsItSends() throws Exception {
        EntityCapsExtension sent = new EntityCapsExtension("http://example.com/client", "QgayPKawpkPSDYmwT/WM94uAlu0=", "sha-1");

        EntityCapsExtension received = parse(sent.toXML());

        assertEquals("http://example.com/client", received.getNode());
        assertEquals("QgayPKawpkPSDYmwT/WM94uAlu0=", received.getVersion());
        assertEquals("sha-1", received.getHash());
    }

    @Test
    void missingAttributesStayNull() throws Exception {
        // Only node is present, so the absent attributes come back null rather than as empty
        // strings.
        EntityCapsExtension received = parse("<c xmlns='http://jabber.org/protocol/caps' node='n'/>");

        assertEquals("n", received.getNode());
        assertNull(received.getVersion());
        assertNull(received.getHash());
    }
}
