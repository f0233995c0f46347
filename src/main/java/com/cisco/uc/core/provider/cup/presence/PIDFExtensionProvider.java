/*
 * Turns a PIDF presence document read from an XmlPullParser into a PIDFExtension, acting as a
 * Smack packet extension provider. parseExtension starts at the <presence> start tag, reads the
 * entity attribute, then walks events until the matching end tag, handing each person, tuple or
 * display-name start tag to its own method. Those methods advance the same parser past their
 * element and write into the shared PIDFExtension, or into a Tuple that is added to it once
 * </tuple> is reached. Person activities are walked recursively so that anything under <derived>
 * is stored as derived state. Element dispatch compares names ignoring case, while the value
 * checks inside <activities> compare exactly, and any exception during the walk makes
 * parseExtension log it and return null instead of a partly filled object.
 */
package com.cisco.uc.core.provider.cup.presence;

import java.io.EOFException;
import java.io.IOException;
import java.security.InvalidParameterException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds no per-parse state: its fields are constants and a logger, and every result goes into the
 * PIDFExtension created inside each parseExtension call.
 */
public class PIDFExtensionProvider implements PacketExtensionProvider {

    /**
     * Logs under the category name "CUPProvider" rather than this class's name, so its logging is
     * configured through that category.
     */
    final Log logger = LogFactory.getLog("CUPProvider"); //$NON-NLS-N$
    
    /**
     * Element names that the parsing methods compare against with StringUtils.equalsIgnoreCase;
     * some methods below use literal strings for the same names instead.
     */
    private final String displayNameStr="display-name";
    
   private final String tupleStr = "tuple";
    private final String personStr= "person";
    private final String activitiesStr = "activities";
    private final String statusStr = "status";
    private final String servcapsStr = "servcaps";
    private final String noteStr = "note";
    private final String userInputStr="user-input";
    private final String contactStr="contact";
    private final String timeStampStr="timestamp";
    private final String derivedStr="derived";
    private final String preferredPhone="preferred-phone";
    
    /**
     * Classifies a start tag met in the <presence> loop; an UNKNOWN element is only logged, and
     * because that loop keeps reading its children, a person, tuple or display-name nested inside
     * it is still processed.
     */
    enum TopLevelElements{
        PERSON,
        TUPLE_CUP,
        DISPLAY_NAME,
        UNKNOWN;
    }
    public PIDFExtensionProvider() {
        logger.debug("Creating PIDFExtensionProvider instance"); //$NON-NLS-N$
    }

    /**
     * Expects the parser to sit on the <presence> start tag; any other current element gives null
     * at once.
     */
    @Override
    public PacketExtension parseExtension(XmlPullParser parser) {
        boolean done = false;
        PIDFExtension pidf = null;
        int eventType;
        String name;
        String entity = "unknown";
        
        if (parser==null){
            logger.error("Error, encountered, parser is null. Exiting."); //$NON-NLS-N$
            return null;
        }
        
        // Kept for the end check below, which ends the walk at the end tag with this same name.
        name = parser.getName();
        if (!("presence".equals(name))){
            logger.error("Invalid element: "+name+" ."+"Expected <"+"presence"+">. Exiting."); //$NON-NLS-N$
            return null;
        }
        /* create new instance */
        pidf = new PIDFExtension();
        /* read entity attribute */
        if ("entity".equals(parser.getAttributeName(0)) && (parser.getAttributeValue(0) != null)) {
            entity = parser.getAttributeValue(0);
            pidf.setEntity(entity);
        }
        logger.debug("Parsing PIDF from: " + entity); //$NON-NLS-N$

        /* parse elements and attributes. Stop when we've encountered </presence> */
        while (!done) {
            try {
                eventType = parser.next();
                switch (eventType) {
                    case XmlPullParser.START_TAG:{
                        TopLevelElements elementNode = getTopLevelElementType(parser, pidf);
                        if(elementNode == TopLevelElements.UNKNOWN){
                            logger.warn("Unknown XML element: " + parser.getText()); //$NON-NLS-N$
                        }
                        switch(elementNode){
                            case PERSON:
                                processCUPPerson(parser, pidf);
                                break;
                            case TUPLE_CUP:
                                processCUPTuple(parser, pidf);
                                break;
                            case DISPLAY_NAME:
                                processDisplayName(parser, pidf);
                                break;
                            default:
                        }
                    }
                }
                if (eventType == XmlPullParser.END_TAG && name.equals(parser.getName())) {
                    done = true;
                }

            } catch (EOFException e) {
                // The three handlers act the same: log and return null, so a failure anywhere,
                // including the InvalidParameterException and NumberFormatException raised by
                // helpers below, discards the whole extension rather than returning partial data.
                logger.error("Error encountered while parsing: " + parser.getName(), e); //$NON-NLS-N$
                return null;
            } catch (XmlPullParserException e) {
                logger.error("Error encountered while parsing: " + parser.getName(), e); //$NON-NLS-N$
                return null;
            }
            catch (Exception e){
                logger.error("Error encountered while parsing: " + parser.getName(), e); //$NON-NLS-N$
                return null;
            }
        }
        /*
         * done parsing, return object populated with data
         */
        if (logger.isDebugEnabled()) {
            logger.debug("PIDF parsing complete: " + pidf);
        }
        return pidf;
    }

