/*
 * Serializable value holder for a meeting's two attend URLs, id, two password strings and title.
 * The no-argument constructor starts the URLs, id and title as empty strings but leaves both
 * passwords null. The six-argument constructor stores whatever it is given, nulls included.
 * toString reports only the id and the two URLs, so neither password nor the title appears in text
 * built from it.
 */
package com.cisco.uc.core.common.webconf;

import java.io.Serializable;

public class MeetingInfoCore implements Serializable
{
    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after recompiling, as
     * long as the fields stay compatible; changing it makes previously serialized data fail to
     * load.
     */
    private static final long serialVersionUID = 5273397214609144612L;

    private String initiatorAttendURL;
    private String attendURL;
    private String meetingId;
    private String requestedMeetingPassword;
    private String numericMeetingPassword;
    private String meetingTitle;

    public MeetingInfoCore()
    {
        this.attendURL = "";
        this.initiatorAttendURL = "";
        this.meetingId = "";
        this.setMeetingTitle("");
    }

    /**
     * Argument order differs from field order: attend URL comes before initiator URL, and numeric
     * password before requested password, so positional calls must follow this signature.
     */
    public MeetingInfoCore(final String attendURL, final String initiatorAttendURL, final String meetingId, final String numericMeetingPassword,
                           final String requestedMeetingPassword, final String meetingTitle)
    {
        this.attendURL = attendURL;
        this.initiatorAttendURL = initiatorAttendURL;
        this.meetingId = meetingId;
        this.numericMeetingPassword = numericMeetingPassword;
        this.requestedMeetingPassword = requestedMeetingPassword;
        this.setMeetingTitle(meetingTitle);
    }

    public void setInitiatorAttendURL(final String initiatorAttendURL)
    {
        this.initiatorAttendURL = initiatorAttendURL;
    }

    public String getInitiatorAttendURL()
    {
        return this.initiatorAttendURL;
    }

    public void setAttendURL(final String attendURL)
    {
        this.attendURL = attendURL;
    }

    public String getAttendURL()
    {
        return this.attendURL;
    }

    public void setMeetingId(final String meetingId)
    {
        this.meetingId = meetingId;
    }

    public String getMeetingId()
    {
        return this.meetingId;
    }

    public void setRequestedMeetingPassword(final String requestedMeetingPassword)
    {
        this.requestedMeetingPassword = requestedMeetingPassword;
    }

    public String getRequestedMeetingPassword()
    {
        return this.requestedMeetingPassword;
    }

    public void setNumericMeetingPassword(final String numericMeetingPassword)
    {
        this.numericMeetingPassword = numericMeetingPassword;
    }

    public String getNumericMeetingPassword()
    {
        return this.numericMeetingPassword;
    }

    @Override
    public String toString()
    {
        return "MeetingInfo Id:" + this.meetingId + ", InitiatorURL: " + this.initiatorAttendURL + ", AttendeeURL: " + this.attendURL;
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
