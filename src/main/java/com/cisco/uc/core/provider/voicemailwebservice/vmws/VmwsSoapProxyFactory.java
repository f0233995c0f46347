package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.lang.reflect.Constructor;

import org.apache.commons.logging.Log;

/**
 * This factory provides the means to get an instance of a VmwsSoapProxy implementation. Soap proxy implementation may
 * be based on different architectures, like Apache CXF or Apache Axis. The factory provides the first implementation
 * found, trying CXF, Axis and Axis2 in that order.
 */
public class VmwsSoapProxyFactory {
    /** Identification for SOAP proxy based on Apache CXF */
    public static final String VMWS_SOAP_PROXY_IMPL_CXF = "CXF";

    /** Identification for SOAP Proxy based on Apache Axis Version 1 */
    public static final String VMWS_SOAP_PROXY_IMPL_AXIS = "Axis";

    /** Identification for SOAP proxy based on Apache Axis Version 2 */
    public static final String VMWS_SOAP_PROXY_IMPL_AXIS2 = "Axis2";

    /** Logging */
    final static Log _LOG = LoggingMgr.getLogger(VmwsSoapProxyFactory.class.getName());

    /**
     * Whether the factory initialization has been performed
     */
    private static boolean _inited = false;

    /**
     * The active proxy implementation type
     */
    private static String _activeImplType = null;

    /**
     * Class to use for Unity Test proxy
     */
    private static Class _testsImplClass = null;

    /**
     * Class to use for Unity proxy
     */
    private static Class _unityImplClass = null;

    /**
     * Class to use for UnityConnection proxy
     */
    private static Class _uconnImplClass = null;

    /**
     * This method gets the active SOAP Proxy implementation provider
     * 
     * @param type Voice Mail system type, could be: CiscoUnity, CiscoUnityConnection or Unknown
     * @param protocol The protocol to use
     * @param host The host to use
     * @param port The port to use
     * @return Return an implementation of the VmwsSoapProxy interface if everything goes as expected. Otherwise the
     *         method returns null.
     */
    public static VmwsSoapProxy getSoapProxy(String type, String protocol, String host, String port) {
        // Verify factory is initialized correctly
        if (!isFactoryInited()) {
            _LOG.warn("- out - Factory not inited properly");
            return null;
        }

        // An empty protocol is rejected only here; the per-type getters below reject just null, so
        // an empty string passed to them directly goes on to createSoapProxy.
        if ((protocol == null) || (protocol.length() < 1)) {
            _LOG.warn("- out - Missing required argument[protocol]");
            return null;
        }

        // A null type becomes "Unknown", which matches neither system name, so only a "file" or
        // "test" protocol can still yield a proxy.
        if (type == null) {
            type = "Unknown";
        }

        // Both system names are matched case-insensitively against the whole string, so
        // "ciscounity" selects the Unity proxy.
        if ("CiscoUnity".equalsIgnoreCase(type)) {
            return getUnitySoapProxy(protocol, host, port);
        } else if ("CiscoUnityConnection".equalsIgnoreCase(type)) {
            return getUnityConnectionSoapProxy(protocol, host, port);
        } else if (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("test")) {
            return getTestSoapProxy(protocol, host, port);
        } else {
            return null;
        }
    } // getSoapProxy()

    /**
     * This method gets the active SOAP Proxy implementation provider
     * 
     * @param protocol The protocol to use
     * @param host The host to use
     * @param port The port to use
     * @return Return an implementation of the VmwsSoapProxy interface if everything goes as expected. Otherwise the
     *         method returns null.
     */
    public static VmwsSoapProxy getUnitySoapProxy(String protocol, String host, String port) {
        // Verify factory is initialized correctly
        if (!isFactoryInited()) {
            _LOG.warn("- out - Factory not inited properly");
            return null;
        }

        if (protocol == null) {
            _LOG.warn("- out - Missing required argument[protocol]");
            return null;
        }

        // Test protocols still need the factory to be ready, because the init check above runs
        // first and requires both Unity classes.
        if (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("test")) {
            // Return test proxy when the protocol is for testing purpose
            return getTestSoapProxy(protocol, host, port);
        }

        return createSoapProxy(_unityImplClass, protocol, host, port);
    } // getUnitySoapProxy()

