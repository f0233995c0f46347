/*
 * Marker extension that AdhocPresenceListener adds to the presences it forwards, so they can be
 * recognised by its +marker namespace.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import org.jivesoftware.smack.packet.PacketExtension;

public class AdhocPresencePacketExtension implements PacketExtension
{
    public static final String NAMESPACE = "http://webex.com/connect/temp-presence" + "+marker";

    public AdhocPresencePacketExtension()
    {
    }

    public String getElementName()
    {
        return null;
    }

    public String getNamespace()
    {
        return NAMESPACE;
    }

    public String toXML()
    {
        return null;
    }
}
