package com.cisco.uc.core.provider.instantmessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.Base64;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses WebEx Connect group chat invites from the Base64 encoded CDATA
 * payloads of the <userdata> element inside <invite>.
 */
public class WebExGroupChatInvitePacketExtensionProvider implements PacketExtensionProvider {

    private final Log logger = LogFactory.getLog("CUPProvider");
    private static final String LINE_BREAK = "<br>";

    public WebExGroupChatInvitePacketExtensionProvider() {
        logger.debug("Constructing WebExGroupChatInvitePacketExtensionProvider");
    }
    
    /**
     * Expects the parser to be on the start tag of <invite>. Returns null for a null parser or any
     * other element. Otherwise it always returns the extension, even when parsing throws, so its
     * fields may then be null.
     */
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        WebExGroupChatInvitePacketExtension ext = new WebExGroupChatInvitePacketExtension();
        try {
            if (parser == null) {
                logger.error("Error encountered, parser is null. Exiting.");
                return null;
            }
            
            // Parsing stops at the first end tag with this name.
            String endTag = parser.getName();
            if (!WebExGroupChatInvitePacketExtension.ELEMENT.equals(endTag)) {
                logger.error("Invalid element: " + endTag + " .Expected <"
                        + WebExGroupChatInvitePacketExtension.ELEMENT + ">. Exiting.");
                return null;
            }
            
            boolean done = false;
            while (!done) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    // Other child elements are skipped. A later valid <userdata> overwrites fields
                    // set by an earlier one.
                    if ("userdata".equals(parser.getName())) {
                        parseItem(ext, parser);
                        logger.debug("Parsed WebEx invite to: " + ext.getRoomName() + ", " + ext.getInviteMessage());
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (endTag.equals(parser.getName())) {
                        done = true;
                    }
                }
            }
        } catch (Throwable t) {
            logger.error("There was an error parsing a WebEx Groupchat Invite", t);
        }
        
        return ext;
    }

    /**
     * parseItem - Parses the invite message and the room name
     *
     * @param ext extension object
     * @param parser xml parser to parse xml with
     * @throws XmlPullParserException xml parse exceptions
     * @throws IOException io exceptions
     */
    private void parseItem(WebExGroupChatInvitePacketExtension ext, XmlPullParser parser) throws XmlPullParserException,
            IOException {
        // Moves to the event right after the <userdata> start tag. Its text must contain the
        // literal CDATA[...] markers that the regex matches.
        parser.next();

        List<String> payloads = extractCDATAPayloadsFromString(parser.getText());
        // The first payload holds the invite message and the second holds the room name.
        if(payloads == null || payloads.size() != 2) {
            logger.warn("Invalid element found: " + parser.getText());
        } else {
            ext.setInviteMessage(extractInviteString(payloads.get(0)));
            ext.setRoomName(extractRoomNameString(payloads.get(1)));
        }
    }

    /**
     * extractCDATAPayloadsFromString
     *
     * @param val string to process
     * @return List<String> list of Base64 decoded cdata payloads
     */
    private List<String> extractCDATAPayloadsFromString(String val) {
        List<String> payloads = new ArrayList<String>();
        // The lazy match stops at the first ']', so a payload ends there, and empty CDATA[]
        // sections are not matched. Decoded bytes become a String in the platform default charset.
        Pattern p = Pattern.compile("CDATA\\[(.+?)\\]");
        Matcher m = p.matcher(val);

        while (m.find()) {
            payloads.add(new String(Base64.decode(m.group(1))));
        }

        return payloads;
    }

    /**
     * extractInviteString
     *
     * @param input decoded invite payload
     * @return returns string after the first line break and before the last line break
     */
    private String extractInviteString(String input) {

        if (input == null) {
            return null;
        }

        if (!input.contains(LINE_BREAK)) {
            return null;
        }

        // Example: for "Hi<br>Join us<br>", indexOf is 2, start becomes 6 and lastIndexOf is 13,
        // which gives "Join us".
        int start = input.indexOf(LINE_BREAK) + LINE_BREAK.length();

        start = (start < 0) ? 0 : start;

        return (input.substring(start, input.lastIndexOf(LINE_BREAK)));
    }

    /**
     * extractRoomNameString
     *
     * @param input decoded payload containing CDATA sections
     * @return returns the room name, taken from the third CDATA section
     */
    private String extractRoomNameString(String input) {

        if (input == null) {
            return null;
        }

        if (!input.contains("CDATA[")) {
            return null;
        }

        Pattern p = Pattern.compile("CDATA\\[(.+?)\\]");
        Matcher m = p.matcher(input);

        // Matches are counted from 1, so only the third CDATA section is kept. With fewer than
        // three sections the result is null.
        int count = 1;
        String name = null;

        while (m.find()) {
            if (count++ == 3) {
                name = m.group(1);
            }
        }

        return name;
    }

}
