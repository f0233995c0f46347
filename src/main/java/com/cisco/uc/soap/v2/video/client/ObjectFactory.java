package com.cisco.uc.soap.v2.video.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry for the package. When a JAXBContext is built from the package name, the
 * event classes it binds are the ones these factory methods return. A new event class here needs a
 * matching create method, or it is not bound that way.
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.video.client
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link OnVideoDeviceAdded }
     */
    public OnVideoDeviceAdded createOnVideoDeviceAdded()
    {
        // Each method returns a fresh, empty instance. Fields start at their Java defaults: int at
        // 0, boolean at false, and String and object fields at null. Callers must set clientId and
        // any required payload before marshalling, because nothing here fills them in.
        return new OnVideoDeviceAdded();
    }

    /**
     * Create an instance of {@link OnVideoDisableStateChanged }
     */
    public OnVideoDisableStateChanged createOnVideoDisableStateChanged()
    {
        return new OnVideoDisableStateChanged();
    }

    /**
     * Create an instance of {@link OnVideoDeviceInUse }
     */
    public OnVideoDeviceInUse createOnVideoDeviceInUse()
    {
        return new OnVideoDeviceInUse();
    }

    /**
     * Create an instance of {@link OnDynamicThrottlingEnabledChanged }
     */
    public OnDynamicThrottlingEnabledChanged createOnDynamicThrottlingEnabledChanged()
    {
        return new OnDynamicThrottlingEnabledChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnThrottleEncodeCapChanged }
     */
    public OnThrottleEncodeCapChanged createOnThrottleEncodeCapChanged()
    {
        return new OnThrottleEncodeCapChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnPauseVideoStateChanged }
     */
    public OnPauseVideoStateChanged createOnPauseVideoStateChanged()
    {
        return new OnPauseVideoStateChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnThrottleDecodeCapChanged }
     */
    public OnThrottleDecodeCapChanged createOnThrottleDecodeCapChanged()
    {
        return new OnThrottleDecodeCapChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnStaticThrottlingEnabledChanged }
     */
    public OnStaticThrottlingEnabledChanged createOnStaticThrottlingEnabledChanged()
    {
        return new OnStaticThrottlingEnabledChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnVideoDeviceRemoved }
     */
    public OnVideoDeviceRemoved createOnVideoDeviceRemoved()
    {
        return new OnVideoDeviceRemoved();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnCapabilitiesUpdated }
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated()
    {
        // The capabilities list is not created here. It stays null until the first call to
        // getCapabilities, which creates it on demand.
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnRenderVideoFullscreenExited }
     */
    public OnRenderVideoFullscreenExited createOnRenderVideoFullscreenExited()
    {
        return new OnRenderVideoFullscreenExited();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnAttemptVideoWithHandsetCallsChanged }
     */
    public OnAttemptVideoWithHandsetCallsChanged createOnAttemptVideoWithHandsetCallsChanged()
    {
        return new OnAttemptVideoWithHandsetCallsChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAllResumedCallsChanged }
     */
    public OnMuteVideoOnAllResumedCallsChanged createOnMuteVideoOnAllResumedCallsChanged()
    {
        return new OnMuteVideoOnAllResumedCallsChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnMuteVideoOnEscalationChanged }
     */
    public OnMuteVideoOnEscalationChanged createOnMuteVideoOnEscalationChanged()
    {
        return new OnMuteVideoOnEscalationChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAllNewCallsChanged }
     */
    public OnMuteVideoOnAllNewCallsChanged createOnMuteVideoOnAllNewCallsChanged()
    {
        return new OnMuteVideoOnAllNewCallsChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnMuteVideoOnAudioMuteChanged }
     */
    public OnMuteVideoOnAudioMuteChanged createOnMuteVideoOnAudioMuteChanged()
    {
        return new OnMuteVideoOnAudioMuteChanged();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnVideoDeviceSelected }
     */
    public OnVideoDeviceSelected createOnVideoDeviceSelected()
    {
        // These methods do no validation and keep no state, so one ObjectFactory can be shared
        // freely between callers.
        return new OnVideoDeviceSelected();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnVideoSnapshot }
     */
    public OnVideoSnapshot createOnVideoSnapshot()
    {
        return new OnVideoSnapshot();
    }

    /**
     * Create an instance of {@link com.cisco.uc.soap.v2.video.client.OnLowBitRateLevelChanged }
     */
    public OnLowBitRateLevelChanged createOnLowBitRateLevelChanged()
    {
        return new OnLowBitRateLevelChanged();
    }

} // End ObjectFactory
