/*
 * Wraps a single static java.util.logging logger shared by all instances. setLevel on any instance
 * filters records for every caller and for the file handler that MyLogger attaches.
 */
package javaLogging;

import java.util.logging.Level;
import java.util.logging.Logger;

//The UDFs write their records through this logger; MyLogger.setup sends them to the log file
public class UseLogger {
	static final Logger LOGGER = Logger.getLogger(UseLogger.class.getName());

	public void setLevel(Level level) {
		LOGGER.setLevel(level);
	}

	public void Logger_info(String msg) {
		LOGGER.info(msg);
	}

	public void Logger_server(String msg) {
		LOGGER.severe(msg);
	}
}
