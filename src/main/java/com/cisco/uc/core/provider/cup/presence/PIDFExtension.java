/*
 * Holds a user's shared status and turns it into a PIDF presence element for Smack. Callers fill
 * the fields and change the Activities object from getActivities in place. toXML then reads those
 * flags when it is called. Type, priority, userInput, tuples and the preferred phone fields are
 * carried only as data: toXML never writes them, and toString logs some of them.
 */
package com.cisco.uc.core.provider.cup.presence;

import com.cisco.uc.core.provider.cup.utils.XMPPEscape;

import java.util.HashSet;
import java.util.Set;

import org.jivesoftware.smack.packet.PacketExtension;

/*
 * PIDF presence extension used for sharing status.
 */
public class PIDFExtension implements PacketExtension { 
    
    /**
     * Set to OCS by the constructor. Only toString reads it, so it never changes the XML.
     */
    private Type type;
    
    private double priority;
    private String displayName;
    private String userInput;
    
    /**
     * Created once per extension and handed out by reference from getActivities. Edits made
     * through that reference are what toXML serializes.
     */
    private Activities activities = new Activities();
    private String entity;
    private String note;
    private String personId;
    /**
     * Stays null until setTuples or addTuple is called, and toString prints "null" in that case.
     */
    private Set<Tuple> tuples;
    private String preferredPhoneType;
    private boolean isPreferredNumberTypeSet;

    public static final String ELEMENTNAME = "presence";
    public static final String NAMESPACE = "urn:ietf:params:xml:ns:pidf";
    
    public enum Type {
    	CUP, OCS
    }

    /**
     * preferredPhoneType starts as an empty string, not null, so toString shows it blank until it
     * is set.
     */
    public PIDFExtension() {
        this.type = Type.OCS;
        preferredPhoneType = "";
        isPreferredNumberTypeSet = false;
    }
    
    /**
     * Type must be non-null here, because type.name() is dereferenced. Entity, priority, userInput
     * and isPreferredNumberTypeSet are left out of this text.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("type=").append(type.name()).append(", ");
        sb.append("activities=").append(activities.toString()).append(", ");
        sb.append("note=").append(note).append(", ");
        sb.append("personId=").append(personId).append(", ");
        sb.append("preferredPhoneType=").append(preferredPhoneType).append(", ");
        sb.append("displayName=").append(displayName).append(", ");
        sb.append("tuples=[");
        if (tuples != null) {
            for (Tuple tuple : tuples) {
                sb.append(tuple.toString());
            }
        } else sb.append("null");
        sb.append("]");

        return sb.toString();
    }

    /**
     * Note comes before the manual class marker inside person. Meeting, idle and display name are
     * written only when they are set. Example: presence Away, phone available, not on the phone,
     * IM available gives
     * <activities><away/><phone-status>available</phone-status><im-status>available</im-status></activities>.
     */
    public String toXML() {
        String noteStr = (this.note == null) ? "" : "<note>" + XMPPEscape.escapeForXML(this.note) + "</note>";
        String manual = activities.isActivityClassManual() ? "<class>manual</class>" : "";
        String phoneStatus = activities.isPhoneStatusAvailable() ? "<phone-status>available</phone-status>" : "<phone-status>unavailable</phone-status>";
        // Being on the phone replaces the phone-status element entirely, so both are never sent
        // together.
        phoneStatus = activities.isOnThePhone() ? "<on-the-phone/>" : phoneStatus;
        String imStatus = activities.isImAvailable() ? "<im-status>available</im-status>" : "<im-status>unavailable</im-status>";
        String inMeeting = activities.isInAMeeting() ? "<meeting/>" : "";
        String idle = activities.isUserInputIdle() ? "<user-input>idle</user-input>" : "";
        String displayNameStr = (getDisplayName() !=null) ? ("<display-name xmlns='urn:ietf:params:xml:ns:pidf:cipid'>" + XMPPEscape.escapeForXML(displayName) + "</display-name>") : "";
        
        StringBuffer sb = new StringBuffer();
        sb.append("<" + ELEMENTNAME);
        sb.append(" entity='").append(XMPPEscape.escapeForXML(getEntity())).append("' xmlns='").append(NAMESPACE).append("'>");
        sb.append("<person id='").append(XMPPEscape.escapeForXML(this.personId)).append("' xmlns='urn:cisco:params:xml:ns:pidf:rpid'>").append(noteStr).append(manual);
        // The enum name is lowercased, so DND becomes <dnd/>. Activities starts at Unknown, which
        // gives <unknown/> until setPresence is called.
        sb.append("<activities><").append(activities.getPresence().toString().toLowerCase()).append("/>");
        sb.append(phoneStatus).append(imStatus).append(inMeeting).append(idle);
        sb.append("</activities></person>");
        sb.append(displayNameStr);
        sb.append("</" + ELEMENTNAME + ">"); 

        return sb.toString();
    }
    
    public String getElementName() {
        return ELEMENTNAME;
    }
    
    public String getNamespace() {
        return NAMESPACE;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
    
    public void setPriority(double priority) {
        this.priority = priority;
    }

    public double getPriority() {
        return priority;
    }
    
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
    
    public Activities getActivities() {
        return activities;
    }
    
    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public String getUserInput() {
        return userInput;
    }

    /**
     * Keeps the caller's set itself, so a later addTuple writes into that same set.
     */
    public void setTuples(Set<Tuple> tuples) {
        this.tuples = tuples;
    }
    
    /**
     * A null tuple is ignored. The set is created on the first add, and HashSet stores a tuple
     * that matches an existing one by equals and hashCode only once.
     */
    public void addTuple(Tuple tuple) {
        if (tuple==null) return;
        if (tuples==null) tuples = new HashSet<Tuple>();// Lazy initialization
        tuples.add(tuple);
    }

    public Set<Tuple> getTuples() {
        return tuples;
    }
    
    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonId() {
        return personId;
    }
        
    public void setPreferredPhoneType(String preferredPhoneType)
    {
        this.preferredPhoneType = preferredPhoneType;
    }
    
    public String getPreferredPhoneType()
    {
        return preferredPhoneType;
    }
       
    /**
     * Kept apart from preferredPhoneType and not checked against it; neither value reaches toXML.
     */
    public void setIsPreferredNumberTypeSet(boolean flag)
    {
        isPreferredNumberTypeSet = flag;
    }
    
    public boolean isPreferredNumberTypeSet()
    {
        return isPreferredNumberTypeSet;
    }

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}
    
}
