/*
 * Builds and holds, in one lazily created shared instance, the game's fixed level table: six
 * GirlRoundInfo entries with six RoundInfo rounds each, plus lists of download addresses and video
 * file names. The constructor fills the tables in that order, so any caller of getInstance sees
 * them already complete. Callers record a chosen GirlRoundInfo and a round index through the
 * setters and read them back later. The getter falls back to the first entry until one is chosen.
 * Reward picture counts are read from stored preferences under a key built from a prefix and the
 * girl index.
 */
package com.meltalin.DrinkByWiEngine.Manager;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Entity.RoundInfo;
import com.wiyun.engine.utils.PrefUtil;

import java.util.ArrayList;

/**
 * Exposes its lists as public fields, so callers read and could change the shared tables directly
 * rather than through methods.
 */
public class RoundInfoManager {
	/**
	 * Stays null until the first getInstance call, which creates the instance and stores it here.
	 */
	public static RoundInfoManager roundInfoManager;
	/**
	 * Positions are 0-based while girlIndex starts at 1, so girlInfoList.get(0).girlIndex is 1 and
	 * an entry's position is girlIndex - 1.
	 */
	public ArrayList<GirlRoundInfo> girlInfoList = new ArrayList<GirlRoundInfo>();
	/**
	 * Stays null until setCurRoundInfo is called; getCurRoundInfo substitutes list entry 0 while
	 * it is null.
	 */
	private GirlRoundInfo girlRoundInfo;
	/**
	 * Starts at 0 as an int field default and is stored exactly as given, with no check against
	 * the six rounds each entry holds.
	 */
	public int curSelectRoundIndex;
	
	/**
	 * Prefix for preference keys; getRewardPicCount appends the decimal girl index, so girl 3
	 * reads the key "rewardPic3".
	 */
	final public String REWARDPIC = "rewardPic";
	
	/**
	 * Holds one entry per girl in the same order as girlInfoList, so both lists share an index.
	 */
	public ArrayList<String> addressList = new ArrayList<String>();
	/**
	 * Holds nine file names at fixed positions, so anything that looks a video up by position
	 * depends on this insertion order.
	 */
	public ArrayList<String> videoNameList = new ArrayList<String>();

	/**
	 * Private, so instances come only from getInstance. Each init method appends to an existing
	 * list, so running one a second time would add a second copy of its entries.
	 */
	private RoundInfoManager() {
		initRoundInfoManager();
		initAddress();
		
		initVideoName();
	}
	
	/**
	 * The first call builds and fills the instance; every later call returns that same object
	 * without rebuilding the lists.
	 */
	public static RoundInfoManager getInstance () {
		if(roundInfoManager == null) {
			roundInfoManager = new RoundInfoManager();
		}
		
		return roundInfoManager;
	}
	
	/**
	 * Appends rather than replaces, so a second call leaves eighteen names with the first nine
	 * repeated at positions 0 to 8.
	 */
	public void initVideoName () {

		videoNameList.add("reward.mp4");
		videoNameList.add("start.mp4");
		videoNameList.add("game.mp4");
		videoNameList.add("lose_all.mp4");
		videoNameList.add("lose_one.mp4");
		videoNameList.add("win_all1.mp4");
		videoNameList.add("win_all2.mp4");
		videoNameList.add("win_all3.mp4");
		videoNameList.add("win_one.mp4");
		
	}
	
	// The first girl ships with the app and needs no download address
	private void initAddress () {
		// The empty string at position 0 keeps this list aligned with girlInfoList: position 1
		// pairs with the entry whose girlIndex is 2.
		addressList.add("");
		addressList.add("http://downloads.example/drinkgather_copyright/girl2.zip");
		addressList.add("http://downloads.example/drinkgather_copyright/girl3.zip");
		addressList.add("http://downloads.example/drinkgather_copyright/girl4.zip");
		addressList.add("http://downloads.example/drinkgather_copyright/girl5.zip");
		addressList.add("http://downloads.example/drinkgather_copyright/girl6.zip");
	}
	
