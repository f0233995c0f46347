/*
 * Holds the parsed contents of one presence tuple as mutable fields, filled through setters while
 * a document is read. The setters store values as given, without parsing or checks, so status and
 * timestamp stay the raw text of the document. toString prints every field for logging.
 */
package com.cisco.uc.core.provider.cup.presence;

/**
 * One PIDF &lt;tuple&gt; of a presence document: the id of the publishing client, its basic
 * status, contact and timestamp, its service capabilities (servcaps) and user-input state.
 * PIDFExtensionProvider fills it while parsing and PIDFExtension holds it.
 */
public class Tuple {

    /*
     * Service capabilities that may be listed inside <servcaps>. Names are matched to element
     * names ignoring case.
     */
    public enum ServiceTypes {
        AUDIO,
        VIDEO,
        TEXT
    }

    /**
     * The namespace the tuple was read under, stored as given.
     */
    private String nameSpace;
    private String id;
    /**
     * Raw basic status text as read; it is not mapped to any enum here.
     */
    private String status;
    private String contact;
    /**
     * A primitive double, so a tuple without a priority reads as 0.0.
     */
    private double priority;
    /**
     * Kept as the original text; nothing here parses it into a date.
     */
    private String timeStamp;
    /**
     * Raw user-input text, null when the document had none.
     */
    private String userInput;
    /**
     * Each capability flag is false until a setter marks it.
     */
    private boolean audio;
    private boolean video;
    private boolean text;
    /**
     * Not one of the ServiceTypes; it is set separately from the servcaps flags.
     */
    private boolean dnd;

    /**
     * Sets the same false values Java would give anyway, making the starting state explicit.
     */
    public Tuple() {
        audio = false;
        video = false;
        text = false;
        dnd = false;
    }

    @Override
    public String toString() {
        // Unset strings print as "null", for example "{id=null, nameSpace=null, ..., priority=0.0,
        // ..., dnd=false}".
        StringBuffer sb = new StringBuffer();
        sb.append("{id=").append(id).append(", ");
        sb.append("nameSpace=").append(nameSpace).append(", ");
        sb.append("status=").append(status).append(", ");
        sb.append("contact=").append(contact).append(", ");
        sb.append("priority=").append(priority).append(", ");
        sb.append("timeStamp=").append(timeStamp).append(", ");
        sb.append("userInput=").append(userInput).append(", ");
        sb.append("audio=").append(audio).append(", ");
        sb.append("video=").append(video).append(", ");
        sb.append("text=").append(text).append(", ");
        sb.append("dnd=").append(dnd).append("}");
        return sb.toString();
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    /**
     * Any double is accepted, including negative or NaN values.
     */
    public void setPriority(double priority) {
        this.priority = priority;
    }

    public double getPriority() {
        return priority;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public String getUserInput() {
        return userInput;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isVideo() {
        return video;
    }

    public void setText(boolean text) {
        this.text = text;
    }

    public boolean isText() {
        return text;
    }

    public void setDnd(boolean dnd) {
        this.dnd = dnd;
    }

    public boolean isDnd() {
        return dnd;
    }
}
