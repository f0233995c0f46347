/*
 * Parses a count IQ reply into a GroupChatHistoryMessageCountPacket: parseIQ expects the parser on
 * the count start tag, steps once to its text and stores that text unparsed as the count. Each
 * failure, whether a null parser, a wrong position or element, missing text or any thrown error,
 * is logged and returns null instead of propagating.
 */
package com.cisco.uc.core.provider.instantmessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class GroupChatHistoryMessageCountPacketExtensionProvider implements IQProvider {
  final Log logger =  LogFactory.getLog("CUPProvider");
  public IQ parseIQ(XmlPullParser parser) throws Exception {
        GroupChatHistoryMessageCountPacket historyExtension = new GroupChatHistoryMessageCountPacket();
        logger.debug("Received IJEP-035 Group Chat History Message Count Packet ");
        try {
             if(parser == null) {
                logger.error("Error, encountered, parser is null. Exiting.");
                return null;
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                logger.error("Incorrect parser position: " + parser.getName() + " .Expected START_TAG");
                return null;
            }
            if(GroupChatHistoryMessageCountPacket.ELEMENTNAME.equals(parser.getName())) {
                //Move to the element's text
                parser.next();
                // The single next() above reaches text only when it directly follows the start
                // tag; an empty count element yields END_TAG and is rejected here.
                if(XmlPullParser.TEXT != parser.getEventType()) {
                   logger.error("No text found!");   
                   return null;
                }
                String count = parser.getText();
                historyExtension.setCount(count);
                return historyExtension;
            } else {
                logger.error("Invalid element: " + parser.getName() + " .Expected <count>. Exiting.");
                return null;
            }
        } catch(Throwable t) {
            logger.error("Error encountered while parsing history message", t);
            return null;

        }
    }
        
}
