/*
 * Maps audio-processing mode enums between the core broker types and the generated SOAP service
 * types, with one pair of static methods per setting: gain control, echo cancellation, echo
 * suppression, noise suppression and voice activity detection. Core-to-SOAP methods return null
 * for core modes that have no SOAP value. SOAP-to-core methods fall back to the core INVALID
 * value. Each method switches on its argument, so a null argument throws NullPointerException, and
 * a null returned by one direction cannot be passed back into the other.
 */
package com.cisco.uc.core.adapter.service.soap.v2.audio;

import com.cisco.uc.core.broker.audio.AESModesCore;
import com.cisco.uc.core.broker.audio.AGCModesCore;
import com.cisco.uc.core.broker.audio.ECModesCore;
import com.cisco.uc.core.broker.audio.NSModesCore;
import com.cisco.uc.core.broker.audio.VADModesCore;
import com.cisco.uc.soap.v2.audio.service.AutomaticGainControlModes;
import com.cisco.uc.soap.v2.audio.service.EchoCancellationAESModes;
import com.cisco.uc.soap.v2.audio.service.EchoCancellationECModes;
import com.cisco.uc.soap.v2.audio.service.NoiseSuppressionModes;
import com.cisco.uc.soap.v2.audio.service.VoiceActivityDetectionModes;

/**
 * An internal class for converting between core data and soap
 * data as appropriate.
 * 
 */
public final class AudioServiceDataConverter
{
    /** AutomaticGainControlMode enumerations to and from core */

    public static AutomaticGainControlModes convertCoreAGCMode(
            AGCModesCore coreMode )
    {
        // UNCHANGED, DEFAULT and any unlisted core mode give null, so callers must handle a null
        // result. For example, ANALOG becomes AutomaticGainControlModes.ANALOG, while DEFAULT
        // becomes null.
        switch ( coreMode )
        {
        case UNCHANGED:
            return null;
        case DEFAULT:
            return null;
        case ANALOG:
            return AutomaticGainControlModes.ANALOG;
        case ANALOG_AND_DIGITAL:
            return AutomaticGainControlModes.ANALOG_AND_DIGITAL;
        case DIGITAL:
            return AutomaticGainControlModes.DIGITAL;
        case STANDALONE_DIGITAL:
            return AutomaticGainControlModes.STANDALONE_DIGITAL;
        default:
            return null;
        }
    }
    
    public static AGCModesCore convertSoapAGCMode(
            AutomaticGainControlModes mode )
    {
        // The four listed SOAP modes map to core modes of the same name; anything else becomes
        // AGCModesCore.INVALID rather than null, so a non-null input always yields a non-null core
        // value.
        switch ( mode )
        {
        case ANALOG:
            return AGCModesCore.ANALOG;
        case ANALOG_AND_DIGITAL:
            return AGCModesCore.ANALOG_AND_DIGITAL;
        case DIGITAL:
            return AGCModesCore.DIGITAL;
        case STANDALONE_DIGITAL:
            return AGCModesCore.STANDALONE_DIGITAL;
        default:
            return AGCModesCore.INVALID;
        }
    }

    /** EchoCancellationECMode enumerations to and from core */

    public static EchoCancellationECModes convertCoreECMode( ECModesCore ecMode )
    {
        // Only the two acoustic modes cross to SOAP; UNCHANGED, DEFAULT, CONFERENCE, AECM and
        // NEC_IAD all give null, so a core CONFERENCE setting is reported as no mode.
        switch ( ecMode )
        {
        case UNCHANGED:
            return null;
        case DEFAULT:
            return null;
        case CONFERENCE:
            return null;
        case ACOUSTIC_ECHO_CANCELLATION:
            return EchoCancellationECModes.ACOUSTIC_ECHO_CANCELLATION;
        case ACOUSTIC_ECHO_SUPPRESSION:
            return EchoCancellationECModes.ACOUSTIC_ECHO_SUPPRESSION;
        case AECM:
            return null;
        case NEC_IAD:
            return null;
        default:
            return null;
        }
    }
    
    public static ECModesCore convertSoapECMode( EchoCancellationECModes ecMode )
    {
        // Covers the same two acoustic modes in reverse, so the core-only modes cannot be
        // requested from the SOAP side; anything else becomes ECModesCore.INVALID.
        switch ( ecMode )
        {
        case ACOUSTIC_ECHO_CANCELLATION:
            return ECModesCore.ACOUSTIC_ECHO_CANCELLATION;
        case ACOUSTIC_ECHO_SUPPRESSION:
            return ECModesCore.ACOUSTIC_ECHO_SUPPRESSION;
        default:
            return ECModesCore.INVALID;
        }
    }

    /** EchoCancellationAESMode enumerations to and from core */

