package com.cisco.uc.core.provider.cup.entitycapabilities;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * @brief Implementation of PacketExtensionProvider. The job of this class is to parse the provided
 * packet extension and return a Java packet extension.
 *
 */
public class EntityCapsExtensionProvider implements PacketExtensionProvider {
    final Log logger = LogFactory.getLog("CUPProvider");

    public EntityCapsExtensionProvider() {
        logger.debug("Creating EntityCapsExtensionProvider instance");
    }

    /**
     * Returns null only if parsing throws. Missing attributes still produce an extension holding
     * null values.
     */
    public PacketExtension parseExtension(XmlPullParser parser) {
        EntityCapsExtension caps = null;

        try {
            String hash = parser.getAttributeValue(null, "hash");
            String node = parser.getAttributeValue(null, "node");
            String version = parser.getAttributeValue(null, "ver");

            // Log if any of these attributes are missing
            if (!StringUtils.isNotBlank(hash) || !StringUtils.isNotBlank(node) || !StringUtils.isNotBlank(version)) {
                logger.debug("Invalid Entity Capability data received: hash=" + hash + ",node=" + node + ",ver="
                        + version);
            }

            caps = new EntityCapsExtension(node, version, hash);
            
            // Advances to the next END_TAG. That tag is this element's own only when the element
            // has no child elements.
            while (parser.next() != XmlPullParser.END_TAG) {
                // Skip the rest...
            }

        } catch (Throwable t) {
            logger.error("Error encountered while parsing Entity capabilities", t);
        }

        return caps;
    }

}
