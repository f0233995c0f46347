/*
 * Parses hand-written XMPP stanzas with Smack's PacketParserUtils and checks two things the chat
 * room code depends on. One is which MUC user status code survives when several arrive together.
 * The other is how GroupChatUtils turns error stanzas into numeric codes. Each stanza gets its own
 * namespace-aware pull parser positioned on its root tag.
 */
package com.cisco.uc.core.provider.instantmessage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smackx.packet.MUCUser;
import org.junit.jupiter.api.Test;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

/** What the chat room jobs read from the server's replies. */
class GroupChatRulesTest {

    /**
     * Namespaces must be processed so extensions are matched by their xmlns; nextTag moves onto
     * the root element, where the Smack parse methods start reading.
     */
    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = new MXParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return parser;
    }

    /**
     * Wraps the given status elements in a presence from a room occupant with owner affiliation,
     * then returns the single status code the parsed MUCUser extension keeps.
     */
    private static String status(String codes) throws Exception {
        Presence presence = PacketParserUtils.parsePresence(parser("<presence from='room@conference.example.com/alice'>"
                + "<x xmlns='http://jabber.org/protocol/muc#user'><item affiliation='owner' role='moderator'/>" + codes + "</x></presence>"));
        return ((MUCUser) presence.getExtension("x", "http://jabber.org/protocol/muc#user")).getStatus().getCode();
    }

    @Test
    void theRoomStatusBesideTheSelfPresenceMarkerIsKept() throws Exception {
        new InstantMessageManagerImpl(null, null, null); // registers the program's extension providers
        // When 110 is present beside another code, the other code is kept whether it comes first,
        // as 201 does, or after, as 307 does; 110 itself is kept only when it is alone.
        assertEquals("201", status("<status code='201'/><status code='110'/>"));
        assertEquals("307", status("<status code='110'/><status code='307'/>"));
        assertEquals("110", status("<status code='110'/>"));
    }

    @Test
    void aMissingRoomIsNotFoundWithOrWithoutTheOldErrorCode() throws Exception {
        String stanzas = "<error type='cancel'><item-not-found xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error>";
        // The item-not-found condition without a code attribute must give 404, as does the legacy
        // code='404' form, while conflict gives 409.
        assertEquals(404, GroupChatUtils.getErrorCode(PacketParserUtils.parseError(parser(stanzas))));
        assertEquals(404, GroupChatUtils.getErrorCode(PacketParserUtils.parseError(parser("<error code='404'/>"))));
        assertEquals(409, GroupChatUtils.getErrorCode(PacketParserUtils.parseError(parser(
                "<error type='cancel'><conflict xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error>"))));
    }
}