    /**
     * This method gets the active SOAP Proxy implementation provider
     * 
     * @param protocol The protocol to use
     * @param host The host to use
     * @param port The port to use
     * @return Return an implementation of the VmwsSoapProxy interface if everything goes as expected. Otherwise the
     *         method returns null.
     */
    public static VmwsSoapProxy getUnityConnectionSoapProxy(String protocol, String host, String port) {
        // Verify factory is initialized correctly
        if (!isFactoryInited()) {
            _LOG.warn("- out - Factory not inited properly");
            return null;
        }

        if (protocol == null) {
            _LOG.warn("- out - Missing required argument[protocol]");
            return null;
        }

        if (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("test")) {
            // Return test proxy when the protocol is for testing purpose
            return getTestSoapProxy(protocol, host, port);
        }

        return createSoapProxy(_uconnImplClass, protocol, host, port);
    } // getUnityConnectionSoapProxy()

    /**
     * This method gets the active SOAP Proxy implementation provider
     * 
     * @param protocol The protocol to use
     * @param host The host to use
     * @param port The port to use
     * @return Return an implementation of the VmwsSoapProxy interface if everything goes as expected. Otherwise the
     *         method returns null.
     */
    private static VmwsSoapProxy getTestSoapProxy(String protocol, String host, String port) {
        // Verify factory is initialized correctly
        if (!isFactoryInited()) {
            _LOG.warn("- out - Factory not inited properly");
            return null;
        }

        if (protocol == null) {
            _LOG.warn("- out - Missing required argument[protocol]");
            return null;
        }

        return createSoapProxy(_testsImplClass, protocol, host, port);
    } // getTestSoapProxy()

    /**
     * Verifies if the factory is eligible for use, initializing it on first call.
     */
    private static boolean isFactoryInited() {
        // The first call runs initFactory and returns its result. Later calls only report whether
        // an implementation type was chosen, and init is not retried because initFactory sets
        // _inited even when it fails.
        if (!_inited) {
            _LOG.info("- out - factory is NOT inited, doing it now");
            return initFactory();
        } else if (_activeImplType != null) {
            _LOG.info("- out - factory is inited and ready to use");
            return true;
        } else {
            _LOG.warn("- out - factory is inited and NOT ready to use");
            return false;
        }
    } // isFactoryInited()

    /**
     * Probes the implementation types in order and keeps the first one whose Unity and
     * UnityConnection classes both load. For "CXF" in package p, the names are
     * p.cxfapi.VmwsSoapProxyCXFUnity and p.cxfapi.VmwsSoapProxyCXFUnityConnection.
     */
    private static boolean initFactory() {
        String basePackName = VmwsSoapProxyFactory.class.getPackage().getName();
        String[] implTypes = {VMWS_SOAP_PROXY_IMPL_CXF, VMWS_SOAP_PROXY_IMPL_AXIS, VMWS_SOAP_PROXY_IMPL_AXIS2};

        // Find a class for each implementation and stop at the first we find
        //
        // NOTE: at the moment this handles only one type at a time; it fails if the proxy classes are provided by
        // different implementations
        for (int i = 0; i < implTypes.length && _activeImplType == null; i++) {
            String unityClassName = basePackName + "." + implTypes[i].toLowerCase() + "api." + "VmwsSoapProxy"
                    + implTypes[i] + "Unity";
            String uconnClassName = basePackName + "." + implTypes[i].toLowerCase() + "api." + "VmwsSoapProxy"
                    + implTypes[i] + "UnityConnection";

            Class unityClazz = findClass(unityClassName, true);
            Class uconnClazz = findClass(uconnClassName, true);

            // A type providing only one of the two classes is skipped, and the loop tries the next
            // type.
            if ((unityClazz != null) && (uconnClazz != null)) {
                // Non-null class proxies, so we have something to use
                _activeImplType = implTypes[i];
                _unityImplClass = unityClazz;
                _uconnImplClass = uconnClazz;
            }
        }

        // Find test implementation
        _testsImplClass = findClass(basePackName + "." + "VmwsSoapProxyTest", false);

        // This is set before the result is checked, so a failed init is final and later calls to
        // isFactoryInited report not ready.
        _inited = true;

        // Fail if we did not find all classes
        if ((_unityImplClass == null) || (_uconnImplClass == null)) {
            _LOG.error("initFactory - out - Missing SOAP Proxy implementation classes for Unity: "
                    + ((_unityImplClass == null) ? "missing" : _unityImplClass.getName()) + ", Unity Connection: "
                    + ((_uconnImplClass == null) ? "missing" : _uconnImplClass.getName()));
            return false;
        }

        _LOG.info("initFactory - out - SOAP Proxy implementation classes for Unity: " + _unityImplClass.getName()
                + ", Unity Connection: " + _uconnImplClass.getName() + ", Test implementation: ");

        return true;
    } // initFactory()

