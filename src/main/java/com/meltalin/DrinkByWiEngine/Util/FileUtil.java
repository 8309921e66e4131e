/*
 * Locates a resource-pack folder and fills it from the network. The root is under external storage
 * when it is mounted, otherwise under the app's private data directory. download streams a zip to
 * disk and pushes whole-percent progress to the GL thread through GameProcessManager. It then
 * unpacks into a temporary sibling folder and renames that folder into place, so isExist, which
 * checks only for a directory, sees a pack only once unpacking has finished. The zip, temporary
 * and final paths all come from getUnzipDir plus the same name, so download and isExist must be
 * given matching names.
 */
package com.meltalin.DrinkByWiEngine.Util;

import android.os.Environment;

import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.wiyun.engine.nodes.Director;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads and unpacks the girls' resource packs into the ".girlRes" folder.
 */
public class FileUtil {

	public static String getUnzipDir() {
		String packageName = Director.getInstance().getContext().getPackageName();
		// The mounted check runs on every call, so the root returned can change between calls if
		// the storage state changes.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			return Common.SDPATH + packageName + "/files/.girlRes/";
		return "/data/data/" + packageName + "/files/.girlRes/";
	}

	public static boolean isExist(String name) {
		// A leftover name.zip or name.tmp does not count; only the renamed final directory does.
		return new File(getUnzipDir() + name).isDirectory();
	}

	/**
	 * Fetches the zip at url, reporting the percentage to the loading dialog, and unpacks it into
	 * the folder name, through name.tmp renamed once complete. On any failure what was written is
	 * removed and a toast is shown.
	 */
	public static boolean download(String url, String name) {
		GameProcessManager gpMgr = GameProcessManager.getInstance();
		File zipFile = new File(getUnzipDir() + name + ".zip");
		File dir = new File(getUnzipDir() + name);
		File tmpDir = new File(getUnzipDir() + name + ".tmp");
		try {
			// If the root still cannot be made, opening the zip for writing throws an IOException,
			// which lands in the cleanup branch.
			zipFile.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			// getContentLength is -1 when the server sends no length; the total > 0 check below
			// then suppresses every progress update.
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(zipFile);
			byte[] buffer = new byte[8192];
			long done = 0;
			int length, percent = -1;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
				done += length;
				// Posts only when the whole percentage changes. percent starts at -1, so the first
				// chunk always posts. Example: 52,000 of 100,000 bytes gives 52; the next 8 KB
				// chunk reaches 60,192 and posts 60. done is a long, so done * 100 cannot
				// overflow.
				if (total > 0 && done * 100 / total != percent) {
					percent = (int) (done * 100 / total);
					gpMgr.runOnGl(GameProcessManager.TASK_DIALOGLAYERUPDATE, percent);
				}
			}
			out.close();
			in.close();
			// Unpacking into name.tmp means an interrupted unpack never leaves a directory that
			// isExist would accept.
			unzip(zipFile, tmpDir);
			// A failed rename is turned into an IOException so that the same cleanup branch runs.
			if (!tmpDir.renameTo(dir))
				throw new IOException("rename " + tmpDir);
			zipFile.delete();
			gpMgr.runOnGl(GameProcessManager.TASK_DIALOGLAYERDISMISS);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Removes the zip, the partial temporary tree and the final folder, so a failed
			// download leaves no pack of that name behind.
			zipFile.delete();
			delete(tmpDir);
			delete(dir);
			// The dialog is dismissed on the GL thread, while the toast goes through the UI
			// thread.
			gpMgr.runOnGl(GameProcessManager.TASK_DIALOGLAYERDISMISS);
			gpMgr.runUIThread(GameProcessManager.UITHREAD_TOAST, "资源下载失败，请检查网络");
			return false;
		}
	}

	/**
	 * Each entry is written to dir joined with its stored name, with parent folders created as
	 * needed; directory entries only create folders.
	 */
	private static void unzip(File zipFile, File dir) throws IOException {
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		byte[] buffer = new byte[8192];
		int length;
		ZipEntry entry;
		while ((entry = zin.getNextEntry()) != null) {
			File file = new File(dir, entry.getName());
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			// zin.read returns -1 at the end of the current entry, so this loop copies exactly one
			// entry.
			while ((length = zin.read(buffer)) != -1)
				out.write(buffer, 0, length);
			out.close();
		}
		zin.close();
	}

	/**
	 * Recursive delete. listFiles returns null for a plain file or a missing path, so a file is
	 * deleted directly and a missing path does nothing.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
