/*
 * Turns an incoming x element in the custom status namespace back into a
 * CustomStatusPacketExtension for Smack, returning null when the parser or element name is wrong.
 */
package com.cisco.uc.core.provider.cup.presence.webex;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

public class CustomStatusPacketExtensionProvider implements PacketExtensionProvider {
    final Log logger = LogFactory.getLog("CUPProvider");
    
    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {

        String eName = null;
        
        // Validate parser
        if (parser == null) {
            logger.error("Error, encountered, parser is null. Exiting.");
            return null;
        }
        
        // Validate the element name. Must be "x"
        eName = parser.getName();
        
        if (!"x".equals(eName)) {
            logger.error("Invalid element: " + eName + " .Expected <x>. Exiting.");
            return null;
        }
        
        // Proceed, parser looks good
        CustomStatusPacketExtension cspe = null;
        try {
            cspe = new CustomStatusPacketExtension();
            
            // Only the first attribute is examined, so if var is not at index 0 the value stays
            // null.
            String name = parser.getAttributeName(0);
            
            if ("var".equalsIgnoreCase(name)) {
                int x = Integer.parseInt(parser.getAttributeValue(0));
                cspe.setValue(x);
            }
            
        } catch (Throwable e) {
            // Any failure here, such as a non-numeric var or no attribute at all, is only logged,
            // and the extension is still returned with its value left null.
            logger.error("There was an error parsing a custom status packet", e);
        }
    
        return cspe;
    }

}