    /**
     * Returns null when the class cannot be loaded. Throwable is caught so that linkage errors,
     * such as a missing dependency of the class, also count as "not found" instead of propagating.
     */
    private static Class findClass(String clazzName, boolean flagIfNotFound) {
        _LOG.info("findClass - Looking for: " + clazzName);

        Class clazz = null;

        try {
            clazz = Class.forName(clazzName);
        } catch (Exception ex) {
            // Assume this fails simply due to the non-existing file
            if (flagIfNotFound) {
                _LOG.warn("findClass - forName Exception: " + ex, ex);
            }
            clazz = null;
        } catch (Throwable t) {
            // Assume this fails simply due to the non-existing file
            if (flagIfNotFound) {
                _LOG.warn("findClass - forName Throwable: " + t, t);
            }
            clazz = null;
        }

        // The second attempt names this factory's class loader explicitly and asks for the class
        // to be initialized.
        if (clazz == null) {
            // Try again using the class loader of this factory class
            try {
                clazz = Class.forName(clazzName, true, VmwsSoapProxyFactory.class.getClassLoader());
            } catch (Exception ex) {
                // Assume this fails simply due to the non-existing file
                if (flagIfNotFound) {
                    _LOG.warn("findClass - forName #2 Exception: " + ex, ex);
                }
                clazz = null;
            } catch (Throwable t) {
                // Assume this fails simply due to the non-existing file
                if (flagIfNotFound) {
                    _LOG.warn("findClass - forName #2 Throwable: " + t, t);
                }
                clazz = null;
            }
        }

        return clazz;
    } // findClass()

    /**
     * Requires a public constructor taking three Strings (protocol, host, port) in that order. A
     * missing constructor, an exception thrown by the constructor, or a class that does not
     * implement VmwsSoapProxy is logged and gives null. A null class gives null without logging.
     */
    private static VmwsSoapProxy createSoapProxy(Class clazz, String protocol, String host, String port) {
        if (clazz == null) {
            return null;
        }

        VmwsSoapProxy proxy = null;

        Class[] types = new Class[3];
        types[0] = String.class;
        types[1] = String.class;
        types[2] = String.class;

        try {
            Constructor proxyCons = clazz.getConstructor(types);

            Object[] args = new Object[3];
            args[0] = protocol;
            args[1] = host;
            args[2] = port;

            // A class that does not implement VmwsSoapProxy fails this cast, and the exception is
            // caught below.
            proxy = (VmwsSoapProxy) proxyCons.newInstance(args);

        } catch (Exception ex) {
            _LOG.warn("- - Failed to create class - Exception: " + ex, ex);
        }

        if (proxy == null) {
            _LOG.warn("- out - Failed to get test proxy");
        } else {
            _LOG.info("- out - Got Test Proxy class: " + proxy.getClass().getName());
        }

        return proxy;
    } // createSoapProxy()

}
