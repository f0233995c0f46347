/*
 * Translates between core config types and the generated SOAP config types. It converts the
 * data-type enum in both directions, and snapshots and capabilities from core to SOAP. All methods
 * are static and share only the logger, so no instance is needed to call them. A snapshot's
 * Properties become one Config holding a ConfigElement per key and value; ConfigCallback uses
 * convertCoreSnapshotList and convertCoreConfigCapabilities to fill its notifications. Unmapped
 * input is logged and yields a fallback instead of an exception: UnknownConfigDataType, null, an
 * empty Config, or an omitted capability.
 */
package com.cisco.uc.core.adapter.service.soap.v2.config;

import com.cisco.uc.core.broker.config.ConfigServiceCapabilities;
import com.cisco.uc.core.broker.config.ConfigServiceSnapshot;
import com.cisco.uc.core.common.config.ConfigServiceDataTypesCore;
import com.cisco.uc.soap.v2.config.types.Config;
import com.cisco.uc.soap.v2.config.types.ConfigCapability;
import com.cisco.uc.soap.v2.config.types.ConfigDataType;
import com.cisco.uc.soap.v2.config.types.ConfigElement;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Converter class that converts CoreConfig* classes into SOAP ones
 */
public class ConfigServiceDataConverter
{
    private static final Logger logger = Logger.getLogger("ConfigAdapter");

    /**
     * Default Constructor
     */
    public ConfigServiceDataConverter()
    {
    }


    /**
     * Maps the SOAP Config Type Enumeration to a CoreConfigType
     *
     * @param soapConfigType SOAP ConfigType
     *
     * @return CoreConfigType
     */
    public static ConfigServiceDataTypesCore convertSOAPConfigType(ConfigDataType soapConfigType)
    {
        // Starting from UnknownConfigDataType means a null input and any constant without a case
        // both return Unknown, never null.
        ConfigServiceDataTypesCore coreConfigType = ConfigServiceDataTypesCore.UnknownConfigDataType;

        if(soapConfigType == null)
        {
            logger.warn("SOAP config type was NULL!");
            return coreConfigType;
        }

        switch(soapConfigType)
        {
            case PRIVATE_LOCAL_CLIENT:
                coreConfigType = ConfigServiceDataTypesCore.PrivateLocalClient;
                break;

            case PRIVATE_NETWORK_CLIENT:
                coreConfigType = ConfigServiceDataTypesCore.PrivateNetworkClient;
                break;

            case SHARED_LOCAL_CLIENT:
                coreConfigType = ConfigServiceDataTypesCore.SharedLocalClient;
                break;

            case SHARED_NETWORK_CLIENT:
                coreConfigType = ConfigServiceDataTypesCore.SharedNetworkClient;
                break;

            default:
                logger.warn("Invalid SOAP config type!  Cannot convert it!");
                break;
        }
        return coreConfigType;
    }

    /**
     * Only the two local types map; PrivateNetworkClient, SharedNetworkClient or any other
     * constant gives null, which callers then set as the SOAP config type. A null ctype throws
     * NullPointerException at the switch, as Java does when switching on a null enum.
     */
    public static ConfigDataType convertCoreDataType(ConfigServiceDataTypesCore ctype)
    {
        ConfigDataType soapDataType = null;
        switch (ctype)
        {
            case PrivateLocalClient:
                soapDataType = ConfigDataType.PRIVATE_LOCAL_CLIENT;
                break;
            case SharedLocalClient:
                soapDataType = ConfigDataType.SHARED_LOCAL_CLIENT;
                break;
            default:
                logger.warn("Invalid Core config type!  Type may not be supported yet!  type=" + ctype);
                break;
        }
        return soapDataType;
    }

    /**
     * Converts a ConfigServiceSnapshot object into a List<Config> object
     */
    public static List<Config> convertCoreSnapshotToSoapConfigList(ConfigServiceSnapshot snapshot)
    {
        // Unlike convertCoreSnapshot, this method has no null checks, so a null snapshot or null
        // data throws NullPointerException; the result is a one-element list.
        ConfigServiceDataTypesCore coreSnapshotType = snapshot.getDataType();
        Properties coreSnapshotData = snapshot.getData();


        if (logger.isDebugEnabled())
        {
            logger.debug("Core CONFIG snapshot size is " + coreSnapshotData.size());
        }

        ConfigDataType soapDataType = convertCoreDataType(coreSnapshotType);

        Config soapConfig = new Config();
        soapConfig.setConfigType(soapDataType);

        // propertyNames also walks any default Properties chained behind the data, and getProperty
        // resolves through them, so inherited entries become elements too. A key that is not a
        // String makes propertyNames throw ClassCastException.
        Enumeration<?> e = coreSnapshotData.propertyNames();
        while (e.hasMoreElements())
        {
            String elemKey = (String) e.nextElement();
            String elemValue = coreSnapshotData.getProperty(elemKey);

            ConfigElement soapConfigElement = new ConfigElement();
            soapConfigElement.setConfigKey(elemKey);
            soapConfigElement.setConfigValue(elemValue);
            if (logger.isDebugEnabled())
            {
                logger.debug("Adding key=" + elemKey + ", value=" + elemValue + " to SOAP config element");
            }

            soapConfig.getConfig().add(soapConfigElement);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("soap.getConfig() size = " + soapConfig.getConfig().size());
        }

        List<Config> soapSnapshot = new ArrayList<Config>();
        soapSnapshot.add(soapConfig);
        if (logger.isDebugEnabled())
        {
            logger.debug("SOAP config snapshot: " + soapSnapshot.toString());
        }
        return soapSnapshot;
    }


