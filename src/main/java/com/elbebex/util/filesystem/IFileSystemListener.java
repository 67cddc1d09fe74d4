package com.elbebex.util.filesystem;

import java.io.File;

/**
 * Defines a file system event listener to be notified whenever changes occur within a folder or a sub-folder being watched.
 */
public interface IFileSystemListener {

	/**
	 * Called from watcher pool threads, possibly concurrently, and possibly more than once per
	 * file.
	 */
	public void onFileChanged(final File file);
}
