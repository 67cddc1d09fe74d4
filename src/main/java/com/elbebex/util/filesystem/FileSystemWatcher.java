/*
 * Reports files created or modified under a folder tree to a listener. The constructor registers
 * every folder of the tree with one WatchService. It then starts a loop that maps each signalled
 * key back to its folder and turns the events into listener calls. Folders created later are
 * registered the same way. Registration and the loop run on a pool of ten threads.
 */
package com.elbebex.util.filesystem;

import com.elbebex.util.concurrency.ConcurrencyUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.FileVisitResult;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileSystemWatcher {

	private final ExecutorService m_executor = Executors.newFixedThreadPool(10);

	final WatchService m_watcher;
	/**
	 * This synchronized map's own lock is also taken explicitly below, so that registering a key
	 * and storing its path happen as one step.
	 */
	final Map<WatchKey, Path> m_mapWatchKeys = Collections.synchronizedMap(new HashMap<WatchKey, Path>());
	final IFileSystemListener m_listener;

	/**
	 * Constructor. Starts watching for the file system events. Whenever specified folder or one of its sub-folders changes, an event is sent.
	 */
	public FileSystemWatcher(final String toWatch, final IFileSystemListener l) {
		this.m_listener = l;

		WatchService watcher;
		try {
			watcher = FileSystems.getDefault().newWatchService();
		}
		catch (IOException e) {
			watcher = null;
			e.printStackTrace();
		}
		m_watcher = watcher;

		// watch the root folder
		watchFolder(FileSystems.getDefault().getPath(toWatch));

		// listen to the file system events
		m_executor.submit(new Runnable() {
			public void run() {
				WatchKey key;
				try {
					while (true) {
						// take blocks until a key is signalled. Closing the service in terminate
						// makes it throw ClosedWatchServiceException, which ends the task; the
						// interrupt from shutdownNow ends it through the catch below.
						key = m_watcher.take();
						Path dir;
						synchronized (m_mapWatchKeys) {
							dir = m_mapWatchKeys.get(key);
						}

						for (WatchEvent<?> event : key.pollEvents()) {
							WatchEvent.Kind<?> kind = event.kind();

							if (kind != StandardWatchEventKinds.OVERFLOW) {
								WatchEvent<Path> ev = (WatchEvent<Path>) event;
								Path name = ev.context();

								if (kind == StandardWatchEventKinds.ENTRY_CREATE) {
									Path child = dir.resolve(name);
									if (Files.isDirectory(child, LinkOption.NOFOLLOW_LINKS))
										watchFolder(child, true, 500L);
									else
										m_listener.onFileChanged(child.toFile());
								}
								else if (kind == StandardWatchEventKinds.ENTRY_MODIFY) {
									Path child = dir.resolve(name);
									if (!Files.isDirectory(child, LinkOption.NOFOLLOW_LINKS))
										m_listener.onFileChanged(child.toFile());
								}
							}
						}

						// reset re-arms the key; false means the folder can no longer be watched.
						// The loop stops once no folder is left. Delete events are registered but
						// produce no listener call.
						boolean valid = key.reset();
						if (!valid) {
							m_mapWatchKeys.remove(key);

							if (m_mapWatchKeys.isEmpty()) {
								break;
							}
						}
					}
				}
				catch (InterruptedException x) {
				}
			}
		});
	}

	/**
	 * Register the given directory with the WatchService
	 */
	private void watchFolder(Path path) {
		watchFolder(path, false, 0L);
	}

	/**
	 * Register the given directory with the WatchService; This function will traverse the folder & sub-folders recursively
	 */
	final void watchFolder(final Path path, final boolean sendFiles, final long delay) {
		// The walk runs on the pool, so the constructor returns before the root is registered.
		m_executor.submit(new Runnable() {
			public void run() {

				if (delay > 0)
					ConcurrencyUtils.sleep(delay);

				try {
					Files.walkFileTree(path, new SimpleFileVisitor<Path>() {

						@Override
						public FileVisitResult preVisitDirectory(Path path, BasicFileAttributes attrs) {
							try {
								if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS)) {
									synchronized (m_mapWatchKeys) {
										// The loop takes the same lock to look up a key, so it
										// always finds the path of any key it receives.
										WatchKey key = path.register(m_watcher, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
										m_mapWatchKeys.put(key, path);
									}

									if (sendFiles) {
										for (File f : path.toFile().listFiles())
											if (!f.isDirectory())
												m_listener.onFileChanged(f);
									}
								}
							}
							catch (IOException e) {
								// A folder that fails to register is skipped and the walk goes on.
								e.printStackTrace();
							}
							return FileVisitResult.CONTINUE;
						}
					});
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stops the listening for the file system events.
	 */
	public void terminate() {
		m_executor.shutdownNow();
		if (m_watcher != null) {
			try {
				m_watcher.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
