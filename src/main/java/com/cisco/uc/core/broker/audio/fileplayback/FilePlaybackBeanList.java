/*
 * Typed list of file beans, used as input to multi-part file playbacks.
 */
package com.cisco.uc.core.broker.audio.fileplayback;

import java.util.ArrayList;

public class FilePlaybackBeanList extends ArrayList<FilePlaybackBean> {
}
