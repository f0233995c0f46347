/*
 * Parses PIDF documents with PIDFExtensionProvider, using a namespace-aware parser placed on the
 * root tag. The tests check what each tuple yields: basic status, user input, do-not-disturb,
 * media capabilities, contact priority and timestamp, plus the person's activities. Tuples are
 * found by id, whitespace between tags is tolerated, and a document with no tuple elements has a
 * null tuple collection.
 */
package com.cisco.uc.core.provider.cup.presence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

class PIDFExtensionProviderTest {

    private static PIDFExtension parse(String xml) throws Exception {
        XmlPullParser parser = new MXParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return (PIDFExtension) new PIDFExtensionProvider().parseExtension(parser);
    }

    @Test
    void readsEveryTupleOfACupPresence() throws Exception {
        // The document has two tuples and a person element; only the tuples count toward
        // getTuples.
        PIDFExtension pidf = parse("<presence entity='pres:alice@example.com' xmlns='urn:ietf:params:xml:ns:pidf'>"
                + "<tuple id='cisco-upc'><status><basic>open</basic></status><user-input>idle</user-input></tuple>"
                + "<tuple id='phone'><status><basic>closed</basic></status><activities><dnd/></activities>"
                + "<servcaps><audio>true</audio><video>false</video><text>TRUE</text></servcaps>"
                + "<contact priority='0.8'>sip:alice@example.com</contact><timestamp>2026-01-01T00:00:00Z</timestamp></tuple>"
                + "<person id='p1'><activities><away/></activities></person></presence>");

        assertNotNull(pidf);
        assertEquals(PIDFExtension.Type.CUP, pidf.getType());
        assertEquals(2, pidf.getTuples().size());
        // Tuples are looked up by id, so the checks do not depend on the order in which getTuples
        // returns them.
        Map<String, Tuple> byId = new HashMap<String, Tuple>();
        for (Tuple tuple : pidf.getTuples()) {
            byId.put(tuple.getId(), tuple);
        }

        Tuple cupc = byId.get("cisco-upc");
        assertEquals("open", cupc.getStatus());
        assertEquals("idle", cupc.getUserInput());
        // This tuple has no servcaps and no activities, so audio and dnd default to false.
        assertFalse(cupc.isAudio());
        assertFalse(cupc.isDnd());

        Tuple phone = byId.get("phone");
        assertEquals("closed", phone.getStatus());
        assertTrue(phone.isDnd());
        // The servcaps hold true, false and TRUE, so the text flag being true shows these values
        // are read case-insensitively.
        assertTrue(phone.isAudio());
        assertFalse(phone.isVideo());
        assertTrue(phone.isText());
        // Priority is read from the contact element's attribute as a double, and the 0.0 delta
        // demands exactly 0.8.
        assertEquals(0.8, phone.getPriority(), 0.0);
        assertEquals("sip:alice@example.com", phone.getContact());
        // The timestamp is kept as the text given, not converted.
        assertEquals("2026-01-01T00:00:00Z", phone.getTimeStamp());
    }

    @Test
    void readsTheStatusOfAnIndentedTuple() throws Exception {
        // Newlines and indentation sit between every tag, so the parser must skip whitespace text
        // while looking for the status.
        PIDFExtension pidf = parse("<presence entity='pres:carol@example.com' xmlns='urn:ietf:params:xml:ns:pidf'>\n"
                + "  <tuple id='cisco-upc'>\n    <status>\n      <basic>open</basic>\n    </status>\n  </tuple>\n</presence>");

        assertEquals("open", pidf.getTuples().iterator().next().getStatus());
    }

    @Test
    void presenceWithoutTuplesHasNone() throws Exception {
        PIDFExtension pidf = parse("<presence entity='pres:bob@example.com' xmlns='urn:ietf:params:xml:ns:pidf'>"
                + "<person id='p2'><activities><available/></activities></person></presence>");

        assertNotNull(pidf);
        // With no tuple elements the collection is null, not empty, so callers must check for
        // null.
        assertNull(pidf.getTuples());
        // The presence status comes from the activities in the person element.
        assertEquals(Activities.PresenceStatus.Available, pidf.getActivities().getPresence());
    }
}
