package com.cisco.uc.core.common.presence;

import java.util.HashSet;
import java.util.Set;

/**
 *
 * List of all capabilities that client understands as defined in XEP-0115:Entity
 * Capabilities.
 *
 *
 */
public enum EntityCaps {

    /** http://jabber.org/protocol/muc */
    MULTI_USER_CHAT,

    /** jabber:client */
    P2PIM,

    /** http://jabber.org/protocol/caps */
    CAPS,

    /** http://jabber.org/protocol/xhtml-im */
    RICHTEXT,

    /** http://jabber.org/protocol/chatstates */
    CHATSTATES,

    /** urn:ietf:params:xml:ns:pidf */
    PIDF,
    
    /** jid\20escaping */
    JIDESCAPING,
   
    /** http://jabber.org/protocol/disco#info */
    DISCOINFO,
    
    /** jabber:x:event */
    EVENT;

    private static final String muc = "http://jabber.org/protocol/muc";
    private static final String caps = "http://jabber.org/protocol/caps";
    private static final String richtext = "http://jabber.org/protocol/xhtml-im";
    private static final String chatstates = "http://jabber.org/protocol/chatstates";
    private static final String discoinfo = "http://jabber.org/protocol/disco#info";
    private static final String event = "jabber:x:event";
    private static final String pidf = "urn:ietf:params:xml:ns:pidf";
    /**
     * In the Java literal the escaped backslash stands for one backslash, so the value is jid, a
     * backslash, 20, escaping.
     */
    private static final String jidescape = "jid\\20escaping";
    private static final String p2pim = "jabber:client";

    /** Given an EntityCaps value, will return the corresponding XMPP namespace.
     *  If none is found OR not supporting it, returns null.
     *
     * @param cap EntityCaps value
     * @return String containing xmpp namespace, or null
     */
    public static String mapEntityCapToXMPPNamespace( EntityCaps cap) {
        // A null cap throws NullPointerException; every constant currently has a namespace, so the
        // default branch returns null.
        switch (cap) {
            case MULTI_USER_CHAT:
                return muc;

            case CAPS:
                return caps;

            case RICHTEXT:
                return richtext;

            case CHATSTATES:
                return chatstates;

            case PIDF:
                return pidf;

            case JIDESCAPING:
                return jidescape;
                
            case DISCOINFO:
                return discoinfo;
                
            case EVENT:
                return event;
            case P2PIM:
            	return p2pim;
            default:
                return null;
        }
    }

    /** Given a namespace, will return the corresponding EntityCaps.
     * If the namespace is not supported by EntityCaps, null is returned
     *
     * @param namespace String containing the namespace
     * @return EntityCaps value, or null
     */
    public static EntityCaps mapXMPPNamespaceToEntityCap( String namespace) {
        // The match ignores case, and a null namespace matches nothing and returns null.
        if (p2pim.equalsIgnoreCase(namespace) ) {
            return P2PIM;
        }
        if (muc.equalsIgnoreCase(namespace) ) {
            return MULTI_USER_CHAT;
        }
        if (richtext.equalsIgnoreCase(namespace) ) {
            return RICHTEXT;
        }
        if (caps.equalsIgnoreCase(namespace) ) {
            return CAPS;
        }
        if (chatstates.equalsIgnoreCase(namespace) ) {
            return CHATSTATES;
        }
        if (pidf.equalsIgnoreCase(namespace) ) {
            return PIDF;
        }
        if (jidescape.equalsIgnoreCase(namespace) ) {
            return JIDESCAPING;
        }
        if (discoinfo.equalsIgnoreCase(namespace) ) {
            return DISCOINFO;
        }
        if (event.equalsIgnoreCase(namespace) ) {
            return EVENT;
        }
        
        return null;
    }
    
    /**
     * Capabilities that Client needs from a contact to be actionable.
     * @return a set of EntityCaps entities which are required by the client
     */
    public static Set<EntityCaps> getClientActionableEntityCapabilities () {
         // A new mutable set is built on each call, so callers may modify it without affecting
         // other callers.
         Set<EntityCaps> caps= new HashSet<EntityCaps>();
         caps.add(P2PIM);
         caps.add(RICHTEXT);
         caps.add(MULTI_USER_CHAT);
         return caps;
    }

    /** Converts a set of namespaces into their corresponding EntityCaps values.
     * If any of the namespaces are not recognized or supported, they are
     * ignored.
     *
     * @param capabilities set of String namespaces
     * @return set of EntityCaps
     */
    public static Set<EntityCaps> convertKnownNameSpacesToEntityCapsEnums(
            Set<String> capabilities) {
        Set<EntityCaps> caps = new HashSet<EntityCaps>();
        // A null set throws NullPointerException. Namespaces differing only in case collapse to
        // one value.
        for (String cap : capabilities) {
            EntityCaps currentCap = mapXMPPNamespaceToEntityCap(cap);
            if (currentCap != null) {
                caps.add(currentCap);
            }
        }

        return caps;
    }
}
