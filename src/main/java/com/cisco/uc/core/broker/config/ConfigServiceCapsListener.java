/*
 * Callback that receives the whole current capability set when it changes.
 */
package com.cisco.uc.core.broker.config;

import java.util.Set;

public interface ConfigServiceCapsListener {

	public void onConfigServiceCapsChange(final Set<ConfigServiceCapabilities> caps);
	
}
