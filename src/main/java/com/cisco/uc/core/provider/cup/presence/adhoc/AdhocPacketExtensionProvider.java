/*
 * Parses the pubsub "items" element of an adhoc presence event into an AdhocPresenceItem.
 * parseExtension checks the element name and reads the node attribute once with
 * checkIsTempPresence. It then walks parser events until the matching end tag and hands each
 * "item" to parseItem, which reads the enclosed presence stanza. Null is returned for a wrong
 * element, a retraction, a different node or any error, so callers only get an extension for the
 * temp-presence node.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Extracts the "items" element from the received stanza. Builds the AdhocPresenceItem
 * extension object from nested elements in "items". Returns this extension object.
 */
public class AdhocPacketExtensionProvider implements PacketExtensionProvider
{
    final Log logger = LogFactory.getLog("CUPProvider");

    public PacketExtension parseExtension(XmlPullParser parser) throws Exception
    {
        AdhocPresenceItem adhocExtension = null;

        boolean isTempPresence = false;

        logger.debug("Received IJEP-0069 Item");

        try
        {
            if (parser == null)
            {
                logger.error("Error, encountered, parser is null. Exiting.");
                return null;
            }
            // Holds the start element's name; the loop below stops on the end tag with this same
            // name.
            String endTag = parser.getName();

            if (!"items".equals(endTag))
            {
                logger.error("Invalid element: <" + endTag + "> .Expected <items>. Exiting.");
                return null;
            }

            adhocExtension = new AdhocPresenceItem();

            boolean done = false;
            // Must be read now, while the parser still sits on the items start tag, because the
            // node attribute belongs to that tag.
            isTempPresence = checkIsTempPresence(parser);

            // Events are consumed up to the closing tag even for other nodes, so the parser is
            // always left past this element.
            while (!done)
            {
                int eventType = parser.next();

                if (eventType == XmlPullParser.START_TAG)
                {
                    // A retraction anywhere inside ends parsing at once with no extension.
                    if ("retract".equals(parser.getName()))
                    {
                        return null;
                    }
                    else if ((isTempPresence) && ("item".equals(parser.getName())))
                    {
                        parseItem(adhocExtension, parser);
                    }
                }
                else if (eventType == XmlPullParser.END_TAG)
                {
                    if (endTag.equals(parser.getName()))
                    {
                        done = true;
                    }
                }
            }
        }
        catch (Throwable t)
        {
            // Any Throwable, including parse errors raised by parseItem, is logged and turned into
            // a null result.
            logger.error("Error encountered while parsing adhoc presence", t);
            return null;
        }
        return (isTempPresence) ? adhocExtension : null;
    }

    private boolean checkIsTempPresence(XmlPullParser parser)
    {
        String nodeString = parser.getAttributeValue("", "node");
        if (AdhocPresenceItem.node.equals(nodeString))
        {
            return true;
        }
        return false;
    }

    private void parseItem(AdhocPresenceItem adhocExtension, XmlPullParser parser)
        throws Exception
    {
        // nextTag skips whitespace and moves to the item's first child, which must be a presence
        // start tag.
        int eventType = parser.nextTag();

        if (eventType == XmlPullParser.START_TAG)
        {
            if (!"presence".equals(parser.getName()))
            {
                logger.error("Error parsing adhoc presence. Expected <presence> but found: "
                            + parser.getName());
                return;
            }

            // parsePresence reads the whole presence element, so the outer loop resumes after it.
            Presence presence = PacketParserUtils.parsePresence(parser);

            if (presence != null)
            {
                adhocExtension.addPresence(presence);
            }
        }
        else
        {
            logger.error("Unknown format: " + parser.getText());
        }
    }
}
