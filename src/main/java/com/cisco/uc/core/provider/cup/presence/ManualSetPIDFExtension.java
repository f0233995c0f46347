/*
 * Builds the PIDF presence element that sets one manual state for an entity, as a Smack packet
 * extension. The constructor fixes the entity, person id and state, and only the note can change
 * later. toString returns the same XML as toXML.
 */
package com.cisco.uc.core.provider.cup.presence;

import com.cisco.uc.core.provider.cup.addressutils.JID;
import com.cisco.uc.core.provider.cup.utils.XMPPEscape;

import org.jivesoftware.smack.packet.PacketExtension;

public class ManualSetPIDFExtension implements PacketExtension {

    public static final String namespace = "urn:ietf:params:xml:ns:pidf";
    public static final String element = "presence";
    private JID entity;
    private String id;
    private ManualStates setStateTo;
    private String note;

    /**
     * Each constant's name is written as written, as the empty element inside activities: busy
     * gives <busy/>. Renaming a constant changes what is sent.
     */
    public enum ManualStates {
        available, busy, unavailable, dnd, clear, away;
    }

    public ManualSetPIDFExtension(JID entity, String id, ManualStates setStateTo, String note) {
        this.entity = entity;
        this.id = id;
        this.setStateTo = setStateTo;
        this.note = note;
    }

    public String getElementName() {
        return element;
    }
    
    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toString() {
        return toXML();
    }
    
    /**
     * The note element appears only when the note is non-null. Entity and id pass through
     * String.valueOf, so a null one becomes the text "null" rather than throwing. Example with
     * values needing no escaping, entity a@b, id p1, busy, no note: <presence entity="sip:a@b"
     * xmlns="urn:ietf:params:xml:ns:pidf"><person
     * id="p1"><activities><busy/></activities><class>manual</class></person></presence>.
     */
    public String toXML() {
        String pidf;
        String noteString= "";
        if (note != null)
        {
            noteString = "<note>" + XMPPEscape.escapeForXML(note) + "</note>";
        }
        pidf = "<" + getElementName() + 
               " entity=\"sip:" + XMPPEscape.escapeForXML(String.valueOf(entity)) + "\"" +
               " xmlns=\"" + getNamespace() + "\">" +
                 "<person id=\"" + XMPPEscape.escapeForXML(String.valueOf(id)) + "\">" + 
                   "<activities>" +
                     "<" + setStateTo + "/>" +
                   "</activities>" + 
                   "<class>manual</class>" + 
                   noteString +
                 "</person>" +
               "</" + getElementName() + ">"; 
        return pidf;
    }

    public void setNote(String note)
    {
        this.note = note;
    }
    
    public String getNote()
    {
        return note;
    }
}
