package com.elbebex.util.filesystem;

import org.apache.commons.io.IOUtils;

import com.elbebex.util.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;

public abstract class FileUtils {

	/**
	 * Adds a separator only when the path lacks one. Errors are printed rather than thrown, and
	 * the result of delete is ignored.
	 */
	public static void deleteFile(String path, String fileName) {
		try {
			if (!path.endsWith(File.separator))
				path += File.separator;

			File f = new File(path + fileName);
			f.delete();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when data is empty. Otherwise it creates missing folders and overwrites any
	 * existing file, printing errors instead of throwing. The data goes to a file beside it first,
	 * which replaces the file only once complete, so a failed write leaves the old file.
	 */
	public static void writeFile(String path, String fileName, byte[] data) {

		if (!CollectionUtils.isEmpty(data)) {

			FileOutputStream fos = null;
			try {

				if (!path.endsWith(File.separator))
					path += File.separator;

				String fullPath = path + fileName;
				new File(path).mkdirs();
				File f = new File(fullPath + ".tmp");
				f.createNewFile();

				fos = new FileOutputStream(f);
				fos.write(data);
				fos.close();
				if (!f.renameTo(new File(fullPath)))
					f.delete();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				IOUtils.closeQuietly(fos);
			}
		}
	}
}
