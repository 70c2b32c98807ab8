package net.seltaza.arkchests.objects;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the update server, whose address the system property arkchests.updateServer gives
 * (this machine by default): reads the latest version and counts this server as a user.
 */
public class InfoGatherer {

	private String updateServer = System.getProperty("arkchests.updateServer", "http://localhost:8123");

	/**
	 * When the update server can't be reached the failure is printed and the stream is empty, so
	 * the version check reports outdated.
	 */
	public InputStream getVersion(){
		try {
			return new URL(updateServer + "/version").openStream();
		} catch (IOException exc) {
			exc.printStackTrace();
			return new ByteArrayInputStream(new byte[0]);
		}
	}

	public String getStringFromInputStream(InputStream is){
		StringBuilder text = new StringBuilder();
		try (Reader reader = new InputStreamReader(is, "UTF-8")) {
			for (int c = reader.read(); c != -1; c = reader.read()) {
				text.append((char) c);
			}
		} catch (IOException exc) {
			exc.printStackTrace();
		}
		return text.toString();
	}

	/**
	 * One request to the usage address, which the update server counts; nothing else is sent.
	 */
	public void SubmitUsage(){
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(updateServer + "/usage").openConnection();
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException exc) {
			exc.printStackTrace();
		}
	}
}
