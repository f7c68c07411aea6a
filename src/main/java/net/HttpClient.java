package net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** A plain HTTP GET of a URL's text; an error status is an IOException. */
public class HttpClient {
	
	public String get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			// The body is always decoded as UTF-8, whatever charset the server declares.
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
