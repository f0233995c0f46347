/*
 * Mutable holder for one meeting's details: host identity, key, conference name, schedule,
 * password, URL and dial-in numbers, plus a growing list of attendee names. Each field is set and
 * read through plain accessors with no validation, so any field never set stays null, false or
 * zero.
 */
package com.cisco.uc.core.common.webconf;

import java.util.ArrayList;
import java.util.List;

public class MeetingDetailsCore {

    private String openTime;
    private String hostEmail;
    private String passwordReq;
    /**
     * Read through isRecurring() and written through setRecurring(boolean); defaults to false.
     */
    private boolean isRecurring;
    private String meetingKey;
    private String confName;
    private String hostWebExID;
    /**
     * startDate and duration are stored as given, with no unit conversion or range check; both are
     * 0 until set.
     */
    private long startDate;
    private long duration;
    private boolean isHost;
    /**
     * Created once with the object and never replaced, so it is empty rather than null before any
     * name is added.
     */
    private List<String> attendeeNames = new ArrayList<String>();
    private String meetingPassword;
    private String meetingURL;
    private String tollFreeNum;
    private String tollNum;

    public String getOpenTime () {
        return openTime;
    }
    
    public void setOpenTime (String openTime) {
        this.openTime = openTime;
    }
    
    public String getHostEmail () {
        return hostEmail;
    }
    
    public void setHostEmail (String hostEmail) {
        this.hostEmail = hostEmail;
    }
    
    public String getPasswordReq () {
        return passwordReq;
    }
    
    public void setPasswordReq (String passwordReq) {
        this.passwordReq = passwordReq;
    }
    
    public boolean isRecurring () {
        return isRecurring;
    }
    
    public void setRecurring (boolean isRecurring) {
        this.isRecurring = isRecurring;
    }
    
    public String getMeetingKey () {
        return meetingKey;
    }
    
    public void setMeetingKey (String meetingKey) {
        this.meetingKey = meetingKey;
    }
    
    public String getConfName () {
        return confName;
    }
    
    public void setConfName (String confName) {
        this.confName = confName;
    }
    
    public String getHostWebExID () {
        return hostWebExID;
    }
    
    public void setHostWebExID (String hostWebExID) {
        this.hostWebExID = hostWebExID;
    }
    
    public long getStartDate () {
        return startDate;
    }
    
    public void setStartDate (long startDate) {
        this.startDate = startDate;
    }
    
    public long getDuration () {
        return duration;
    }
    
    public void setDuration (long duration) {
        this.duration = duration;
    }
    
    public void setHost (boolean isHost) {
        this.isHost = isHost;
    }
    
    public boolean isHost () {
        return isHost;
    }

    /**
     * Appends one entry per call in call order; duplicates are kept, and a null argument is stored
     * as an entry because ArrayList accepts nulls.
     */
    public void addAttendeeNames (String hostNames) {
        this.attendeeNames.add(hostNames);
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * object's attendee names.
     */
    public List<String> getAttendeeNames () {
        return attendeeNames;
    }

    public void setMeetingPassword (String meetingPassword) {
        this.meetingPassword = meetingPassword;
    }
    public String getMeetingPassword () {
        return meetingPassword;
    }

    public void setMeetingURL (String meetingUrl) {
        this.meetingURL = meetingUrl;
    }
    
    public String getMeetingURL () {
        return meetingURL;
    }
    public void setTollFreeNum (String tollFreeNum) {
        this.tollFreeNum = tollFreeNum;
    }
    
    public String getTollFreeNum () {
        return tollFreeNum;
    }
    
    public void setTollNum (String tollNum) {
        this.tollNum = tollNum;
    }
    
    public String getTollNum () {
        return tollNum;
    }
}