	/**
	 * Creates six girl entries with girlIndex 1 to 6 and matching numbered menu pictures, each
	 * holding six rounds, and appends them in order. Across rounds, winePrice climbs 0, 10, 20,
	 * 30, 40, 50 for every girl. Rounds 2 and 4 use the cup_04 to cup_06 pictures, while the other
	 * rounds use cup_01 to cup_03. The time value is 60 for girl 1, 50 for girls 2 to 4 and 40 for
	 * girls 5 and 6. Like the other init methods, it appends, so a repeat call would grow the list
	 * from 6 to 12.
	 */
	public void initRoundInfoManager() {
		GirlRoundInfo girlRoundInfo1 = new GirlRoundInfo();
		// The menu picture names carry the same number as girlIndex: bg_top1 and bt_girl1 belong
		// to girl 1.
		girlRoundInfo1.girlIndex = 1;
		girlRoundInfo1.picMenuGirlInfo = "bg_top1.jpg";
		girlRoundInfo1.picMenuGirl = "bt_girl1.jpg";
		
		// Round 1 of girl 1 has the fewest falling items (2) and a zero price. Later rounds raise
		// both.
		RoundInfo roundINfo1_1 = new RoundInfo();
		roundINfo1_1.time = 60;
		roundINfo1_1.fallWineCount = 2;
		roundINfo1_1.winePicName = "wine_coka.png";
		roundINfo1_1.emptyCupPicName = "cup_01.png";
		roundINfo1_1.fullCupPicName = "cup_02.png";
		roundINfo1_1.brokenCupPicName = "cup_03.png";
		// A price of 0 appears only on round 1 of each girl.
		roundINfo1_1.winePrice = 0;
		girlRoundInfo1.infolist.add(roundINfo1_1);
		
		RoundInfo roundINfo1_2 = new RoundInfo();
		roundINfo1_2.time = 60;
		roundINfo1_2.fallWineCount = 4;
		roundINfo1_2.winePicName = "wine_erguotou.png";
		roundINfo1_2.emptyCupPicName = "cup_04.png";
		roundINfo1_2.fullCupPicName = "cup_05.png";
		roundINfo1_2.brokenCupPicName = "cup_06.png";
		roundINfo1_2.winePrice = 10;
		girlRoundInfo1.infolist.add(roundINfo1_2);
		
		RoundInfo roundINfo1_3 = new RoundInfo();
		roundINfo1_3.time = 60;
		roundINfo1_3.fallWineCount = 6;
		roundINfo1_3.winePicName = "wine_greatwallred.png";
		roundINfo1_3.emptyCupPicName = "cup_01.png";
		roundINfo1_3.fullCupPicName = "cup_02.png";
		roundINfo1_3.brokenCupPicName = "cup_03.png";
		roundINfo1_3.winePrice = 20;
		girlRoundInfo1.infolist.add(roundINfo1_3);
		
		// Girl 1's fallWineCount runs 2, 4, 6, 8, 8, 10, so rounds 4 and 5 share the value 8 and
		// differ only in pictures and price.
		RoundInfo roundINfo1_4 = new RoundInfo();
		roundINfo1_4.time = 60;
		roundINfo1_4.fallWineCount = 8;
		roundINfo1_4.winePicName = "wine_vodka.png";
		roundINfo1_4.emptyCupPicName = "cup_04.png";
		roundINfo1_4.fullCupPicName = "cup_05.png";
		roundINfo1_4.brokenCupPicName = "cup_06.png";
		roundINfo1_4.winePrice = 30;
		girlRoundInfo1.infolist.add(roundINfo1_4);
		
		RoundInfo roundINfo1_5 = new RoundInfo();
		roundINfo1_5.time = 60;
		roundINfo1_5.fallWineCount = 8;
		roundINfo1_5.winePicName = "wine_martell.png";
		roundINfo1_5.emptyCupPicName = "cup_01.png";
		roundINfo1_5.fullCupPicName = "cup_02.png";
		roundINfo1_5.brokenCupPicName = "cup_03.png";
		roundINfo1_5.winePrice = 40;
		girlRoundInfo1.infolist.add(roundINfo1_5);
		
		RoundInfo roundINfo1_6 = new RoundInfo();
		roundINfo1_6.time = 60;
		roundINfo1_6.fallWineCount = 10;
		roundINfo1_6.winePicName = "wine_laffey.png";
		roundINfo1_6.emptyCupPicName = "cup_01.png";
		roundINfo1_6.fullCupPicName = "cup_02.png";
		roundINfo1_6.brokenCupPicName = "cup_03.png";
		roundINfo1_6.winePrice = 50;
		girlRoundInfo1.infolist.add(roundINfo1_6);
		
		// Added only after all six of its rounds, so this entry sits at position 0 and is the
		// getCurRoundInfo fallback.
		girlInfoList.add(girlRoundInfo1);
		
		
		// From girl 2 on, the time drops to 50. The fallWineCount sequence becomes 2, 4, 10, 10,
		// 12, 20, which is steeper than girl 1's.
		GirlRoundInfo girlRoundInfo2 = new GirlRoundInfo();
		girlRoundInfo2.girlIndex = 2;
		girlRoundInfo2.picMenuGirlInfo = "bg_top2.jpg";
		girlRoundInfo2.picMenuGirl = "bt_girl2.jpg";
		
		RoundInfo roundINfo2_1 = new RoundInfo();
		roundINfo2_1.time = 50;
		roundINfo2_1.fallWineCount = 2;
		roundINfo2_1.winePicName = "wine_coka.png";
		roundINfo2_1.emptyCupPicName = "cup_01.png";
		roundINfo2_1.fullCupPicName = "cup_02.png";
		roundINfo2_1.brokenCupPicName = "cup_03.png";
		roundINfo2_1.winePrice = 0;
		girlRoundInfo2.infolist.add(roundINfo2_1);
		
		RoundInfo roundINfo2_2 = new RoundInfo();
		roundINfo2_2.time = 50;
		roundINfo2_2.fallWineCount = 4;
		roundINfo2_2.winePicName = "wine_erguotou.png";
		roundINfo2_2.emptyCupPicName = "cup_04.png";
		roundINfo2_2.fullCupPicName = "cup_05.png";
		roundINfo2_2.brokenCupPicName = "cup_06.png";
		roundINfo2_2.winePrice = 10;
		girlRoundInfo2.infolist.add(roundINfo2_2);
		
		RoundInfo roundINfo2_3 = new RoundInfo();
		roundINfo2_3.time = 50;
		// Jumps from 4 straight to 10 here, where girl 1 used 6 for the same round.
		roundINfo2_3.fallWineCount = 10;
		roundINfo2_3.winePicName = "wine_greatwallred.png";
		roundINfo2_3.emptyCupPicName = "cup_01.png";
		roundINfo2_3.fullCupPicName = "cup_02.png";
		roundINfo2_3.brokenCupPicName = "cup_03.png";
		roundINfo2_3.winePrice = 20;
		girlRoundInfo2.infolist.add(roundINfo2_3);
		
		RoundInfo roundINfo2_4 = new RoundInfo();
		roundINfo2_4.time = 50;
		roundINfo2_4.fallWineCount = 10;
		roundINfo2_4.winePicName = "wine_vodka.png";
		roundINfo2_4.emptyCupPicName = "cup_04.png";
		roundINfo2_4.fullCupPicName = "cup_05.png";
		roundINfo2_4.brokenCupPicName = "cup_06.png";
		roundINfo2_4.winePrice = 30;
		girlRoundInfo2.infolist.add(roundINfo2_4);
		
		RoundInfo roundINfo2_5 = new RoundInfo();
		roundINfo2_5.time = 50;
		roundINfo2_5.fallWineCount = 12;
		roundINfo2_5.winePicName = "wine_martell.png";
		roundINfo2_5.emptyCupPicName = "cup_01.png";
		roundINfo2_5.fullCupPicName = "cup_02.png";
		roundINfo2_5.brokenCupPicName = "cup_03.png";
		roundINfo2_5.winePrice = 40;
		girlRoundInfo2.infolist.add(roundINfo2_5);
		
		RoundInfo roundINfo2_6 = new RoundInfo();
		roundINfo2_6.time = 50;
		roundINfo2_6.fallWineCount = 20;
		roundINfo2_6.winePicName = "wine_laffey.png";
		roundINfo2_6.emptyCupPicName = "cup_01.png";
		roundINfo2_6.fullCupPicName = "cup_02.png";
		roundINfo2_6.brokenCupPicName = "cup_03.png";
		roundINfo2_6.winePrice = 50;
		girlRoundInfo2.infolist.add(roundINfo2_6);
		
		girlInfoList.add(girlRoundInfo2);
		
		
		// Girl 3 repeats girl 2's values exactly; only girlIndex and the menu pictures differ.
		GirlRoundInfo girlRoundInfo3 = new GirlRoundInfo();
		girlRoundInfo3.girlIndex = 3;
		girlRoundInfo3.picMenuGirlInfo = "bg_top3.jpg";
		girlRoundInfo3.picMenuGirl = "bt_girl3.jpg";
		
		RoundInfo roundINfo3_1 = new RoundInfo();
		roundINfo3_1.time = 50;
		roundINfo3_1.fallWineCount = 2;
		roundINfo3_1.winePicName = "wine_coka.png";
		roundINfo3_1.emptyCupPicName = "cup_01.png";
		roundINfo3_1.fullCupPicName = "cup_02.png";
		roundINfo3_1.brokenCupPicName = "cup_03.png";
		roundINfo3_1.winePrice = 0;
		girlRoundInfo3.infolist.add(roundINfo3_1);
		
		RoundInfo roundINfo3_2 = new RoundInfo();
		roundINfo3_2.time = 50;
		roundINfo3_2.fallWineCount = 4;
		roundINfo3_2.winePicName = "wine_erguotou.png";
		roundINfo3_2.emptyCupPicName = "cup_04.png";
		roundINfo3_2.fullCupPicName = "cup_05.png";
		roundINfo3_2.brokenCupPicName = "cup_06.png";
		roundINfo3_2.winePrice = 10;
		girlRoundInfo3.infolist.add(roundINfo3_2);
		
		RoundInfo roundINfo3_3 = new RoundInfo();
		roundINfo3_3.time = 50;
		roundINfo3_3.fallWineCount = 10;
		roundINfo3_3.winePicName = "wine_greatwallred.png";
		roundINfo3_3.emptyCupPicName = "cup_01.png";
		roundINfo3_3.fullCupPicName = "cup_02.png";
		roundINfo3_3.brokenCupPicName = "cup_03.png";
		roundINfo3_3.winePrice = 20;
		girlRoundInfo3.infolist.add(roundINfo3_3);
		
		RoundInfo roundINfo3_4 = new RoundInfo();
		roundINfo3_4.time = 50;
		roundINfo3_4.fallWineCount = 10;
		roundINfo3_4.winePicName = "wine_vodka.png";
		roundINfo3_4.emptyCupPicName = "cup_04.png";
		roundINfo3_4.fullCupPicName = "cup_05.png";
		roundINfo3_4.brokenCupPicName = "cup_06.png";
		roundINfo3_4.winePrice = 30;
		girlRoundInfo3.infolist.add(roundINfo3_4);
		
		RoundInfo roundINfo3_5 = new RoundInfo();
		roundINfo3_5.time = 50;
		roundINfo3_5.fallWineCount = 12;
		roundINfo3_5.winePicName = "wine_martell.png";
		roundINfo3_5.emptyCupPicName = "cup_01.png";
		roundINfo3_5.fullCupPicName = "cup_02.png";
		roundINfo3_5.brokenCupPicName = "cup_03.png";
		roundINfo3_5.winePrice = 40;
		girlRoundInfo3.infolist.add(roundINfo3_5);
		
		RoundInfo roundINfo3_6 = new RoundInfo();
		roundINfo3_6.time = 50;
		roundINfo3_6.fallWineCount = 20;
		roundINfo3_6.winePicName = "wine_laffey.png";
		roundINfo3_6.emptyCupPicName = "cup_01.png";
		roundINfo3_6.fullCupPicName = "cup_02.png";
		roundINfo3_6.brokenCupPicName = "cup_03.png";
		roundINfo3_6.winePrice = 50;
		girlRoundInfo3.infolist.add(roundINfo3_6);
		
		girlInfoList.add(girlRoundInfo3);
		
		
		// Girl 4 again copies girl 2's times, counts, pictures and prices, with its own index and
		// menu pictures.
		GirlRoundInfo girlRoundInfo4 = new GirlRoundInfo();
		girlRoundInfo4.girlIndex = 4;
		girlRoundInfo4.picMenuGirlInfo = "bg_top4.jpg";
		girlRoundInfo4.picMenuGirl = "bt_girl4.jpg";
		
		RoundInfo roundINfo4_1 = new RoundInfo();
		roundINfo4_1.time = 50;
		roundINfo4_1.fallWineCount = 2;
		roundINfo4_1.winePicName = "wine_coka.png";
		roundINfo4_1.emptyCupPicName = "cup_01.png";
		roundINfo4_1.fullCupPicName = "cup_02.png";
		roundINfo4_1.brokenCupPicName = "cup_03.png";
		roundINfo4_1.winePrice = 0;
		girlRoundInfo4.infolist.add(roundINfo4_1);
		
		RoundInfo roundINfo4_2 = new RoundInfo();
		roundINfo4_2.time = 50;
		roundINfo4_2.fallWineCount = 4;
		roundINfo4_2.winePicName = "wine_erguotou.png";
		roundINfo4_2.emptyCupPicName = "cup_04.png";
		roundINfo4_2.fullCupPicName = "cup_05.png";
		roundINfo4_2.brokenCupPicName = "cup_06.png";
		roundINfo4_2.winePrice = 10;
		girlRoundInfo4.infolist.add(roundINfo4_2);
		
		RoundInfo roundINfo4_3 = new RoundInfo();
		roundINfo4_3.time = 50;
		roundINfo4_3.fallWineCount = 10;
		roundINfo4_3.winePicName = "wine_greatwallred.png";
		roundINfo4_3.emptyCupPicName = "cup_01.png";
		roundINfo4_3.fullCupPicName = "cup_02.png";
		roundINfo4_3.brokenCupPicName = "cup_03.png";
		roundINfo4_3.winePrice = 20;
		girlRoundInfo4.infolist.add(roundINfo4_3);
		
		RoundInfo roundINfo4_4 = new RoundInfo();
		roundINfo4_4.time = 50;
		roundINfo4_4.fallWineCount = 10;
		roundINfo4_4.winePicName = "wine_vodka.png";
		roundINfo4_4.emptyCupPicName = "cup_04.png";
		roundINfo4_4.fullCupPicName = "cup_05.png";
		roundINfo4_4.brokenCupPicName = "cup_06.png";
		roundINfo4_4.winePrice = 30;
		girlRoundInfo4.infolist.add(roundINfo4_4);
		
		RoundInfo roundINfo4_5 = new RoundInfo();
		roundINfo4_5.time = 50;
		roundINfo4_5.fallWineCount = 12;
		roundINfo4_5.winePicName = "wine_martell.png";
		roundINfo4_5.emptyCupPicName = "cup_01.png";
		roundINfo4_5.fullCupPicName = "cup_02.png";
		roundINfo4_5.brokenCupPicName = "cup_03.png";
		roundINfo4_5.winePrice = 40;
		girlRoundInfo4.infolist.add(roundINfo4_5);
		
		RoundInfo roundINfo4_6 = new RoundInfo();
		roundINfo4_6.time = 50;
		roundINfo4_6.fallWineCount = 20;
		roundINfo4_6.winePicName = "wine_laffey.png";
		roundINfo4_6.emptyCupPicName = "cup_01.png";
		roundINfo4_6.fullCupPicName = "cup_02.png";
		roundINfo4_6.brokenCupPicName = "cup_03.png";
		roundINfo4_6.winePrice = 50;
		girlRoundInfo4.infolist.add(roundINfo4_6);
		
		girlInfoList.add(girlRoundInfo4);
		
		
		// Girls 5 and 6 keep girl 2's counts and prices but lower time from 50 to 40 for every
		// round.
		GirlRoundInfo girlRoundInfo5 = new GirlRoundInfo();
		girlRoundInfo5.girlIndex = 5;
		girlRoundInfo5.picMenuGirlInfo = "bg_top5.jpg";
		girlRoundInfo5.picMenuGirl = "bt_girl5.jpg";
		
		RoundInfo roundINfo5_1 = new RoundInfo();
		roundINfo5_1.time = 40;
		roundINfo5_1.fallWineCount = 2;
		roundINfo5_1.winePicName = "wine_coka.png";
		roundINfo5_1.emptyCupPicName = "cup_01.png";
		roundINfo5_1.fullCupPicName = "cup_02.png";
		roundINfo5_1.brokenCupPicName = "cup_03.png";
		roundINfo5_1.winePrice = 0;
		girlRoundInfo5.infolist.add(roundINfo5_1);
		
		RoundInfo roundINfo5_2 = new RoundInfo();
		roundINfo5_2.time = 40;
		roundINfo5_2.fallWineCount = 4;
		roundINfo5_2.winePicName = "wine_erguotou.png";
		roundINfo5_2.emptyCupPicName = "cup_04.png";
		roundINfo5_2.fullCupPicName = "cup_05.png";
		roundINfo5_2.brokenCupPicName = "cup_06.png";
		roundINfo5_2.winePrice = 10;
		girlRoundInfo5.infolist.add(roundINfo5_2);
		
		RoundInfo roundINfo5_3 = new RoundInfo();
		roundINfo5_3.time = 40;
		roundINfo5_3.fallWineCount = 10;
		roundINfo5_3.winePicName = "wine_greatwallred.png";
		roundINfo5_3.emptyCupPicName = "cup_01.png";
		roundINfo5_3.fullCupPicName = "cup_02.png";
		roundINfo5_3.brokenCupPicName = "cup_03.png";
		roundINfo5_3.winePrice = 20;
		girlRoundInfo5.infolist.add(roundINfo5_3);
		
		RoundInfo roundINfo5_4 = new RoundInfo();
		roundINfo5_4.time = 40;
		roundINfo5_4.fallWineCount = 10;
		roundINfo5_4.winePicName = "wine_vodka.png";
		roundINfo5_4.emptyCupPicName = "cup_04.png";
		roundINfo5_4.fullCupPicName = "cup_05.png";
		roundINfo5_4.brokenCupPicName = "cup_06.png";
		roundINfo5_4.winePrice = 30;
		girlRoundInfo5.infolist.add(roundINfo5_4);
		
		RoundInfo roundINfo5_5 = new RoundInfo();
		roundINfo5_5.time = 40;
		roundINfo5_5.fallWineCount = 12;
		roundINfo5_5.winePicName = "wine_martell.png";
		roundINfo5_5.emptyCupPicName = "cup_01.png";
		roundINfo5_5.fullCupPicName = "cup_02.png";
		roundINfo5_5.brokenCupPicName = "cup_03.png";
		roundINfo5_5.winePrice = 40;
		girlRoundInfo5.infolist.add(roundINfo5_5);
		
		RoundInfo roundINfo5_6 = new RoundInfo();
		roundINfo5_6.time = 40;
		roundINfo5_6.fallWineCount = 20;
		roundINfo5_6.winePicName = "wine_laffey.png";
		roundINfo5_6.emptyCupPicName = "cup_01.png";
		roundINfo5_6.fullCupPicName = "cup_02.png";
		roundINfo5_6.brokenCupPicName = "cup_03.png";
		roundINfo5_6.winePrice = 50;
		girlRoundInfo5.infolist.add(roundINfo5_6);
		
		girlInfoList.add(girlRoundInfo5);
		
		
		// Last entry, position 5. Its index lines up with the final download address in
		// addressList.
		GirlRoundInfo girlRoundInfo6 = new GirlRoundInfo();
		girlRoundInfo6.girlIndex = 6;
		girlRoundInfo6.picMenuGirlInfo = "bg_top6.jpg";
		girlRoundInfo6.picMenuGirl = "bt_girl6.jpg";
		
		RoundInfo roundINfo6_1 = new RoundInfo();
		roundINfo6_1.time = 40;
		roundINfo6_1.fallWineCount = 2;
		roundINfo6_1.winePicName = "wine_coka.png";
		roundINfo6_1.emptyCupPicName = "cup_01.png";
		roundINfo6_1.fullCupPicName = "cup_02.png";
		roundINfo6_1.brokenCupPicName = "cup_03.png";
		roundINfo6_1.winePrice = 0;
		girlRoundInfo6.infolist.add(roundINfo6_1);
		
		RoundInfo roundINfo6_2 = new RoundInfo();
		roundINfo6_2.time = 40;
		roundINfo6_2.fallWineCount = 4;
		roundINfo6_2.winePicName = "wine_erguotou.png";
		roundINfo6_2.emptyCupPicName = "cup_04.png";
		roundINfo6_2.fullCupPicName = "cup_05.png";
		roundINfo6_2.brokenCupPicName = "cup_06.png";
		roundINfo6_2.winePrice = 10;
		girlRoundInfo6.infolist.add(roundINfo6_2);
		
		RoundInfo roundINfo6_3 = new RoundInfo();
		roundINfo6_3.time = 40;
		roundINfo6_3.fallWineCount = 10;
		roundINfo6_3.winePicName = "wine_greatwallred.png";
		roundINfo6_3.emptyCupPicName = "cup_01.png";
		roundINfo6_3.fullCupPicName = "cup_02.png";
		roundINfo6_3.brokenCupPicName = "cup_03.png";
		roundINfo6_3.winePrice = 20;
		girlRoundInfo6.infolist.add(roundINfo6_3);
		
		RoundInfo roundINfo6_4 = new RoundInfo();
		roundINfo6_4.time = 40;
		roundINfo6_4.fallWineCount = 10;
		roundINfo6_4.winePicName = "wine_vodka.png";
		roundINfo6_4.emptyCupPicName = "cup_04.png";
		roundINfo6_4.fullCupPicName = "cup_05.png";
		roundINfo6_4.brokenCupPicName = "cup_06.png";
		roundINfo6_4.winePrice = 30;
		girlRoundInfo6.infolist.add(roundINfo6_4);
		
		RoundInfo roundINfo6_5 = new RoundInfo();
		roundINfo6_5.time = 40;
		roundINfo6_5.fallWineCount = 12;
		roundINfo6_5.winePicName = "wine_martell.png";
		roundINfo6_5.emptyCupPicName = "cup_01.png";
		roundINfo6_5.fullCupPicName = "cup_02.png";
		roundINfo6_5.brokenCupPicName = "cup_03.png";
		roundINfo6_5.winePrice = 40;
		girlRoundInfo6.infolist.add(roundINfo6_5);
		
		RoundInfo roundINfo6_6 = new RoundInfo();
		roundINfo6_6.time = 40;
		roundINfo6_6.fallWineCount = 20;
		roundINfo6_6.winePicName = "wine_laffey.png";
		roundINfo6_6.emptyCupPicName = "cup_01.png";
		roundINfo6_6.fullCupPicName = "cup_02.png";
		roundINfo6_6.brokenCupPicName = "cup_03.png";
		roundINfo6_6.winePrice = 50;
		girlRoundInfo6.infolist.add(roundINfo6_6);
		
		// After this line the list holds six entries, each with six rounds.
		girlInfoList.add(girlRoundInfo6);
	}
	
