/*
 * Mutable, serializable bean describing how one video stream is rendered: a show command from
 * VideoConstants.RenderShowCmd, a renderWindow int, the native size, the render rectangle as
 * width, height, top and left, plus renderFlags and scalingStyle held as plain ints. No field is
 * computed from another, and toString prints them in declaration order.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

public class StreamRenderInfoCore implements Serializable {
	/**
	 * Null until setShowCommand runs, so toString prints "showCommand:null" for a fresh object.
	 */
	private VideoConstants.RenderShowCmd showCommand;
	private int renderWindow;
	/**
	 * Native and render sizes are stored independently, and nothing here scales or checks one
	 * against the other; e.g. native 640x480 with render 1280x720 is kept as given.
	 */
	private int nativeWidth;
	private int nativeHeight;
	private int renderWidth;
	private int renderHeight;
	private int renderTop;
	private int renderLeft;
	/**
	 * Kept as raw ints; their values are not interpreted in this class.
	 */
	private int renderFlags;
	private int scalingStyle;
	
	public VideoConstants.RenderShowCmd getShowCommand() {
		return showCommand;
	}
	public void setShowCommand(VideoConstants.RenderShowCmd showCommand) {
		this.showCommand = showCommand;
	}
	
	public int getRenderWindow() {
		return renderWindow;
	}
	public void setRenderWindow(int renderWindow) {
		this.renderWindow = renderWindow;
	}
	
	public int getNativeWidth() {
		return nativeWidth;
	}
	public void setNativeWidth(int nativeWidth) {
		this.nativeWidth = nativeWidth;
	}
	
	public int getNativeHeight() {
		return nativeHeight;
	}
	public void setNativeHeight(int nativeHeight) {
		this.nativeHeight = nativeHeight;
	}
	
	public int getRenderWidth() {
		return renderWidth;
	}
	public void setRenderWidth(int renderWidth) {
		this.renderWidth = renderWidth;
	}
	
	public int getRenderHeight() {
		return renderHeight;
	}
	public void setRenderHeight(int renderHeight) {
		this.renderHeight = renderHeight;
	}
	
	public int getRenderTop() {
		return renderTop;
	}
	public void setRenderTop(int renderTop) {
		this.renderTop = renderTop;
	}
	
	public int getRenderLeft() {
		return renderLeft;
	}
	public void setRenderLeft(int renderLeft) {
		this.renderLeft = renderLeft;
	}
	
	public int getRenderFlags() {
		return renderFlags;
	}
	public void setRenderFlags(int renderFlags) {
		this.renderFlags = renderFlags;
	}
	
	public int getScalingStyle() {
		return scalingStyle;
	}
	public void setScalingStyle(int scalingStyle) {
		this.scalingStyle = scalingStyle;
	}
	
	/**
	 * Returns String representation of StreamRenderInfoCore
	 */
	@Override
    public String toString() {
		StringBuffer sb = new StringBuffer("StreamRenderInfoCore: ");
		sb.append("showCommand:" + showCommand);
		sb.append("|renderWindow:" + renderWindow);
		sb.append("|nativeWidth:" + nativeWidth);
		sb.append("|nativeHeight:" + nativeHeight);
		sb.append("|renderWidth:" + renderWidth);
		sb.append("|renderHeight:" + renderHeight);
		sb.append("|renderTop:" + renderTop);
		sb.append("|renderLeft:" + renderLeft);
		sb.append("|renderFlags:" + renderFlags);
		sb.append("|scalingStyle:" + scalingStyle);
		return sb.toString(); 
	}
}
