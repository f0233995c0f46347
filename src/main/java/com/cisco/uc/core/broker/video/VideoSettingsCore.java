/*
 * Mutable, serializable holder for video preferences: a disabled flag, mute rules, handset video,
 * low bit rate level, and throttling state with encode and decode caps. Each field has a plain
 * getter and setter with no validation or side effects, and VideoServiceCallback.onVideoSnapshot
 * takes one as its settings argument.
 */
package com.cisco.uc.core.broker.video;

import com.cisco.uc.core.common.video.VideoConstants;

import java.io.Serializable;

public class VideoSettingsCore implements Serializable {
    
    /**
     * Fixed so serialized instances stay readable after field changes; altering it makes
     * previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8785188069220789153L;

    private boolean videoDisabled;
    private boolean muteVideoOnAudioMute;
    private boolean muteVideoOnAllNewCalls;
    private boolean muteVideoOnEscalation;
    private boolean attemptVideoWithHandsetCalls;
    private boolean muteVideoOnAllResumedCalls;
    /**
     * Null until set, since no constructor or initializer assigns it; the same holds for both
     * throttle caps.
     */
    private VideoConstants.LowBitRateLevel lowBitRateLevel;
    private boolean staticThrottlingEnabled;
    private boolean dynamicThrottlingEnabled;
    private VideoConstants.ProfileLevelCore throttleEncoderCap;
    private VideoConstants.ProfileLevelCore throttleDecoderCap;
    
    public VideoConstants.ProfileLevelCore getThrottleEncoderCap() {
        return throttleEncoderCap;
    }

    public void setThrottleEncoderCap(final VideoConstants.ProfileLevelCore throttleEncoderCap) {
        this.throttleEncoderCap = throttleEncoderCap;
    }

    public VideoConstants.ProfileLevelCore getThrottleDecoderCap() {
        return throttleDecoderCap;
    }

    public void setThrottleDecoderCap(final VideoConstants.ProfileLevelCore throttleDecoderCap) {
        this.throttleDecoderCap = throttleDecoderCap;
    }

    public boolean isStaticThrottlingEnabled() {
        return staticThrottlingEnabled;
    }

    /**
     * Independent of the dynamic flag; nothing here keeps the two throttling flags or the caps
     * consistent with each other.
     */
    public void setStaticThrottlingEnabled(final boolean staticThrottlingEnabled) {
        this.staticThrottlingEnabled = staticThrottlingEnabled;
    }

    public boolean isDynamicThrottlingEnabled() {
        return dynamicThrottlingEnabled;
    }

    public void setDynamicThrottlingEnabled(final boolean dynamicThrottlingEnabled) {
        this.dynamicThrottlingEnabled = dynamicThrottlingEnabled;
    }

    /**
     * Leaves every boolean false and the three enum fields null, so a fresh instance has
     * videoDisabled false and all options off.
     */
    public VideoSettingsCore() {
        
    }
    
    public boolean isVideoDisabled() {
        return videoDisabled;
    }

    public void setVideoDisabled(final boolean videoDisabled) {
        this.videoDisabled = videoDisabled;
    }

    public boolean isMuteVideoOnAudioMute() {
        return muteVideoOnAudioMute;
    }

    public void setMuteVideoOnAudioMute(final boolean muteVideoOnAudioMute) {
        this.muteVideoOnAudioMute = muteVideoOnAudioMute;
    }

    public boolean isMuteVideoOnAllNewCalls() {
        return muteVideoOnAllNewCalls;
    }

    public void setMuteVideoOnAllNewCalls(final boolean muteVideoOnAllNewCalls) {
        this.muteVideoOnAllNewCalls = muteVideoOnAllNewCalls;
    }

    public boolean isMuteVideoOnEscalation() {
        return muteVideoOnEscalation;
    }

    public void setMuteVideoOnEscalation(final boolean muteVideoOnEscalation) {
        this.muteVideoOnEscalation = muteVideoOnEscalation;
    }

    /**
     * Uses a should prefix instead of is, so JavaBeans introspection will not pair it with the
     * setter and sees this property as write-only.
     */
    public boolean shouldAttemptVideoWithHandsetCalls() {
        return attemptVideoWithHandsetCalls;
    }

    public void setAttemptVideoWithHandsetCalls(final boolean attemptVideoWithHandsetCalls) {
        this.attemptVideoWithHandsetCalls = attemptVideoWithHandsetCalls;
    }
    
    public boolean isMuteVideoOnAllResumedCalls() {
        return muteVideoOnAllResumedCalls;
    }

    public void setMuteVideoOnAllResumedCalls(final boolean muteVideoOnAllResumedCalls) {
        this.muteVideoOnAllResumedCalls = muteVideoOnAllResumedCalls;
    }
        
    /**
     * Stores null as given, in which case getLowBitRateLevel then returns null.
     */
    public void setLowBitRateLevel(final VideoConstants.LowBitRateLevel lowBitRateLevel) {
        this.lowBitRateLevel = lowBitRateLevel;
    }
    
    public VideoConstants.LowBitRateLevel getLowBitRateLevel() {
        return lowBitRateLevel;
    }
}
