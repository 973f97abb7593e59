package gourmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Job 1: "mvn jetty:run" serves the board on port 8080, and the
 * plug-in reports its start and its stop. The list of messages is
 * loaded again when the first visit could not load it.
 */
public class StartStopIT {

	@Test
	public void jettyRunStartsAndStopsThePlugIn() throws Exception {
		// This runs offline and skips compiling and tests, so jetty runs what the build already
		// produced.
		ProcessBuilder builder = new ProcessBuilder(
			"mvn", "-o", "-B", "-Dmaven.main.skip", "-Dmaven.test.skip=true",
			"jetty:run");
		File basedir = new File(System.getProperty("basedir", "."));
		File log = new File(basedir, "target/jetty-run.log");
		builder.directory(basedir);
		builder.redirectErrorStream(true);
		builder.redirectOutput(log);
		Process process = builder.start();
		String output = "";
		// It polls up to 240 times 500 ms, which is 2 minutes, and stops early once jetty has
		// started or the process has died.
		for (int i = 0; i < 240 && process.isAlive()
				&& !output.contains("Started Jetty Server"); i++) {
			Thread.sleep(500);
			output = Files.readString(log.toPath());
		}
		assertTrue(output, output.contains("MyPlugIn init In"));

		// The first visit finds no MESSAGE table; once it is back, the
		// next visit loads the list of messages.
		Statement database = BoardIT.openDatabase().createStatement();
		// With the table renamed the list cannot load, yet the page must still answer 200.
		database.execute("RENAME TABLE MESSAGE TO MESSAGE_AWAY");
		try {
			HttpURLConnection connection = (HttpURLConnection)
				new URL("http://localhost:8080/gourmet/").openConnection();
			assertEquals(200, connection.getResponseCode());
			database.execute("RENAME TABLE MESSAGE_AWAY TO MESSAGE");
			String page = BoardIT.get("http://localhost:8080/gourmet/");
			assertTrue(page, page.contains("<table border=\"1\">"));
		} finally {
			// IF EXISTS puts the table back when an assertion failed before the second rename, and
			// does nothing otherwise.
			database.execute("RENAME TABLE IF EXISTS MESSAGE_AWAY TO MESSAGE");
			process.destroy();
			process.waitFor(60, TimeUnit.SECONDS);
		}
		output = Files.readString(log.toPath());
		// The stop message is read only after the process has been destroyed and waited for.
		assertTrue(output, output.contains("MyPlugIn destory In"));
	}
}
