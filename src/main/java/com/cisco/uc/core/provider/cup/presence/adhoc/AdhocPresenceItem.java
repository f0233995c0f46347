/*
 * Holds the presences parsed from one temp-presence item and exposes them as a packet extension in
 * the temp-presence node namespace.
 */
package com.cisco.uc.core.provider.cup.presence.adhoc;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;

/**
 * Record for holding the presences contained in an adhoc presence item.
 */
public class AdhocPresenceItem implements PacketExtension
{
    public static final String node = "http://webex.com/connect/temp-presence";
    /**
     * Insertion-ordered, so getPresences yields presences in the order parseItem added them.
     */
    private Set<Presence> presences = new LinkedHashSet<Presence>();

    public AdhocPresenceItem()
    {
    }

    public String getElementName()
    {
        return "item";
    }

    public String getNamespace()
    {
        return node;
    }

    public String toXML()
    {
        return null;
    }

    public Set<Presence> getPresences()
    {
        return presences;
    }

    public void addPresence(Presence presence)
    {
        presences.add(presence);
    }
}