    /**
     * A null snapshot or null data yields an empty Config with no type set, so one bad snapshot
     * still produces a list entry instead of aborting the conversion.
     */
    public static Config convertCoreSnapshot(ConfigServiceSnapshot snapshot)
    {
        Config soapConfig = new Config();

        if(null == snapshot)
        {
            logger.warn("Config core snapshot was null!");
            return soapConfig;
        }

        ConfigServiceDataTypesCore coreSnapshotType = snapshot.getDataType();
        Properties coreSnapshotData = snapshot.getData();

        if(null == coreSnapshotData)
        {
            logger.warn("Config core snapshot DATA was null!");
            return soapConfig;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("Core CONFIG snapshot size is " + coreSnapshotData.size());
        }

        ConfigDataType soapDataType = convertCoreDataType(coreSnapshotType);

        soapConfig.setConfigType(soapDataType);

        // Each property becomes one ConfigElement in hash-table order, not insertion order; for
        // example, data {a=1, b=2} yields two elements, key a with value 1 and key b with value 2.
        Enumeration<?> e = coreSnapshotData.propertyNames();
        while (e.hasMoreElements())
        {
            String elemKey = (String) e.nextElement();
            String elemValue = coreSnapshotData.getProperty(elemKey);

            ConfigElement soapConfigElement = new ConfigElement();
            soapConfigElement.setConfigKey(elemKey);
            soapConfigElement.setConfigValue(elemValue);
            if (logger.isDebugEnabled())
            {
                logger.debug("Adding key=" + elemKey + ", value=" + elemValue + " to SOAP config element");
            }

            soapConfig.getConfig().add(soapConfigElement);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("soap.getConfig() size = " + soapConfig.getConfig().size());
        }
        return soapConfig;
    }

    /**
     * Converts a core config snapshot list into a SOAP config snapshot list
     */
    public static List<Config> convertCoreSnapshotList(List<ConfigServiceSnapshot> coreSnapshotList)
    {
        // Returns one Config per input, with the same count and order; null entries become empty
        // Configs rather than being skipped.
        List<Config> soapSnapshotList = new ArrayList<Config>();

        // A null list throws NullPointerException here, because the for-each needs an iterator.
        for (ConfigServiceSnapshot coreSnapshot : coreSnapshotList)
        {
            Config soapConfigItem = convertCoreSnapshot(coreSnapshot);

            if (logger.isDebugEnabled())
            {
                logger.debug("SOAP config snapshot: " + soapConfigItem.toString());
            }

            soapSnapshotList.add(soapConfigItem);
        }

        return soapSnapshotList;
    }

    /**
     * Converts Core config capability into SOAP config capability.
     */
    public static List<ConfigCapability> convertCoreConfigCapabilities(List<ConfigServiceCapabilities> coreCaps)
    {
        List<ConfigCapability> soapCaps = new ArrayList<ConfigCapability>();

        // Null and empty are treated alike and return an empty, modifiable list, so ConfigCallback
        // can addAll without a null check.
        if (null == coreCaps || coreCaps.size() == 0 )
        {
            logger.warn("Core config service CAPs was empty!!");
            return soapCaps;
        }

        for (ConfigServiceCapabilities coreCap : coreCaps)
        {
            // Only LOCAL_STORE has a SOAP counterpart; other values are logged and skipped, so
            // LOCAL_STORE plus one other capability converts to just [LOCAL_STORE]. A null element
            // throws NullPointerException at the switch.
            switch (coreCap)
            {
                case LOCAL_STORE:
                    logger.debug("Converted Core CAP to SOAP Local Store CAP");
                    soapCaps.add(ConfigCapability.LOCAL_STORE);
                    break;

                default:
                    logger.error("Invalid Core Config Capability:  " + coreCap);
                    break;
            }
        }

        return soapCaps;
    }
    
    public static void convertConfigCaps(
    		List<ConfigServiceCapabilities> coreConfigServiceCaps) {
	}
}
