/*
 * Carries a video's absolute path and a storage location code, plus an optional first-frame image
 * name and a flag for pausing background music.
 */
package com.meltalin.DrinkByWiEngine.Entity;

public class VideoInfoObj {
	/**
	 * 定义视频资源文件的所在位置：，这里需要分三种（如果在sd卡，asset中，在内存中，要理不同的播放方式>）
	 * */
	public static final int LOC_SD = 1;
	public static final int LOC_ASSET = 2;
	public static final int LOC_INNER = 3;
	
	public int curLocation;
	public String abVideoName;// 视频资源文件所在位置的绝对路径
	public String firstFrameImage;// 视频播放完后的第一帧
	public boolean isNeedToTrack;// 是否需要暂停正在播放的bgmusic
	
}