    /**
     * Compares the current tag name ignoring case, so <Person> and <person> both select
     * processCUPPerson.
     */
    private TopLevelElements getTopLevelElementType(XmlPullParser parser, PIDFExtension pidf){
        if(StringUtils.equalsIgnoreCase(parser.getName(), this.personStr)){
            return TopLevelElements.PERSON;
        }
        if (StringUtils.equalsIgnoreCase(parser.getName(), this.tupleStr)){
            return TopLevelElements.TUPLE_CUP;
        }
        if (StringUtils.equalsIgnoreCase(parser.getName(), this.displayNameStr)){
            return TopLevelElements.DISPLAY_NAME;
        }
        return TopLevelElements.UNKNOWN;
    }
    
    /**
     * <p>
     * Processes PIDF data wrapped in <tuple> tags. Also parses all supported sub-elements. Parser will return on encountering </tuple>
     *
     * @param parser
     * @param pidf
     * @throws Exception 
     * @throws IOException 
     * @throws XmlPullParserException 
     */
    private void processCUPTuple(XmlPullParser parser, PIDFExtension pidf) throws XmlPullParserException, IOException, Exception {
        /* parser should be at <tuple> */
        int eventType;
        Tuple tuple;
        // Dispatch from parseExtension has already matched "tuple", so this check guards only
        // direct calls; the exception it throws is caught by parseExtension.
        if (!"tuple".equalsIgnoreCase(parser.getName())) {
            logger.error("Invalid element name: " + parser.getName() + ", expected: " + "tuple"); //$NON-NLS-N$
            throw new InvalidParameterException("Element name is not tuple");
        }
        tuple = new Tuple();
        if (parser.getNamespace() != null) {
            tuple.setNameSpace(parser.getNamespace());
        }
        // Like the entity attribute, the id is taken only when it is the first attribute.
        if ("id".equalsIgnoreCase(parser.getAttributeName(0))) {
            tuple.setId(parser.getAttributeValue(0));
        }
       // Reads every event until </tuple>; end tags of children pass through because only the name
       // "tuple" ends the loop. The event each helper returns is overwritten by the next() at the
       // top, so it only marks where that helper left the parser.
       while(true){
           eventType = parser.next();
           if(eventType==XmlPullParser.END_TAG){
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.tupleStr)){
               break;
           }
           }
           if(eventType==XmlPullParser.START_TAG){
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.contactStr)){
                   eventType = this.parseContact(parser, tuple, eventType);
                   continue;
               }
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.servcapsStr)){
                   eventType = this.parseServeCaps(parser, tuple, eventType);
                   continue;
               }
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.userInputStr)){
                   eventType =  this.parseUserInput(parser, tuple, eventType);
                   continue;
               }
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.statusStr)){
                   eventType = this.parseCUPStatus(parser, tuple, eventType);
                   continue;
               }
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.timeStampStr)){
                   eventType=this.parseTimeStamp(parser, tuple, eventType);
                   continue;
               }
               
               // Reads only the first child tag of <activities>; if it is <dnd> the tuple's dnd
               // flag is set, and remaining children are passed over by the main loop. nextTag
               // skips whitespace but throws XmlPullParserException on other text, which makes
               // parseExtension return null.
               if(StringUtils.equalsIgnoreCase(parser.getName(), this.activitiesStr)){
                   eventType = parser.nextTag();
                   if(eventType == XmlPullParser.START_TAG) {
                       if(StringUtils.equalsIgnoreCase(parser.getName(), "dnd")) {
                           tuple.setDnd(true);
                       }
                   }
               }
           }
       }
       // The tuple is added only after </tuple> is reached, so a tuple whose walk throws is never
       // added.
       pidf.addTuple(tuple);
    }
    
    /**
     * Leaves the parser on the text event, or on </display-name> for an empty element, which
     * leaves the display name unset; a later <display-name> replaces an earlier one.
     */
    private int processDisplayName(XmlPullParser parser, PIDFExtension pidf) throws InvalidParameterException,
    XmlPullParserException,
    IOException{
        int eventType;
        if (StringUtils.equalsIgnoreCase(parser.getName(), this.displayNameStr)) {
            eventType=parser.next();
            if(eventType==XmlPullParser.TEXT){
                String name = parser.getText();               
               pidf.setDisplayName(name);
            }
            return eventType;
        }
        throw new InvalidParameterException("Element name is not display-name");
    }
    
    /**
     * Process data for server cupi type presence: wrapped by <person>.....</person> tags.
     * 
     * @param parser
     * @param pidf
     * @throws IOException
     * @throws XmlPullParserException
     */
    private int processCUPPerson(XmlPullParser parser, PIDFExtension pidf)throws InvalidParameterException, 
                                                                             XmlPullParserException,
                                                                             IOException{
        int eventType;
        
        if (!"person".equalsIgnoreCase(parser.getName())) {
            logger.error("Invalid element name: " + parser.getName() + ", expected: " + "person"); //$NON-NLS-N$
            throw new InvalidParameterException("Element name is not person");
        }
        // Meeting a <person> at all marks the extension as CUP type, even if the element has no
        // children.
        pidf.setType(PIDFExtension.Type.CUP);
        // The person id, like the tuple id, is read only from the first attribute.
        if ("id".equalsIgnoreCase(parser.getAttributeName(0))) {
            pidf.setPersonId(parser.getAttributeValue(0));
        }
        
        
        // Loops until </person>; helpers stop at their own element's end or text, and end tags of
        // other names are ignored here.
        while (true) {
            eventType = parser.next();
            if (eventType == XmlPullParser.END_TAG){
                if(StringUtils.equalsIgnoreCase(parser.getName(), this.personStr)){
                break;
            }
            }
            if (eventType == XmlPullParser.START_TAG) {
                if(StringUtils.equalsIgnoreCase(parser.getName(), this.activitiesStr)){
                    eventType = this.parseCUPActivities(parser, pidf, eventType);
                    continue;
                }
                if(StringUtils.equalsIgnoreCase(parser.getName(), this.noteStr)){
                    eventType = this.parseNote(parser, pidf, eventType);
                    continue;
                }
                if(StringUtils.equalsIgnoreCase(parser.getName(), this.preferredPhone)){
                    eventType = parsePreferredPhone(parser, pidf, eventType);
                    continue;
                }
                // A <class> element reached by this loop can mark the activity class manual; the
                // tag name ignores case, but the value must be exactly "manual".
                if(StringUtils.equalsIgnoreCase(parser.getName(), "class")){
                    
                    eventType = parser.next();    
                    if(eventType == XmlPullParser.TEXT){
                       if("manual".equals(parser.getText())) {
                        pidf.getActivities().setActivityClassManual(true);
                       }
                    }                    
                }
            }
        }
        // Always the END_TAG of person here, since the loop exits only through the break.
        return eventType;
    }

    /**
     * Stores only the first text event of <note>; an empty note leaves the note unset, and a
     * second <note> replaces the first.
     */
    private int parseNote(
            XmlPullParser parser,
            PIDFExtension pidf,
            int eventType) throws InvalidParameterException, XmlPullParserException, IOException {
        if (StringUtils.equalsIgnoreCase(parser.getName(), this.noteStr)){
            eventType = parser.next();    
            if (eventType == XmlPullParser.TEXT){
                String note = parser.getText();
                pidf.setNote(note);
            }
            return eventType;
        }
        throw new InvalidParameterException("Element name is not note");
        
    }
    
    /**
     * The preferred-number flag is raised only together with a text value, so an empty
     * <preferred-phone/> leaves both the type and the flag untouched.
     */
    private int parsePreferredPhone(
            XmlPullParser parser,
            PIDFExtension pidf,
            int eventType) throws  XmlPullParserException, IOException{
        if(StringUtils.equalsIgnoreCase(parser.getName(), this.preferredPhone)){
            eventType = parser.next();
            if(eventType == XmlPullParser.TEXT) {
                pidf.setPreferredPhoneType(parser.getText());
                pidf.setIsPreferredNumberTypeSet(true);
            }
            return eventType;
        }
        throw new InvalidParameterException("Element name is not preferred-phone");
    }
    
    /**
     * Hands the whole <activities> subtree to the recursive walk at depth 0, outside any derived
     * context. The value returned is the START_TAG passed in, not the parser's current event,
     * because the walk receives eventType as a copy.
     */
    private int parseCUPActivities(XmlPullParser parser, PIDFExtension pidf, int eventType) throws XmlPullParserException, IOException{
       this.parseCUPSubActivities(false, this.activitiesStr, parser, pidf, eventType, 0);
        return eventType;
    }
    
    /**
     * Walks the children of the element named activityName until that element's end tag. Each
     * child start tag is walked recursively first, so by the time the child's name is mapped the
     * parser is past the child's end tag; the recursive call cannot change this frame's eventType,
     * which stays START_TAG and keeps this loop going. Derived context is passed down, so every
     * descendant of a <derived> element is recorded with the derived setters.
     */
    private void parseCUPSubActivities(boolean isInDerivedContext, String activityName,XmlPullParser parser, PIDFExtension pidf, int eventType, int depth) throws XmlPullParserException, IOException{
      
        // depth counts nesting below <activities>; an element 100 levels down throws
        // XmlPullParserException, which parseExtension turns into a null result.
        if (depth >= 100){
            throw new XmlPullParserException("XML nesting of activities unexpectedly reached a depth of 100.");      //$NON-NLS-N$
        }
        
        while(eventType != XmlPullParser.END_TAG){
            eventType = parser.next();
            if(eventType ==  XmlPullParser.START_TAG){
                String name = parser.getName();
                boolean isDerived = false;
                isDerived = name != null && name.equalsIgnoreCase(this.derivedStr);
                // For <activities><derived><on-the-phone/></derived></activities>: depth 0 sees
                // <derived> and recurses with context true; depth 1 sees <on-the-phone>, recurses
                // (depth 2 reads its end tag and returns), and, if no PresenceStatus matches that
                // name, sets the derived status ON_THE_PHONE because its own context is true;
                // depth 1 then reads </derived> and returns.
                this.parseCUPSubActivities(isDerived ||isInDerivedContext, name, parser, pidf, eventType, depth + 1);
                
                // The setter is chosen by this frame's context, meaning whether the parent lies
                // inside <derived>, not whether the child itself is <derived>.
                Activities.PresenceStatus type = this.mapStringToPIDFPresenceStatus(name);
                if(type==null){
                    // Only names that match no PresenceStatus reach these exact, case-sensitive
                    // checks, so a name recognised as a status never sets the phone or meeting
                    // flags.
                    if("on-the-phone".equals(name)){
                        if(isInDerivedContext) {
                            pidf.getActivities().setDerivedStatus(Activities.DerivedStatus.ON_THE_PHONE);
                            
                        } else {
                            pidf.getActivities().setOnThePhone(true);
                        }
                    }
                    if("in-a-meeting".equals(name) || "meeting".equals(name)){
                        if(isInDerivedContext) {
                            pidf.getActivities().setDerivedStatus(Activities.DerivedStatus.IN_A_MEETING);
                        } else {
                            pidf.getActivities().setInAMeeting(true);
                        }
                    }
                    continue;
                }
                if(isInDerivedContext) {
                    pidf.getActivities().setDerivedPresence(type);
                    
                } else {
                    pidf.getActivities().setPresence(type);
                }
                continue;
            }
            // Text is attributed to activityName, the element this frame is walking; whitespace
            // between tags is skipped.
            if(eventType == XmlPullParser.TEXT){
                String name = parser.getText();
                if(StringUtils.isWhitespace(name)){
                    continue;
                }
                if("user-input".equals(activityName)){
                    if("idle".equals(name)){
                        pidf.getActivities().setUserInputIdle(true);
                    }
                }
                // Any text other than "available", ignoring case, sets the flag false, so
                // <im-status>busy</im-status> marks IM unavailable; phone-status below follows the
                // same rule.
                if("im-status".equals(activityName)){
                    
                    pidf.getActivities().setImAvailable("available".equalsIgnoreCase(name));
                    continue;
                }
                if("phone-status".equals(activityName)){
                    
                    pidf.getActivities().setPhoneStatusAvailable("available".equalsIgnoreCase(name));
                    continue;
                }
                // The value must be exactly "manual", case included.
                if ("class".equals(activityName)){
                    if ("manual".equals(name)){
                        pidf.getActivities().setActivityClassManual(true);
                    }
                }

            }
        }
    }
   
    /**
     * Skips whitespace after <status>, then if a child start tag follows, as in
     * <status><basic>open</basic></status>, stores its text "open" and steps once more, returning
     * at </basic>. Text placed directly inside <status>, or an empty status, stores nothing.
     */
    private int parseCUPStatus(XmlPullParser parser, Tuple tuple, int eventType)throws XmlPullParserException,
    IOException{
        if(StringUtils.equalsIgnoreCase(parser.getName(),this.statusStr)){
            String statusElementValue;
            eventType =parser.next();
            while (eventType == XmlPullParser.TEXT && StringUtils.isWhitespace(parser.getText())) {
                eventType = parser.next();
            }
             
             if(eventType == XmlPullParser.START_TAG){
                 eventType = parser.next();
                 if (eventType == XmlPullParser.TEXT){
                  statusElementValue=parser.getText();
                  tuple.setStatus(statusElementValue);
                  eventType = parser.next();
                 }
             }
                
        
        return eventType;
        }
            throw new InvalidParameterException("Element name is not status");
    }

    /**
     * Entered on <servcaps>, so the end check fails on the first pass; it reads until </servcaps>
     * and so returns that END_TAG. Each child whose name is a Tuple.ServiceTypes value has its
     * first text passed to setServeCaps, so
     * <servcaps><audio>true</audio><video>false</video></servcaps> gives audio true and video
     * false; other children and their text are skipped.
     */
    private int parseServeCaps(XmlPullParser parser, Tuple tuple, int eventType) throws XmlPullParserException,IOException{
        
        while(true){  
        if (eventType == XmlPullParser.END_TAG){
            if(StringUtils.equalsIgnoreCase(parser.getName(),this.servcapsStr)){
                break;
            }
        }       
        eventType = parser.next();
       
            if(eventType==XmlPullParser.START_TAG){
           if(this.checkIsValidServiceType(parser.getName())){
               String serviceType=parser.getName();
               eventType = parser.next();
               if(eventType==XmlPullParser.TEXT){
                String serviceValue=parser.getText();
                 this.setServeCaps(serviceType,serviceValue,tuple);
               }  
           }
          
        } 
        }
         return eventType;
        
    }
    
    /**
     * Boolean.parseBoolean gives true only for "true" ignoring case, so "yes", "1" or padded text
     * such as " true" all give false. A service name other than video, text or audio changes
     * nothing.
     */
    private void setServeCaps(String serveType, String serveVal, Tuple tuple){
        if(StringUtils.equalsIgnoreCase(serveType, "video")){
            tuple.setVideo(Boolean.parseBoolean(serveVal));
        }
        else if(StringUtils.equalsIgnoreCase(serveType, "text")){
            tuple.setText(Boolean.parseBoolean(serveVal));
        }
        else if(StringUtils.equalsIgnoreCase(serveType, "audio")){
            tuple.setAudio(Boolean.parseBoolean(serveVal));
        }
    }
    
    /**
     * Attribute 0 is taken as the priority whatever its name, so <contact priority="0.8"> sets
     * 0.8; a non-numeric value throws NumberFormatException and parseExtension returns null. The
     * first text event becomes the contact.
     */
    private int parseContact(XmlPullParser parser, Tuple tuple, int eventType) throws XmlPullParserException, IOException{
       
        if(StringUtils.equalsIgnoreCase(parser.getName(),this.contactStr)){
           if(eventType==XmlPullParser.START_TAG && parser.getAttributeCount()>0){
               String priority=parser.getAttributeValue(0);
               tuple.setPriority(Double.parseDouble(priority));
           }
            eventType = parser.next();
             if(eventType==XmlPullParser.TEXT){
                 String contact=parser.getText();
                 tuple.setContact(contact);
             }
            return eventType;
        }
        throw new InvalidParameterException("Element name is not contact");
    }
   
   /**
    * The timestamp is stored as raw text; no date parsing is done.
    */
   private int parseTimeStamp(XmlPullParser parser, Tuple tuple, int eventType) throws XmlPullParserException, IOException{
        
        if(StringUtils.equalsIgnoreCase(parser.getName(),this.timeStampStr)){
            eventType = parser.next();
             if(eventType ==XmlPullParser.TEXT){
                 String timeStamp=parser.getText();
                 tuple.setTimeStamp(timeStamp);
             }
             return eventType;
        }
        throw new InvalidParameterException("Element name is not timestamp");
    }
    
    /**
     * Stores getText of whatever event follows <user-input>, with no event-type check, so
     * <user-input>idle</user-input> gives "idle".
     */
    private int parseUserInput(XmlPullParser parser, Tuple tuple, int eventType)throws XmlPullParserException,
            IOException{ 
        if(StringUtils.equalsIgnoreCase(parser.getName(), this.userInputStr)){
            eventType = parser.next();
            String userInput = parser.getText();
            tuple.setUserInput(userInput);
            return eventType;
        }
        throw new InvalidParameterException("Element name is not user-input");
    }
    
    /**
     * Blank names are rejected first; any other name matches when it equals a Tuple.ServiceTypes
     * constant's toString, ignoring case.
     */
    private boolean checkIsValidServiceType(String input){
        if(StringUtils.isBlank(input)){
            return false;
        }
        
        for (Tuple.ServiceTypes types : Tuple.ServiceTypes.values()){
            if(StringUtils.equalsIgnoreCase(types.toString(),input))
               return true; 
        }
        return false;
        
        
    }
    
    /**
     * <p>
     * Maps a string corresponding to CUP user presence to a {@link Activities.PresenceStatus}.
     * 
     * @param input
     * @return a matching PresenceStatus. Returns null if the input is blank or matches no status.
     */
    private Activities.PresenceStatus mapStringToPIDFPresenceStatus(String input) {
        // Compares against each constant's toString ignoring case, so the result depends on how
        // PresenceStatus renders its values, and the first constant that matches is returned.
        if (StringUtils.isNotBlank(input)) {
            for (Activities.PresenceStatus type : Activities.PresenceStatus.values()) {
                if (StringUtils.equalsIgnoreCase(type.toString(),input)) {
                    return type;
                }
            }
        }

        return null;
    }   
    
    
}