    public static EchoCancellationAESModes convertCoreAESMode(
            AESModesCore aesMode )
    {
        // This core enum has no UNCHANGED case here; DEFAULT and any unlisted mode give null, and
        // the six attenuate, high and normal variants map by name.
        switch ( aesMode )
        {
        case DEFAULT:
            return null;
        case ATTENUATE:
            return EchoCancellationAESModes.ATTENUATE;
        case ATTENUATE_SOFT_TRANSITION:
            return EchoCancellationAESModes.ATTENUATE_SOFT_TRANSITION;
        case HIGH:
            return EchoCancellationAESModes.HIGH;
        case HIGH_SOFT_TRANSITION:
            return EchoCancellationAESModes.HIGH_SOFT_TRANSITION;
        case NORMAL:
            return EchoCancellationAESModes.NORMAL;
        case NORMAL_SOFT_TRANSITION:
            return EchoCancellationAESModes.NORMAL_SOFT_TRANSITION;
        default:
            return null;
        }         
    }
    
    public static AESModesCore convertSoapAESMode(
            EchoCancellationAESModes aesMode )
    {
        // Mirrors the six named modes of the method above; any other value becomes
        // AESModesCore.INVALID.
        switch( aesMode )
        {
        case ATTENUATE:
            return AESModesCore.ATTENUATE;
        case ATTENUATE_SOFT_TRANSITION:
            return AESModesCore.ATTENUATE_SOFT_TRANSITION;
        case HIGH:
            return AESModesCore.HIGH;
        case HIGH_SOFT_TRANSITION:
            return AESModesCore.HIGH_SOFT_TRANSITION;
        case NORMAL:
            return AESModesCore.NORMAL;
        case NORMAL_SOFT_TRANSITION:
            return AESModesCore.NORMAL_SOFT_TRANSITION;
        default:
            return AESModesCore.INVALID;
        }
    }

    /** NoiseSuppressionModes enumerations to and from core */

    public static NoiseSuppressionModes convertCoreNSMode( NSModesCore mode )
    {
        // UNCHANGED and DEFAULT give null; the four suppression levels map by name, e.g.
        // MODERATE_SUPPRESSION becomes NoiseSuppressionModes.MODERATE_SUPPRESSION.
        switch ( mode )
        {
        case UNCHANGED:
            return null;
        case DEFAULT:
            return null;
        case HIGH_SUPPRESSION:
            return NoiseSuppressionModes.HIGH_SUPPRESSION;
        case LOW_SUPPRESSION:
            return NoiseSuppressionModes.LOW_SUPPRESSION;
        case MODERATE_SUPPRESSION:
            return NoiseSuppressionModes.MODERATE_SUPPRESSION;
        case VERY_HIGH_SUPPRESSION:
            return NoiseSuppressionModes.VERY_HIGH_SUPPRESSION;
        default:
            return null;
        }
    }
    
    public static NSModesCore convertSoapNSMode( NoiseSuppressionModes mode )
    {
        // Unmatched SOAP values become NSModesCore.INVALID rather than null.
        switch ( mode )
        {
        case HIGH_SUPPRESSION:
            return NSModesCore.HIGH_SUPPRESSION;
        case LOW_SUPPRESSION:
            return NSModesCore.LOW_SUPPRESSION;
        case MODERATE_SUPPRESSION:
            return NSModesCore.MODERATE_SUPPRESSION;
        case VERY_HIGH_SUPPRESSION:
            return NSModesCore.VERY_HIGH_SUPPRESSION;
        default:
            return NSModesCore.INVALID;
        }
    }

    /** VoiceActivityDetectionMode enumerations to and from core */

    public static VoiceActivityDetectionModes convertCoreVADMode( VADModesCore mode )
    {
        // Unlike the other core converters there are no UNCHANGED or DEFAULT cases; any core mode
        // other than the four listed falls to the default and gives null.
        switch ( mode )
        {
        case AGGRESSIVE_HIGH:
            return VoiceActivityDetectionModes.AGGRESSIVE_HIGH;
        case AGGRESSIVE_LOW:
            return VoiceActivityDetectionModes.AGGRESSIVE_LOW;
        case AGGRESSIVE_MID:
            return VoiceActivityDetectionModes.AGGRESSIVE_MID;
        case CONVENTIONAL:
            return VoiceActivityDetectionModes.CONVENTIONAL;
        default:
            return null;
        }        
    }
    
    public static VADModesCore convertSoapVADMode( VoiceActivityDetectionModes mode )
    {
        // Inverse of the mapping above; any unmatched value becomes VADModesCore.INVALID.
        switch ( mode )
        {
        case AGGRESSIVE_HIGH:
            return VADModesCore.AGGRESSIVE_HIGH;
        case AGGRESSIVE_LOW:
            return VADModesCore.AGGRESSIVE_LOW;
        case AGGRESSIVE_MID:
            return VADModesCore.AGGRESSIVE_MID;
        case CONVENTIONAL:
            return VADModesCore.CONVENTIONAL;
        default:
            return VADModesCore.INVALID;
        }
    }
    
}
