/*
 * Turns an incoming history element into a GroupChatHistoryPacket for Smack's IQ parsing. parseIQ
 * expects the parser to sit on the history start tag and copies its count, direction and start
 * attributes. It then walks events until the matching history end tag, handing each message start
 * tag to parseItem, which builds a Message with PacketParserUtils and appends it. Messages are
 * collected only when the history element carries this packet's namespace; otherwise the
 * attributes are kept and the children skipped. Any failure is logged and yields null rather than
 * an exception.
 */
package com.cisco.uc.core.provider.instantmessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

public class GroupChatHistoryPacketExtensionProvider implements IQProvider {
    final Log logger = LogFactory.getLog("CUPProvider");


    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {

        GroupChatHistoryPacket historyExtension = new GroupChatHistoryPacket();

        logger.debug("Received IJEP-035 Item");

        try {

            if (parser == null) {
                logger.error ("Error, encountered, parser is null. Exiting.");
                return null;
            }

            // Kept as the stop marker: the loop ends at the first end tag whose name equals this
            // one.
            String endTag = parser.getName();
            if(!GroupChatHistoryPacket.ELEMENTNAME.equals(endTag)) {
                logger.error ("Invalid element: " + endTag + " .Expected <" + GroupChatHistoryPacket.ELEMENTNAME + ">. Exiting.");
                return null;
            }

            // get the attribute values
            String count = parser.getAttributeValue(null, "count");
            String direction = parser.getAttributeValue(null, "direction");
            String start = parser.getAttributeValue(null, "start");

            historyExtension.setCount(count);
            historyExtension.setDirection(direction);
            historyExtension.setStart(start);

            boolean done = false;
            // Checked once on the history element itself, so its children are all read or all
            // ignored together.
            boolean isHistoryMessage = checkIsHistoryMessage(parser);

            while (!done) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    if (isHistoryMessage && "message".equals(parser.getName())) {
                        parseItem(historyExtension, parser);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (endTag.equals(parser.getName())) {
                        done = true;
                    }
                }
            }
            return historyExtension;

        }
        catch (Throwable t) {
            // Because Throwable is caught, even parser errors reach the caller as a null result,
            // never as the declared Exception.
            logger.error("Error encountered while parsing history message", t);
            return null;
        }
    }

    private boolean checkIsHistoryMessage(XmlPullParser parser) {
        boolean isHistory = GroupChatHistoryPacket.NAMESPACE.equals(parser.getNamespace())
                            ? true
                            : false;
        return isHistory;
    }

    private void parseItem (GroupChatHistoryPacket historyExtension, XmlPullParser parser) throws Exception{

        if(!"message".equals(parser.getName())) {
            logger.error ("Error parsing history message. Expected <message> but found: " + parser.getName());
            return;
        }

        // parseMessage reads through the message's own end tag, so the outer loop resumes after
        // it.
        Message historyMessage = (Message)PacketParserUtils.parseMessage(parser);
        if (historyMessage != null) {
            historyExtension.addMessage(historyMessage);
        }
    }
}
