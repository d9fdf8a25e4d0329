/*
 * Calls setup twice and expects exactly one handler on the shared logger. It also checks that a
 * SEVERE level keeps info records out of the file. The nanoTime stamp keeps this run's lines apart
 * from older ones left in the appended file.
 */
package javaLogging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Level;

import org.junit.Test;

public class MyLoggerTest {
	@Test
	public void logsSevereRecordsToOneFile() throws Exception {
		UseLogger logger = new UseLogger();
		MyLogger.setup(null, null);
		MyLogger.setup(null, null);
		logger.setLevel(Level.SEVERE);
		String run = "run " + System.nanoTime();
		logger.Logger_server("server " + run);
		logger.Logger_info("info " + run);
		// This path matches the defaults that setup uses for a null folder and file name.
		String log = new String(Files.readAllBytes(Paths.get(System.getProperty("java.io.tmpdir"), "udfEncrypt.log")), "UTF-8");
		assertTrue(log.contains("server " + run));
		assertFalse(log.contains("info " + run));
		assertEquals(1, UseLogger.LOGGER.getHandlers().length);
	}
}
