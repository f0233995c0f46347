package com.cisco.uc.core.pubsub;

import com.cisco.uc.core.pubsub.publisher.Producer;

import java.lang.reflect.Method;

/**
 * One published callback as it travels from a publisher to the subscribing client proxies: the
 * producer, the publishing interface, the method called on it and the (copied) arguments, plus the
 * time the callback was queued for a client.
 */
public class CallbackData {

    private final Producer producer;

    private final Class<?> publishedInterface;

    private final Method method;

    private final Object[] args;

    private long publishTime;

    public CallbackData(Producer producer, Class<?> publishedInterface, Method method, Object[] args) {
        this.producer = producer;
        this.publishedInterface = publishedInterface;
        this.method = method;
        this.args = args;
    }

    public Producer getProducer() {
        return producer;
    }

    public Class<?> getPublishedInterface() {
        return publishedInterface;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }
}
