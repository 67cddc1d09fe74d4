package com.elbebex.util;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provides methods to load a resource from the JAR. Use these methods if you do not
 * have an instance of a class, i.e. in static methods.
 *
 */
public abstract class ResourceLoader {

	/**
	 * Returns byte array of a file from the JAR specifying the class
	 * from which the file can be loaded.
	 *
	 * @param requestingClass
	 *   the class instance to be used to load the resource
	 * @param resource
	 *   the absolute path of the resource to be loaded
	 * @return
	 *   an array with the resource's byte representation
	 */
    public static byte[] getByteArrayResource(final Class requestingClass, final String resource) {

        byte[] buf = null;
        InputStream s = null;

        try {
            // A name without a leading "/" resolves relative to the class's package, so absolute
            // paths need the slash. A missing resource gives a null stream, and the method returns
            // null.
            s = requestingClass.getResourceAsStream(resource);

            if (s != null) {
                buf = IOUtils.toByteArray(s);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();

        } finally {
            // This runs on every path, including when no stream was opened.
            IOUtils.closeQuietly(s);
        }

        return buf;
    }


    /**
	 * Returns the content of a file from the JAR as {@link String}, specifying
	 * the class from which the file can be loaded.
	 *
	 * @param requestingClass
	 *   the class instance to be used to load the resource
	 * @param resource
	 *   the absolute path of the resource to be loaded
	 * @return
	 *   the resource's {@link String} representation, or the empty string
	 *   if it could not be loaded
	 */
    public static String getStringResource(final Class requestingClass, final String resource) {

        String text = null;
        InputStream s = null;

        try {
            s = requestingClass.getResourceAsStream(resource);

            if (s != null) {
                text = IOUtils.toString(s);
            }

        } catch (Exception ioe) {
            ioe.printStackTrace();

        } finally {
            IOUtils.closeQuietly(s);
        }

        // A missing resource or any read failure gives "", unlike getByteArrayResource, which
        // returns null.
        return text == null ? "" : text;
    }


    /**
	 * Returns byte array of a file from its path.
	 *
	 * @param filePath
	 *   the path of the file to be loaded
	 * @return
	 *   an array with the file's byte representation or null if the file
	 *   could not be loaded. The byte array of an empty file will have length
	 *   zero.
	 */
    public static byte[] loadFile(String filePath) {

        byte[] buf = null;
        InputStream s = null;

        try {
            // Any failure, such as a missing file or lack of permission, is swallowed and gives
            // null.
            s = new FileInputStream(filePath);
            buf = IOUtils.toByteArray(s);
        } catch (Throwable e) {
            // ignore
        } finally {
            IOUtils.closeQuietly(s);
        }

        return buf;
    }


    /**
     * Function to write given byte array as a file
     *
     * @param filePath
     *   the file path
     * @param data
     *   The byte array as the data
     * @return
     *   true once the file is written; after a failure an existing file is left as it was
     */
    public static boolean writeFile(final String filePath, byte[] data) {

    	FileOutputStream fileOutputStream = null;
    	// The data goes to a file beside it first, which replaces the file only once complete.
    	final File tmpFile = new File(filePath + ".tmp");
    	boolean written = false;

        try {
        	// 'false' means append should be false
        	fileOutputStream = new FileOutputStream(tmpFile, false);
            fileOutputStream.write(data);
            fileOutputStream.close();
            written = tmpFile.renameTo(new File(filePath));
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
            if (!written) {
                tmpFile.delete();
            }
        }

        return written;
    }
}
