/*
 * Writes ten presence configurations through the CDS config provider and reads them back from a
 * properties file in a JUnit temporary directory. The file name is set before the write and the
 * read, and both use the same overridden directory. The size check and the last entry's URI
 * confirm that the list comes back whole and in order.
 */
package com.cisco.uc.core.provider.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.config.PresenceConfiguration;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;

import java.io.File;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CDSConfigProviderImplTest {

    @TempDir
    File configDir;

    @Test
    void tenPresenceConfigsAreReadBackAfterWrite() {
        // Overriding getCdsConfigDir points both writeCDSConfigFile and readCDSConfigFile at the
        // temporary directory.
        CDSConfigProviderImpl provider = new CDSConfigProviderImpl(new ProviderID(ProviderType.CDSConfigProviderType)) {
            @Override
            public String getCdsConfigDir() {
                return configDir.getPath();
            }
        };
        provider.setCdsDataFileName("cdsData.properties");

        ArrayList<PresenceConfiguration> configs = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            configs.add(new PresenceConfiguration("sip:user" + i, "srv" + i, "user" + i, "pw" + i, "dom"));
        }
        CDSConfigData data = new CDSConfigData();
        data.setPresenceConfigList(configs);
        // The read below uses the same provider, directory and file name as this write.
        provider.writeCDSConfigFile(data);

        CDSConfigData read = provider.readCDSConfigFile();
        assertEquals(10, read.getPresenceConfigList().size());
        assertEquals("sip:user9", read.getPresenceConfigList().get(9).getUri());
    }
}
