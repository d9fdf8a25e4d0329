/*
 * Attaches one FileHandler with SimpleFormatter output to UseLogger's shared logger. The
 * synchronized null check on the static field makes every later setup call do nothing, even one
 * that names another folder or file.
 */
package javaLogging;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

//Sends the records of UseLogger to a plain-text log file, by default udfEncrypt.log in the system temp folder
public class MyLogger {
	static private FileHandler fileTxt;

	//Hive calls the UDFs once a row: the file handler is attached at the first call only
	static public synchronized void setup(String folder, String fileName) throws IOException {
		if (fileTxt != null)
			return;
		if (folder == null)
			folder = System.getProperty("java.io.tmpdir");
		if (fileName == null)
			fileName = "udfEncrypt.log";
		// The second argument true opens the file for appending, so records from earlier runs stay
		// in it.
		fileTxt = new FileHandler(new File(folder, fileName).getPath(), true);
		fileTxt.setFormatter(new SimpleFormatter());
		UseLogger.LOGGER.addHandler(fileTxt);
	}
}
