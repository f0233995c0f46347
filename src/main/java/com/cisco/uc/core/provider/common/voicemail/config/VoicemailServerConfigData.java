package com.cisco.uc.core.provider.common.voicemail.config;

import com.cisco.uc.core.provider.common.BaseServerConfigData;

/**
 * Server config data for the voicemail service.
 *
 */
public class VoicemailServerConfigData extends BaseServerConfigData
{
    /**
     * New object with setting key id and data
     * @param type key id to set
     * @param host host data to set
     * @param port port to set
     */
	public VoicemailServerConfigData(KeyID type, String host, String port)
    {
        // Host and port pass through unchanged, null included; the fourth base value is always
        // empty for voicemail servers.
        super(type, host, port, "");
    }
}
