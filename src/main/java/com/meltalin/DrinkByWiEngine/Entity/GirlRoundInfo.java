/*
 * Holds one girl's reward flags and works out where her round images and videos are stored. The
 * three reward and unlock flags are booleans in engine preferences. Each key is a constant name
 * followed by girlIndex, so every girl keeps her own record, and a flag that was never set reads
 * false. Image and video lookups instead use the current round index from RoundInfoManager. Round
 * 0 images come from ResourceManager's bundled textures. Other rounds are read from a
 * .girlRes/girlN folder under the app's files directory, on external storage when it is mounted
 * and under /data/data otherwise.
 */
package com.meltalin.DrinkByWiEngine.Entity;

import android.os.Environment;
import android.util.Log;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.PrefUtil;

import java.util.ArrayList;

public class GirlRoundInfo {
	public static final String GREATWALLWINE = "greatWallWine";
	public static final String MARTELL = "martell";
	public static final String LAFFEY = "laffey";
	public static final String COLA = "cola";
	public static final String ERGUOTOU = "erguotou";
	public static final String VODKA = "vodka";
	public String picMenuGirl;// 关卡头像
	public String picMenuGirlInfo;// 关卡简介
	public ResourceManager resMgr = ResourceManager.getInstance();
	public RoundInfoManager infoMgr;
	public ArrayList<RoundInfo> infolist = new ArrayList<RoundInfo>();
	/**
	 * Prefix of the preference key; with girlIndex 2 the stored key becomes isSendPic2.
	 */
	public final String ISSENDPIC = "isSendPic";// 是否发送过奖励图
	public final String ISSENDVIDEO = "isSendVideo";// 是否发送过视频
	public final String ISOPENNEXTROUND = "isOPENNEXTRound";// 是否打开过关

	public ArrayList<String> rewardPic;// 奖励的图片
	public String rewardVideo;// 小视频
	/**
	 * Must be set before any flag getter or setter is called, because it forms the suffix of every
	 * preference key.
	 */
	public int girlIndex;// girl的索引 也是RoundInfoManager的索引

	public GirlRoundInfo() {
		// Init the pic of the reward when the GirlRoundInfo instantiate...
		rewardPic = new ArrayList<String>();
		// Four fixed reward picture names, the same for every instance whatever girlIndex is.
		rewardPic.add("reward1.jpg");
		rewardPic.add("reward2.jpg");
		rewardPic.add("reward3.jpg");
		rewardPic.add("reward4.jpg");
		// init the video of the reward when instantiate;
		rewardVideo = "reward.mp4";
	}

	public void setRewardPic() {
		// The flag persists through PrefUtil, so getRewardPic returns true from now on for this
		// girlIndex.
		PrefUtil.setBoolPref(ISSENDPIC + Integer.toString(girlIndex), true);
		Log.i("GirlRoundInfo", ISSENDPIC + Integer.toString(girlIndex));
	}

	public boolean getRewardPic() {
		return PrefUtil.getBoolPref(ISSENDPIC
				+ Integer.toString(girlIndex), false);
	}

	public void setRewardVideo() {
		PrefUtil.setBoolPref(ISSENDVIDEO + Integer.toString(girlIndex), true);
	}

	public boolean getRewardVideo() {
		return PrefUtil.getBoolPref(ISSENDVIDEO
				+ Integer.toString(girlIndex), false);
	}

	// set open the next round after pass by the boss round..
	public void setOpenNextRound() {
		PrefUtil
				.setBoolPref(ISOPENNEXTROUND + Integer.toString(girlIndex),
						true);
	}

	// get the open next round
	public boolean getOpensNextRound() {
		return PrefUtil.getBoolPref(ISOPENNEXTROUND
				+ Integer.toString(girlIndex), false);
	}

	// 返回一个位图
	public Texture2D getRoundImage(String imageName) {
		// Refreshes infoMgr from the singleton and uses its current round, so the folder follows
		// that round rather than girlIndex.
		infoMgr = RoundInfoManager.getInstance();
		int curRoundInfoIndex = infoMgr.getCurRoundInfoIndex();
		return getRoundImage(imageName, curRoundInfoIndex);
	}

	// 第一关从资源中加载，其余关卡从下载的目录中加载
	public Texture2D getRoundImage(String imageName, int curRoundInfoIndex) {
		Texture2D tx ;
		// Index 0 is the first round, whose images are loaded by name through ResourceManager
		// instead of from a file path.
		if (curRoundInfoIndex == 0) {
			tx = resMgr.getTx(imageName);
		} else {
			boolean sdCardExist = Environment.getExternalStorageState()
					.equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
			String packageName = Director.getInstance()
					.getContext().getPackageName();
			// 判断是在哪里加载图片...
			if (sdCardExist)
				tx = resMgr.getTxFromExternal(Common.SDPATH + packageName+"/files" + "/" + ".girlRes"
						+ "/girl"
						+ (Integer.toString(curRoundInfoIndex + 1)).concat("/"
								+ imageName));
			else
				tx = resMgr.getTxFromExternal("/data/data/" + packageName+"/files" + "/" + ".girlRes"
						+ "/girl"
						+ (Integer.toString(curRoundInfoIndex + 1)).concat("/"
								+ imageName));
		}

		return tx;
	}
	// 获得视频的路径名字..
	public VideoInfoObj makeRoundVideo(String videoName) {
		VideoInfoObj videoObj = new VideoInfoObj();
		infoMgr = RoundInfoManager.getInstance();
		int index = infoMgr.getCurRoundInfoIndex();
		// 先判断sd卡是否存在..
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		String packageName = Director.getInstance().getContext()
				.getPackageName();
		String filePath;
		// The root chosen here is also recorded in curLocation, so the returned object says which
		// storage the path points into.
		if (sdCardExist) {
			// sd卡存在....
			filePath = (Common.SDPATH + packageName +"/files"+ "/" + ".girlRes" + "/girl" + Integer
					.toString(index + 1))
					+ "/";
			videoObj.curLocation = VideoInfoObj.LOC_SD;

		} else {
			// sd卡不存在...
			filePath = ("/data/data/" + packageName+"/files" + "/" + ".girlRes" + "/girl" + Integer
					.toString(index + 1))
					+ "/";
			videoObj.curLocation = VideoInfoObj.LOC_INNER;
		}
		// Folder plus name; for example, index 0 and reward.mp4 give
		// files/.girlRes/girl1/reward.mp4, and firstFrameImage and isNeedToTrack keep their
		// defaults.
		String videoFileAbName = filePath + videoName;
		videoObj.abVideoName = videoFileAbName;
		return videoObj;

	}
}
