/*
 * Supplies JAX-WS handler chains per port. Each chain starts with the base chain, which both
 * one-argument constructors begin with a new VmwsWSClientLogger. After that comes either a handler
 * list given at construction or, at lookup time, the parent resolver's chain for that port. Chains
 * are built on the first request for a port and cached by PortInfo.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.xml.ws.handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

/**
 * Implementation of JAXWS handler resolver
 */
public class VmwsHandlerResolver implements HandlerResolver {

    /**
     * Cache of built chains. Once a port is present, later calls return that same list instance,
     * so a parent chain that changes after the first lookup is not seen for that port.
     */
    private Map<PortInfo, List<Handler>> _chainMap = Collections.synchronizedMap(new HashMap<PortInfo, List<Handler>>());
    private List<Handler> _baseChain = Collections.synchronizedList(new LinkedList<Handler>());
    private HandlerResolver _parentResolver;

    /**
     * Leaves the base chain empty and sets no parent, so every chain from this instance has no
     * handlers.
     */
    public VmwsHandlerResolver() {
    }

    public VmwsHandlerResolver(HandlerResolver parentResolver) {
        this();
        initHandlerChain(parentResolver);
    }

    public VmwsHandlerResolver(List<Handler> parentHandlerChain) {
        this();
        initHandlerChain(parentHandlerChain);
    }

    @Override
    public List<Handler> getHandlerChain(PortInfo portInfo) {

        List<Handler> mapped = _chainMap.get(portInfo);
        if (mapped != null) {
            return mapped;
        }

        mapped = new LinkedList<Handler>();
        mapped.addAll(_baseChain);

        if (_parentResolver != null) {
            List<Handler> parent = _parentResolver.getHandlerChain(portInfo);
            if (parent != null && parent.size() > 0) {
                mapped.addAll(parent);
            }
        }

        _chainMap.put(portInfo, mapped);

        return mapped;
    }

    private void initHandlerChain(List<Handler> parentHandlerChain) {
        //
        // Add VmwsWSClientLogger
        //
        _baseChain.add(new VmwsWSClientLogger());
        // If parent handler chain avail, add it
        if ((parentHandlerChain != null) && (parentHandlerChain.size() > 0)) {
            // Add to base chain.
            _baseChain.addAll(parentHandlerChain);
        }
    }

    private void initHandlerChain(HandlerResolver parentResolver) {
        //
        // Add VmwsWSClientLogger
        //
        _parentResolver = parentResolver;
        _baseChain.add(new VmwsWSClientLogger());
    }
}
