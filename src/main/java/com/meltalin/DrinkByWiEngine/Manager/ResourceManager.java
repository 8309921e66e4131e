/*
 * Supplies the engine's assets and textures and passes bundled files through decode before use.
 * The single instance registers itself with Director as the engine's resource decoder, so asset
 * bytes the engine reads go through decode. The make* helpers turn bare names into paths under
 * drawable-hdpi/ or media/, and the texture and bitmap loaders build on them. Videos named in
 * RoundInfoManager's list are copied once into girl1/ under the unzip directory; isExist is how
 * decodeGirl1Video detects that a copy is already there.
 */
package com.meltalin.DrinkByWiEngine.Manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Util.FileUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.ResourceDecoder;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Registration happens in the private constructor, so decode only takes effect after getInstance
 * is first called.
 */
public class ResourceManager implements ResourceDecoder{
	public static ResourceManager resMgr;
	public static final String MEDIAPREFIX = "media/";
	public static final String IMAGEPREFIX = "drawable-hdpi/";
	private ResourceManager(){
		Director.setResourceDecoder(this);
	}
	
	/**
	 * The instance is created lazily on first call and reused on every later call.
	 */
	public static ResourceManager getInstance(){
		if(resMgr == null)
			resMgr = new ResourceManager();
		return resMgr;
	}
	
	public String makeImage(String imgName){
		return IMAGEPREFIX + imgName;
	}
	
	public String makeVideo(String videoName){
		return MEDIAPREFIX + videoName;
	}
	
	public String makeAudio(String audioName){
		return MEDIAPREFIX + audioName;
	}
	
	/**
	 * The texture is marked with autoRelease, while getTxn returns it without that call.
	 */
	public Texture2D getTx(String name){
		return (Texture2D) Texture2D.make(makeImage(name)).autoRelease();
	}
	
	public Texture2D getTxFromExternal(String path){
		return (Texture2D) Texture2D.makeFile(path).autoRelease();
	}

	public Texture2D getTxn(String name){
		return Texture2D.make(makeImage(name));
	}

	public void releaseImage(){		
		ZwoptexManager.removeAllZwoptex();
	}
	
	/**
	 * Each name is checked as "girl1/" plus the name, matching the path decodeVideoforSDCard
	 * writes, so only missing videos are copied.
	 */
	public void decodeGirl1Video(Context context){
		ArrayList<String> videoNameList = RoundInfoManager.getInstance().videoNameList;
		for(int i = 0; i < videoNameList.size(); ++i){
			boolean isExist = isExist("girl1/" + videoNameList.get(i));
			if(!isExist)
				decodeVideoforSDCard(context, videoNameList.get(i));
		}
	}
	
	/**
	 * The name is appended directly to the unzip directory, so it must carry its own subfolder,
	 * such as "girl1/clip".
	 */
	public static boolean isExist(String girlName){
		boolean isExist = false;
		File file = new File(FileUtil.getUnzipDir() + girlName);
		if(file.exists() && file.isFile())
			isExist = true;
		return isExist;
	}
	
	
	/**
	 * Copies one bundled video from assets under media/ to girl1/ in the unzip directory, passing
	 * it through decode on the way. It is written to a ".tmp" file first and renamed once closed,
	 * so isExist reports it missing after any failure and decodeGirl1Video tries again next time.
	 */
	private void decodeVideoforSDCard(Context context, String videoName){
		File file = new File(FileUtil.getUnzipDir() + "girl1" + File.separator + videoName);
		File tmpFile = new File(file.getPath() + ".tmp");
		// The parent folder has to exist before the temporary file can be created in it.
		if(!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		if(!tmpFile.exists()){
			try {
				tmpFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		String realVideoPath = makeVideo(videoName);
		InputStream inputStream = null;
		FileOutputStream foutputStream = null;
		
		try {
			AssetManager assets = context.getAssets();
			inputStream = assets.open(realVideoPath);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int length;
			byte[] buffer = new byte[1024];
			// The whole asset is buffered in memory because decode needs the complete byte array.
			while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
				bos.write(buffer, 0, length);
			}
			buffer = bos.toByteArray();
			byte[] decode = decode(buffer);
			
			foutputStream = new FileOutputStream(tmpFile);
			foutputStream.write(decode, 0, decode.length);
		} catch (Exception e) {
			// The temporary file is removed on failure, so the rename below finds nothing and the
			// final name is never created.
			if(tmpFile.exists())
				tmpFile.delete();
			e.printStackTrace();
		}finally{
			try {
				if(inputStream != null)
					inputStream.close();
				if(foutputStream != null){
					foutputStream.flush();
					foutputStream.close();
					// Renaming only after close means the final name appears only for a fully
					// written file.
					if(tmpFile.exists())
						tmpFile.renameTo(file);
				}
			} catch (IOException e) {
				tmpFile.delete();
				e.printStackTrace();
			}
		}
	}
	
	public void loadTexture(String name){
		((Texture2D) Texture2D.make(makeImage(name)).autoRelease()).loadTexture();
	}
	
	public void preloadRewardImages(){
		// Images come from the round at the current index, so it must be set before this is
		// called.
		GirlRoundInfo girlRoundInfo = RoundInfoManager.getInstance().girlInfoList.get(RoundInfoManager.getInstance().getCurRoundInfoIndex());
		ArrayList<String> picList = girlRoundInfo.rewardPic;
		for(int i = 0; i < picList.size(); i++)
			loadTextureFromPath(picList.get(i));
		 
	}
	
	public void loadTextureFromPath(String name){
		RoundInfoManager.getInstance().girlInfoList.get(RoundInfoManager.getInstance().getCurRoundInfoIndex()).getRoundImage(name).loadTexture();
	}
	//将像素转换成分辨率无关的float值 
	public static float DP(float f){
		return ResolutionIndependent.resolveDp(f);
	}
    //将像素转换成分辨率无关的float值
	public static float SP(float f){
		return ResolutionIndependent.resolveSp(f);
	}
	
	public Bitmap getBitmapFromAccets(Activity activity, String imgName) throws IOException{
		Bitmap bitmap = null;
		InputStream inputStream = null;
		String realPathString = makeImage(imgName);
		try {
			AssetManager assets = activity.getAssets();
			inputStream = assets.open(realPathString);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int length;
			byte[] buffer = new byte[1024];
			while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
				bos.write(buffer, 0, length);
			}
			buffer = bos.toByteArray();
			byte[] decode = decode(buffer);
			// BitmapFactory returns null on undecodable data, and any read or decode exception is
			// caught here, so callers must handle a null bitmap.
			bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Only a failure while closing reaches the caller as IOException.
			if(inputStream != null)
				inputStream.close();
		}
		return bitmap;
	}

	private byte[] getRawKey(byte[] seed) throws Exception {   
		KeyGenerator kgen = KeyGenerator.getInstance("AES");   
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");   
		sr.setSeed(seed);   
		kgen.init(128, sr);   
		SecretKey skey = kgen.generateKey();   
		byte[] raw = skey.getEncoded();   
		return raw;   
	}  

	// Strips the fixed marker prefix from an asset's bytes.
	@Override 
	public byte[] decode(byte[] data) { 
		String s = "meltalin"; 
		// The prefix is 8 bytes in ASCII, so a 100-byte asset yields 92 bytes; input shorter than
		// 8 bytes gives a negative array size and throws.
		byte[] realDates = new byte[data.length - s.getBytes().length]; 
		System.arraycopy(data, s.getBytes().length, realDates, 0, data.length- s.getBytes().length); 
		return realDates; 
	} 
}
