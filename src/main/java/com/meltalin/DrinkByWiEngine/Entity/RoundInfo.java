package com.meltalin.DrinkByWiEngine.Entity;

/**
 * Plain holder of one round's settings and image names used to look up textures.
 */
public class RoundInfo {
	// 每一关的属性及图片名字....好让ResourceManager可以获得图片
	public int time;// 时间
	public String winePicName;// 倒出来的酒瓶子的图片的名字...
	public String fullCupPicName;// 满杯子图片的名字..
	public String emptyCupPicName;// 空杯子图片名字..
	public String brokenCupPicName;// 破碎杯子图片名字..
	public int winePrice;
	public int fallWineCount; //  掉落的酒的数量
}
