/*
 * Reads and writes files under the external storage directory and under Constant.PUBLIC_PATH: it
 * appends timestamped text logs, saves and loads PNG bitmaps named after a timestamp, copies an
 * asset image and the app database out, hashes files with SHA-1, and reads or writes whole byte
 * arrays. Every method is static and no state is shared; each call rebuilds its path, so
 * saveMyBitmap with bitName equal to a timestamp's digits writes the file that getLoacalBitmap and
 * getLoacalBitmapPath find for that timestamp. Most methods catch I/O errors and print them,
 * giving a null, empty or partial result instead of throwing.
 */
package com.renrelio.Timebox.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Log;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

public class FileUtils {

	final public static String TAG = "octopus.FileLog";

	/**
	 * Appends one line of the form "<time> : <log>" to TimeBox/<fileName>.txt under external
	 * storage, creating the folder and file first if needed. A null log throws
	 * NullPointerException at endsWith, because only IOException is caught.
	 */
	public static void writeLogToFile(String fileName, String log) {

		FileWriter fw = null;
		try {
			// A new SimpleDateFormat is made on each call because instances are not thread-safe
			// and must not be shared between callers.
			SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentTime = spf.format(System.currentTimeMillis());

			String sdDir = Environment.getExternalStorageDirectory() + "/";
			File logDir = new File(sdDir, "TimeBox");
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File logFile = new File(logDir, fileName + ".txt");
			if (!logFile.exists()) {
				logFile.createNewFile();
			}

			// The true argument opens the file in append mode, so earlier entries are kept.
			fw = new FileWriter(logFile, true);

			// A newline is added only when one is missing: "start" is written as "<time> :
			// start\n", and "start\n" does not get a second line break.
			if (!log.endsWith("\n")) {
				fw.write(currentTime + " : " + log + "\n");
			} else {
				fw.write(currentTime + " : " + log);
			}
			fw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Works like writeLogToFile but writes to the acsno folder and adds no newline, so calls run
	 * together on one line unless the caller ends log with "\n".
	 */
	public static void writeSingleLogToFile(String fileName, String log) {
		FileWriter fw = null;
		try {
			SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentTime = spf.format(System.currentTimeMillis());

			String sdDir = Environment.getExternalStorageDirectory() + "/";
			Log.i(TAG, sdDir);
			File logDir = new File(sdDir, "acsno");
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File logFile = new File(logDir, fileName + ".txt");
			if (!logFile.exists()) {
				logFile.createNewFile();
			}

			fw = new FileWriter(logFile, true);

			fw.write(currentTime + " : " + log);

			fw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Create pics of current time as png format pictures.
	 * 
	 * @param bitName
	 *            picture's name maybe be current time.
	 * @param bitmap
	 *            bitmap which has been drawn.
	 */
	public static void saveMyBitmap(String bitName, Bitmap bitmap) {
		// mkdir creates only the last folder level, unlike the mkdirs call in writeLogToFile.
		String sdDir = Environment.getExternalStorageDirectory() + "/";
		File logDir = new File(sdDir, "TimeBox");
		if (!logDir.exists()) {
			logDir.mkdir();
		}

		File picFile = new File(logDir, bitName + ".png");
		try {
			// A failure here is only printed; the FileOutputStream below creates or truncates the
			// file anyway.
			picFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(picFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		// PNG is lossless, so Android ignores the quality value 10 and the image is not degraded.
		bitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes TimeBox/<time_stamp>.png, so 1500 reads "1500.png". It returns null when the file is
	 * missing or BitmapFactory cannot decode it, and it creates the TimeBox folder as a side
	 * effect.
	 */
	public static Bitmap getLoacalBitmap(long time_stamp) {
		String sdDir = Environment.getExternalStorageDirectory() + "/";
		File logDir = new File(sdDir, "TimeBox");
		if (!logDir.exists()) {
			logDir.mkdir();
		}

		File picFile = new File(logDir, time_stamp + ".png");

		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(picFile);
			bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Builds the same path as getLoacalBitmap without checking that the file exists.
	 */
	public static String getLoacalBitmapPath(long time_stamp) {
		String sdDir = Environment.getExternalStorageDirectory() + "/";
		File logDir = new File(sdDir, "TimeBox");
		if (!logDir.exists()) {
			logDir.mkdir();
		}

		File picFile = new File(logDir, time_stamp + ".png");

		return picFile.getAbsolutePath();
	}
	
	/**
	 * Scales each axis on its own to reach setwh by setht, so aspect ratio is not kept: a 200x100
	 * bitmap scaled to 100x100 gets scaleWidth 0.5 and scaleHeight 1.0.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmapOrg, int setwh, int setht) {
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();
		int newWidth = setwh;
		int newHeight = setht;

		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight, width/2, height/2);

		DLog.i(TAG, "原来大小 : width : " + width + " , height : " + height
				+ " , 缩小比例 : scaleWidth : " + scaleWidth + " , scaleHeight : "
				+ scaleHeight);

		// The true argument turns on filtering, which smooths the image while it is scaled.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);
		return resizedBitmap;
	}

	/**
	 * Copies the asset pic/<time_stamp>.png to Constant.PUBLIC_PATH under the same name, 1024
	 * bytes at a time.
	 */
	public static void copyBigDataToSD(long time_stamp) {
		String fileName = time_stamp + ".png";
 		String strOutFileName = Constant.PUBLIC_PATH + "/" + fileName;
		try {
			OutputStream myOutput = new FileOutputStream(strOutFileName);
			InputStream myInput = GlobalApplication.getInstance().getAssets()
					.open("pic/" + fileName);
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			// read returns -1 at end of stream, which ends the loop.
			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			DLog.i(TAG, "拷贝 " + fileName + " 成功");
			myOutput.flush();
			myInput.close();
			myOutput.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Feeds the whole file through SHA-1 in 1024-byte chunks and formats the digest with
	 * StringUtils.getFormattedText. It returns "" when the file does not exist or reading fails.
	 */
	public static String getSha1Code(File file) {

		String sha1 = "";

		if (file.exists()) {
			try {
				FileInputStream inputStream = new FileInputStream(file);
				MessageDigest messagedigest = MessageDigest.getInstance("SHA-1");
				byte[] buffer = new byte[1024];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					messagedigest.update(buffer, 0, len);
				}

				byte[] sha1_code = messagedigest.digest();
				sha1 = StringUtils.getFormattedText(sha1_code);
				inputStream.close();

				DLog.i(TAG, "自己计算的密文 : sha1 : " + sha1);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}

		return sha1;
	}

	/**
	 * mkdir creates one level only, so the parent of Constant.PUBLIC_PATH must already exist. The
	 * public folder is made before update because update lives inside it.
	 */
	public static void prepareDirs() {
		File AuraBoxDir = new File(Constant.PUBLIC_PATH);
		if (!AuraBoxDir.exists()) {
			AuraBoxDir.mkdir();
			DLog.i(TAG, "创建 AuraBox 目录");
		}

		String updateDirPath = Constant.PUBLIC_PATH + "/update";
		File updateDir = new File(updateDirPath);
		if (!updateDir.exists()) {
			updateDir.mkdir();
			DLog.i(TAG, "创建 AuraBox/update 目录");
		}
	}
	
	/**
	 * Loads the whole file into memory and returns null on any IOException, including a missing
	 * file.
	 */
	public static byte[] getFile2Bytes(String fileName) {
		try {
			FileInputStream fileis = new FileInputStream(fileName);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buff = new byte[1024];
			int len = 0;
			while ((len = fileis.read(buff)) != -1) {
				bos.write(buff, 0, len);
			}
			return bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * get the local AAC
	 * 
	 * @param fileName
	 *            : the AAC file's absolute path
	 * @return byte array
	 */

	public static byte[] getAACBytes(String fileName) {
		// Delegates to getFile2Bytes without any AAC-specific handling.
		return getFile2Bytes(fileName);
	}

	/**
	 * Copies the app's database file named TimeBox into Constant.PUBLIC_PATH as TimeBox.db, using
	 * a FileChannel transfer.
	 */
	@SuppressLint("SdCardPath")
	public static void copyDBFile() {
		File AuraBoxDir = null;
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel in = null;
		FileChannel out = null;
		String packageName = GlobalApplication.getInstance().getPackageName();
		File sourceFile = new File("/data/data/" + packageName
				+ "/databases", "TimeBox");
		String AuraBoxDirPath = Constant.PUBLIC_PATH;
		// If Constant.PUBLIC_PATH is null, AuraBoxDir stays null, and new File(null, "TimeBox.db")
		// then resolves against the working directory.
		if (AuraBoxDirPath != null)
			AuraBoxDir = new File(AuraBoxDirPath);
		if (AuraBoxDir != null && !AuraBoxDir.exists()) {
			AuraBoxDir.mkdir();
			BLog.d("创建 AuraBox 目录");
		}

		File outFile = new File(AuraBoxDir, "TimeBox.db");
		try {
			if (!outFile.exists()) {
				outFile.createNewFile();
			}
			fis = new FileInputStream(sourceFile);
			in = fis.getChannel();
			fos = new FileOutputStream(outFile);
			out = fos.getChannel();
			in.transferTo(0, in.size(), out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null)
					fis.close();
				if (in != null)
					in.close();
				if (fos != null)
					fos.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads <timeStamp>_small.png from Constant.PUBLIC_PATH rather than the TimeBox folder, so
	 * 1500 loads "1500_small.png".
	 */
	public static Bitmap getLocalSmallBitmap(long timeStamp) {
		return getLocalBitmap(timeStamp + "_small");
	}

	private static Bitmap getLocalBitmap(String fileName) {
		String publicPath = Constant.PUBLIC_PATH;
		File logDir = new File(publicPath, "");
		if (!logDir.exists()) {
			logDir.mkdir();
		}

		File picFile = new File(logDir, fileName + ".png");
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(picFile);
			bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Makes the folder tree first so createNewFile does not fail on a missing parent. An existing
	 * file is left untouched.
	 */
	public static void newFile(String path, String name){
		FileUtils.newFolder(path);
		File file = new File(Constant.PUBLIC_PATH + "/" + path + "/" + name);
		if (!file.exists())
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * mkdirs also creates any missing parent folders.
	 */
	public static void newFolder(String path) {
		File file = new File(Constant.PUBLIC_PATH + "/" + path);
		if (!file.exists()) 
			file.mkdirs();
	}
	
	/**
	 * Encodes the bitmap as PNG and puts one byte of value 1 in front of it. A 500-byte PNG
	 * becomes 501 bytes, with the image starting at index 1.
	 */
	public static byte[] uploadFiles(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG,100,baos);
		byte flag[] = {1};
		byte data[] = baos.toByteArray();
		byte newData[] = new byte[data.length + flag.length];
		newData[0] = flag[0];
		System.arraycopy(data, 0, newData, flag.length, data.length);
		return newData;
	}
	
	/**
	 * Replaces the file with exactly data: truncate(0) drops the old content, and mapping
	 * data.length bytes in READ_WRITE mode grows the file back to that size before put fills it.
	 * For example, a 100-byte file written with 40 bytes ends at 40 bytes with no old tail left.
	 * Any exception, including a null data, is caught and printed.
	 */
	public static void writeFile(String path, String fileName, byte[] data) {
		try {
			newFile(path, fileName);
			RandomAccessFile fos = new RandomAccessFile(Constant.PUBLIC_PATH + "/" + path + "/" + fileName, "rw");
			FileChannel fileChannel = fos.getChannel();
			fileChannel.truncate(0);
			MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, data.length);
			buffer.put(data);
			fileChannel.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the file as "rw", so a missing file is created and read back as an empty array. If the
	 * folder is missing, opening fails and null is returned.
	 */
	public static byte[] readFile(String path, String fileName) {
		byte data[] = null;
		FileChannel fileChannel = null;
		RandomAccessFile fis = null;
		try {
			fis = new RandomAccessFile(Constant.PUBLIC_PATH + "/" + path + "/" + fileName, "rw");
			fileChannel = fis.getChannel();
			// A READ_WRITE mapping needs a writable channel, which is why the file is opened in
			// "rw" mode.
			MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, fileChannel.size());
			data = new byte[(int) fileChannel.size()];
			int index = 0;
			// The first read fills the mapped buffer with the whole file. Its bytes are then
			// copied into data, and the next read, at end of file, returns -1 and ends the loop.
			int len = fileChannel.read(buffer);
			while (len > 0) {
				buffer.flip();  
			    while (buffer.hasRemaining()) {
			    	data[index] = buffer.get();
			    	index++;
				}
				buffer.clear();
                len = fileChannel.read(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
        } finally{
        	try {
        		if (fileChannel != null)
        			fileChannel.close();
        		if (fis != null)
            		fis.close();
        	} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return data;
	}
	
	/**
	 * Deletes depth-first: children are removed before their folder, because File.delete fails on
	 * a non-empty directory. A path that is neither a file nor a directory, such as one that does
	 * not exist, is left alone.
	 */
	public static void delete(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
			} else {
				for (int i = 0; i < childFiles.length; i++) {
					delete(childFiles[i]);
				}
				file.delete();
			}
		}
	}
}
