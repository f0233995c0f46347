package com.cisco.uc.core.broker.audio.fileplayback;

import java.util.ArrayList;

/**
 * Simple list class, for convenience in avoiding raw typing of a list, and simply constraining list definitions to this
 * type only.
 */
public class StreamPlaybackBeanList extends ArrayList<StreamPlaybackBean> {

}
