package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * A plain Serializable holder of SIP stack retransmission counts, timers and flags. Every value is
 * stored exactly as given, with no unit conversion or range check. No relation is enforced between
 * related values, such as timerT1 and timerT2 or an expiry and its delta. Unset ints read 0,
 * remotePartyID reads false and userInfo reads null.
 */
public class SipStack implements Serializable{

    /**
     * Keep this fixed. Changing it makes stacks serialized earlier fail to deserialize.
     */
    static final long serialVersionUID = 1207084220034505340L;

    private int sipInviteRetx;
    private int sipRetx;
    private int timerInviteExpires ;
    private int timerRegisterExpires;
    private int timerRegisterDelta;
    private int timerKeepAliveExpires;
    private int timerSubscribeExpires ;
    private int timerSubscribeDelta;
    private int timerT1;
    private int timerT2;    
    private int maxRedirects;
    private boolean remotePartyID;
    private String userInfo;
    
    /**
     * @return the maxRedirects
     */
    public int getMaxRedirects() {
        return maxRedirects;
    }
    /**
     * @param maxRedirects the maxRedirects to set
     */
    public void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }
    /**
     * @return the remotePartyID
     */
    public boolean isRemotePartyID() {
        return remotePartyID;
    }
    /**
     * @param remotePartyID the remotePartyID to set
     */
    public void setRemotePartyID(boolean remotePartyID) {
        this.remotePartyID = remotePartyID;
    }
    /**
     * @return the sipInviteRetx
     */
    public int getSipInviteRetx() {
        return sipInviteRetx;
    }
    /**
     * @param sipInviteRetx the sipInviteRetx to set
     */
    public void setSipInviteRetx(int sipInviteRetx) {
        this.sipInviteRetx = sipInviteRetx;
    }
    /**
     * @return the sipRetx
     */
    public int getSipRetx() {
        return sipRetx;
    }
    /**
     * @param sipRetx the sipRetx to set
     */
    public void setSipRetx(int sipRetx) {
        this.sipRetx = sipRetx;
    }
    /**
     * @return the timerInviteExpires
     */
    public int getTimerInviteExpires() {
        return timerInviteExpires;
    }
    /**
     * @param timerInviteExpires the timerInviteExpires to set
     */
    public void setTimerInviteExpires(int timerInviteExpires) {
        this.timerInviteExpires = timerInviteExpires;
    }
    /**
     * @return the keepAliveExpires
     */
    public int getTimerKeepAliveExpires() {
        return timerKeepAliveExpires;
    }
    /**
     * @param keepAliveExpires the keepAliveExpires to set
     */
    public void setTimerKeepAliveExpires(int keepAliveExpires) {
        // The parameter name differs from the field. The bean property is still
        // timerKeepAliveExpires, because it is taken from the accessor names.
        this.timerKeepAliveExpires = keepAliveExpires;
    }
    /**
     * @return the timerRegisterDelta
     */
    public int getTimerRegisterDelta() {
        return timerRegisterDelta;
    }
    /**
     * @param timerRegisterDelta the timerRegisterDelta to set
     */
    public void setTimerRegisterDelta(int timerRegisterDelta) {
        this.timerRegisterDelta = timerRegisterDelta;
    }
    /**
     * @return the timerRegisterExpires
     */
    public int getTimerRegisterExpires() {
        return timerRegisterExpires;
    }
    /**
     * @param timerRegisterExpires the timerRegisterExpires to set
     */
    public void setTimerRegisterExpires(int timerRegisterExpires) {
        this.timerRegisterExpires = timerRegisterExpires;
    }
    /**
     * @return the timerSubscribeDelta
     */
    public int getTimerSubscribeDelta() {
        return timerSubscribeDelta;
    }
    /**
     * @param timerSubscribeDelta the timerSubscribeDelta to set
     */
    public void setTimerSubscribeDelta(int timerSubscribeDelta) {
        this.timerSubscribeDelta = timerSubscribeDelta;
    }
    /**
     * @return the timerSubscribeExpires
     */
    public int getTimerSubscribeExpires() {
        return timerSubscribeExpires;
    }
    /**
     * @param timerSubscribeExpires the timerSubscribeExpires to set
     */
    public void setTimerSubscribeExpires(int timerSubscribeExpires) {
        this.timerSubscribeExpires = timerSubscribeExpires;
    }
    /**
     * @return the timerT1
     */
    public int getTimerT1() {
        return timerT1;
    }
    /**
     * @param timerT1 the timerT1 to set
     */
    public void setTimerT1(int timerT1) {
        this.timerT1 = timerT1;
    }
    /**
     * @return the timerT2
     */
    public int getTimerT2() {
        return timerT2;
    }
    /**
     * @param timerT2 the timerT2 to set
     */
    public void setTimerT2(int timerT2) {
        this.timerT2 = timerT2;
    }
    
    /**
     * @return the userInfo
     */
    public String getUserInfo() {
        return userInfo;
    }
    
    /**
     * @param userInfo the userInfo to set
     */
    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
    
}
