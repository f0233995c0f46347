/*
 * Mutable summary of one meeting: session key, title, conference name, host email, start,
 * duration, two host flags and a client id. The key is written through setSessionKey but read back
 * through getMeetingKey. Getters for fields never set return null, false or zero.
 */
package com.cisco.uc.core.common.webconf;

public class MeetingSummaryCore {

    // Common meeting attributes
    private String sessionKey;
    private String meetingTitle;
    private String confName;
    private String hostEmail;
    private long startDate = 0;
    private long duration;
    private boolean isHost = false;
    /**
     * isHost and isHostJoin are independent flags that both start false; neither setter changes
     * the other.
     */
    private boolean isHostJoin = false;
    private String clientId;
    
    public String getMeetingKey () {
        return sessionKey;
    }

    public String getConfName () {
        return confName;
    }

    public void setConfName (String confName) {
        this.confName = confName;
    }

    public String getHostEmail() {
        return hostEmail;
    }

    /**
     * The argument is stored as the host email and returned unchanged by getHostEmail.
     */
    public void setHostEmail(String hostName) {
        this.hostEmail = hostName;
    }

    public long getStartDate () {
        return startDate;
    }

    public void setStartDate (long startDate) {
        this.startDate = startDate;
    }

    public void setSessionKey (String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setClientId (String clientId) {
        this.clientId = clientId;
    }

    public String getClientId () {
        return clientId;
    }

    public void setDuration (long duration) {
        this.duration = duration;
    }
    
    public long getDuration () {
        return duration;
    }
    
    public void setHost (boolean isHost) {
        this.isHost = isHost;
    }
    
    public boolean isHost () {
        return isHost;
    }
    
    public void setHostJoin (boolean isHostJoin) {
        this.isHostJoin = isHostJoin;
    }
    
    public boolean isHostJoin () {
        return isHostJoin;
    }

    public void setMeetingTitle(final String meetingTitle)
    {
        this.meetingTitle = meetingTitle;
    }

    public String getMeetingTitle()
    {
        return this.meetingTitle;
    }
    
}
