/*
 * Holds one user's conferencing settings (teleconference flags, password-strength rules, meeting
 * options and an entry/exit tone) and turns some of them into the exact values a request needs.
 * XmlApi reads it when building a create-meeting request: getWebExTeleConfSetting fills the
 * telephony element, getEntryExitTone fills the tone element, and isInternalMeetingAllowed with
 * isPersistentTSP helps decide whether the meeting is marked internal. The password rules are
 * stored as strings and returned unchanged, and the disallowed words can also be read as one
 * comma-separated string.
 */
package com.cisco.uc.core.provider.webexconf;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class WebExUserProfile {

    /**
     * Placed only between words by convertListOfWordsToCSV, never after the last one.
     */
    private static final char CSV_DELIMITER = ',';

    private static String NONE = "NONE";
    private static String CALLIN = "CALLIN";
    private static String CALLBACK = "CALLBACK";
    
    private boolean teleConfCallOut  = false;
    private boolean teleConfCallIn   = false;
    private boolean teleConfTollFreeCallIn = false;
    /**
     * Unlike the other flags this starts true, so a profile built without calling setVideoSupport
     * reports video as supported.
     */
    private boolean videoSupport = true; // default is true

    private boolean isPasswordStrict = false;
    private boolean isMixedCase;
    /**
     * The minimum counts are kept as strings and never parsed or checked here.
     */
    private String minLength;
    private String minAlpha;
    private String minNumeric;
    private String minSpecial;
    /**
     * May stay null; getDisallowedWordCSV then returns an empty string.
     */
    private List<String> disallowedList; //list of disallowed words 

    private boolean isJoinBeforeHost;
    private boolean isAllowInternalMeeting;
    private boolean isPersistentTSP;

    private String entryExitTone;

    public boolean isPasswordStrict() {
        return isPasswordStrict;
    }

    public void setPasswordStrict(boolean isStrict) {
        isPasswordStrict = isStrict;
    }

    public boolean isMixedCase() {
        return isMixedCase;
    }

    public void setMixedCase(boolean isMixedCase) {
        this.isMixedCase = isMixedCase;
    }

    public String getMinLength() {
        return minLength;
    }

    public void setMinLenght(String minLength) {
        this.minLength = minLength;
    }

    public List<String> getDisallowedList() {
        return disallowedList;
    }

    public void setDisallowedList(List<String> disallowedList) {
        this.disallowedList = disallowedList;
    }

    public boolean isTeleConfTollFreeCallIn() {
        return teleConfTollFreeCallIn;
    }

    public String getMinAlpha() {
        return minAlpha;
    }

    public String getMinNumeric()
    {
        return minNumeric;
    }

    public String getMinSpecial()
    {
        return minSpecial;
    }

    public boolean isTeleConfCallOut() {
        return teleConfCallOut;
    }

    public void setTeleConfTollFreeCallIn(boolean teleConfTollFreeCallIn) {
        this.teleConfTollFreeCallIn = teleConfTollFreeCallIn;
    }

    public void setTeleConfCallOut(boolean teleConfCallOut) {
        this.teleConfCallOut = teleConfCallOut;
    }

    public boolean isTeleConfCallIn() {
            return teleConfCallIn;
    }

    public void setTeleConfCallIn(boolean teleConfCallIn) {
                this.teleConfCallIn = teleConfCallIn;
    }

    /**
     * Either kind of call-in counts, so a toll-free-only profile still gets call-in support.
     */
    private boolean isTeleConfInEnabled() {
        return teleConfTollFreeCallIn || teleConfCallIn;
    }
    
    /**
     * Call-out takes priority over call-in: callOut true gives CALLBACK even if both call-in flags
     * are set; callOut false with only toll-free set gives CALLIN; all three false gives NONE.
     */
    public String getWebExTeleConfSetting() {
        if(teleConfCallOut) {
            return CALLBACK;
        } else {
            if(isTeleConfInEnabled()) {
                return CALLIN;
            }
            return NONE;
        }
    }

    public void setVideoSupport(boolean videoSupport) {
        this.videoSupport = videoSupport;
    }

    public boolean isVideoSupport() {
        return videoSupport;
    }
    /* -------------------------------------------------------------------------------- */
    /**
     * * Set - Password Strong section **
     */

    public void setIsPasswordStrict(boolean isStrict) {
        // Writes the same field as setPasswordStrict, so either setter name gives the same result.
        isPasswordStrict = isStrict;
    }

    public void setIsMixedCase(boolean isMixedCase) {
        this.isMixedCase = isMixedCase;
    }

    /**
     * Writes the same field as setMinLenght.
     */
    public void setMinLength(String minLenght)
    {
        this.minLength = minLenght;
    }

    public void setMinAlpha(String minAlpha)
    {
        this.minAlpha = minAlpha;
    }

    public void setMinNumeric(String minNumeric)
    {
        this.minNumeric = minNumeric;
    }

    public void setMinSpecial(String minSpecial)
    {
        this.minSpecial = minSpecial;
    }

    public String getDisallowedWordCSV()
    {
        return convertListOfWordsToCSV(this.disallowedList);
    }

    /**
     * Elements are joined through string concatenation, so a null element shows up as "null"; for
     * example ["a","b","c"] gives "a,b,c", while a null or empty list gives "".
     */
    public String convertListOfWordsToCSV(List list)
    {
        String csvListOfWords = "";
        if(list != null) {
            int listSize = list.size();
            for(int i=0; i < listSize; i++) {
                csvListOfWords += list.get(i);
                // Skipping the delimiter after the last index keeps a trailing comma out of the
                // result.
                if((i < (listSize - 1))) {
                    csvListOfWords += CSV_DELIMITER;
                }
            }
        }
        return csvListOfWords;
    }

    public void setJoinBeforeHost(boolean joinBeforeHost) {
        isJoinBeforeHost = joinBeforeHost;
    }

    public boolean isJoinBeforeHost() {
        return isJoinBeforeHost;
    }

    public void setInternalMeetingAllowed(boolean allowInternalMeeting) {
        this.isAllowInternalMeeting = allowInternalMeeting;
    }

    public boolean isInternalMeetingAllowed() {
        return isAllowInternalMeeting;
    }

    public void setPersistentTSP(boolean persistentTSP) {
        this.isPersistentTSP = persistentTSP;
    }

    public boolean isPersistentTSP() {
        return isPersistentTSP;
    }

    public void setEntryExitTone(String entryExitTone) {
        this.entryExitTone = entryExitTone;
    }

    /**
     * Matches the stored name case-insensitively: NOTONE gives "0", BEEP gives "1", ANNOUNCENAME
     * gives "2"; blank or unknown values such as "chime" fall back to "1".
     */
    public String getEntryExitTone() {
        String defaultTone = "1";
        if (StringUtils.isBlank(entryExitTone)) {
            return defaultTone;
        }

        if (StringUtils.equalsIgnoreCase(entryExitTone, "NOTONE")) {
            return "0";
        }
        if (StringUtils.equalsIgnoreCase(entryExitTone, "BEEP")) {
            return "1";
        }
        if (StringUtils.equalsIgnoreCase(entryExitTone, "ANNOUNCENAME")) {
            return "2";
        }
        return defaultTone;
    }
}