	/**
	 * Returns the stored index as is, with 0 until setCurRoundInfoIndex is called.
	 */
	public int getCurRoundInfoIndex() {
		return curSelectRoundIndex;
	}
	
	/**
	 * Any int is accepted, including negatives or values past the last round, since nothing here
	 * validates it.
	 */
	public void setCurRoundInfoIndex(int index) {
		curSelectRoundIndex = index;
	}
	
	/**
	 * With no selection, returns the first entry. For example, before any setCurRoundInfo call,
	 * the result has girlIndex 1 and time 60 in each round.
	 */
	public GirlRoundInfo getCurRoundInfo() {
		return girlRoundInfo == null ? girlInfoList.get(0) : girlRoundInfo;
	}
	
	/**
	 * Passing null clears the selection, so getCurRoundInfo goes back to returning list entry 0.
	 */
	public void setCurRoundInfo (GirlRoundInfo girlRoundInfo) {
		this.girlRoundInfo = girlRoundInfo;
	}
	
	/**
	 * Takes the 1-based girlIndex, not the list position. For example, getRewardPicCount(2) reads
	 * the key "rewardPic2" and yields 0 when that key was never stored.
	 */
	public int getRewardPicCount (int girlIndex) {
		return PrefUtil.getIntPref(REWARDPIC+Integer.toString(girlIndex), 0);
	}
}
