/*
 * Unpacks the raw resource named "data", a zip archive, into a "ProX" folder under the external
 * storage root on a background thread, and reports to the Unity object "Main Camera" through
 * UnitySendMessage. run reads the raw resource "filecnt", keeps only its digits and parses them,
 * then calls extractZipfile. extractZipfile counts the archive's entries in one pass and streams
 * them to disk in a second pass. The shared ThreadInfo carries progress in mProcess: 0 before
 * extraction, 0–100 during it and 101 on success, when mIsUpdata is also cleared.
 */
package com.seltatia.projectx.xb;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.util.EncodingUtils;

public class ZipThread extends Thread {

	/**
	 * Size in bytes of both the read chunk and the BufferedOutputStream buffer.
	 */
	static final int BUFFER = 2048;
	Context mContext = null;
	/**
	 * Written by this thread (mProcess, mIsUpdata) so that other code holding the same object can
	 * follow progress.
	 */
	ThreadInfo mThreadInfo = null;

	public ZipThread(Context InContext, ThreadInfo InThreadInfo){
		mContext = InContext;
		mThreadInfo = InThreadInfo;
	}

	@Override
	public void start() {
		super.start();
	}
	
	public String getSDPath()
    {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist=Environment.getExternalStorageState()
        .equals(Environment.MEDIA_MOUNTED);
        if(sdCardExist)
        {   
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        // The result ends in a slash so entry names can be appended directly, e.g. a root of
        // /sdcard gives /sdcard/ProX/.
        String   subDir = sdDir.getPath() + "/ProX/"; 
        return subDir;
    }
	/**
	 * Deletes depth first, because File.delete fails on a non-empty directory; a path that is
	 * neither a file nor a directory is left as is.
	 */
	public static void delete1(File file) {  
        if (file.isFile()) { //判断是文件还是文件夹  
            file.delete();  //删除文件
            return;  
        } else if(file.isDirectory()){   
            File[] childFiles = file.listFiles();  
            if (childFiles == null || childFiles.length == 0) {  
            	file.delete();//删除文件夹  
                return;  
            }  
            for (int i = 0; i < childFiles.length; i++) {  
                 delete1(childFiles[i]);  
            }
            file.delete(); 
        }  
	}
	
	/**
	 * Reads the whole resource once only to count entries, since ZipInputStream cannot report a
	 * total up front; any error yields 0.
	 */
	private int GetInZipFileCount(int ResID) {
		int nCnt = 0;
		try { 
			nCnt = 0;
			ZipInputStream zis = new ZipInputStream(mContext.getResources().openRawResource(ResID));
			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				nCnt++;
			}
			zis.close();

		} catch (Exception e) { 
			UnityPlayer.UnitySendMessage("Main Camera", "messgae", e.toString());
			e.printStackTrace();   
			nCnt = 0;
		}  
		
		return nCnt;
	}

	private void extractZipfile(int ResID, int nFileCnt) throws Exception {

		String extractDir = getSDPath(); 
    	UnityPlayer.UnitySendMessage("Main Camera", "messgae", getSDPath());

		try {  
			File fileDir = new File(getSDPath());
			fileDir.mkdir();
			int nCnt = this.GetInZipFileCount(ResID);
			if(nCnt == 0) nCnt = 1;
			int nLoopFileCnt = 0;
			ZipInputStream zis = new ZipInputStream(mContext.getResources().openRawResource(ResID));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File file = new File( extractDir + entry.getName());
				nLoopFileCnt++;
				// Integer percent, e.g. entry 3 of 8 gives 300/8 = 37, sent to Unity as the ratio
				// "0.37".
				mThreadInfo.mProcess = nLoopFileCnt * 100 / nCnt;
				float progressRatio = mThreadInfo.mProcess;
				progressRatio = progressRatio/100;
				// Clamps the ratio in case this pass meets more entries than the count, e.g. after
				// a failed count forced it to 1.
				if(progressRatio > 1){
					progressRatio = 1;
				}
				String fileProcess = String.valueOf(progressRatio);
				UnityPlayer.UnitySendMessage("Main Camera", "UnzipProcess", fileProcess);


				UnityPlayer.UnitySendMessage("Main Camera", "messgae", "unzip " + extractDir + entry.getName());

				// Remove whatever already exists at the target path
				if (file.exists()) {

					 delete1(file);
					 file = new File( extractDir + entry.getName());
				}
				if (entry.isDirectory()) {
					//This is a directory, just make it.

					if (!file.exists()){
						file.mkdirs();
					}

					
				} else {
					//This is a file, now unzip it; its folder may have no entry of its own.
					file.getParentFile().mkdirs();
					int size;
					byte[] data = new byte[BUFFER];

					// Opened in append mode, but any existing target was deleted above, so the
					// file starts empty.
					FileOutputStream fos = new FileOutputStream(file, true);
					BufferedOutputStream dest = new BufferedOutputStream(fos,
							BUFFER);

					// read returns -1 at the end of the current entry, not of the archive, so this
					// loop copies exactly one entry.
					while ((size = zis.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, size);
					}
					dest.flush();
					dest.close();
					fos.close();

				}
			}
			zis.close();
		} catch (Exception e) { 
			UnityPlayer.UnitySendMessage("Main Camera", "messgae", e.toString());
			e.printStackTrace();   
			// Rethrown so that run skips the completion steps.
			throw e;
		}  
	}

	@Override
	public void run()
	{ 
		Resources myResources = mContext.getResources();
		int fileCntID = mContext.getResources().getIdentifier("filecnt", "raw", mContext.getPackageName());
		UnityPlayer.UnitySendMessage("Main Camera", "messgae", myResources.getText(fileCntID).toString());
		
		try {
			int Cnt = 0;
			InputStream in = myResources.openRawResource(fileCntID);
			// Takes available() as the resource's full length and reads it in one call.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();
			String fileCntText = EncodingUtils.getString(buffer, "GB2312");
			UnityPlayer.UnitySendMessage("Main Camera", "messgae", fileCntText);
			// Keeps only digits, e.g. "count: 12\r\n" becomes "12"; with no digits, parseInt
			// throws and the catch at the end of run handles it.
			fileCntText = fileCntText.replaceAll("\\D+","").replaceAll("\r","").replaceAll("\n","").trim();
			Cnt = Integer.parseInt(fileCntText, 10);

			mThreadInfo.mProcess = 0;
			int DataZipResID = myResources.getIdentifier("data", "raw", mContext.getPackageName());
			extractZipfile(DataZipResID, Cnt);

			// 101 marks completion, above the 0–100 range used during extraction.
			mThreadInfo.mProcess = 101;
			mThreadInfo.mIsUpdata = false;
			UnityPlayer.UnitySendMessage("Main Camera", "UnzipFinish", "");

		} catch (Exception e) { 
			UnityPlayer.UnitySendMessage("Main Camera", "messgae", e.toString());
			e.printStackTrace();   
		} 
	}
	
}
