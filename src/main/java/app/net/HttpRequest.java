/*
 * Sends one HTTPS GET request and returns its status code and body as an HttpResponse. buildQuery
 * turns the params map into a query string and appendQuery joins it to the URL. Headers gathered
 * through addHeader are set on the connection, and readStream turns the reply into text. Headers
 * must be added before execute, which reads them when it opens the connection.
 */
package app.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.logging.Logger;

public class HttpRequest {
	private final String url;

	private final Map params;

	private final Map headers;

	public HttpRequest(String url, Map params) {
		this.url = url;
		this.params = params;
		headers = new HashMap();
	}

	/**
	 * Joins the entries as key=value pairs with &, URL-encoding only the values in UTF-8. A null
	 * value gives key=, and an empty map gives an empty string. For example, {q: "a b"} yields
	 * q=a+b.
	 */
	private String buildQuery(Map map) throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		Iterator iterator = map.entrySet().iterator();
		if(!iterator.hasNext()) {
			return "";
		}

		for(Map.Entry entry = (Map.Entry) iterator.next(); ; entry = (Map.Entry) iterator.next()) {
			builder.append((String) entry.getKey());
			builder.append("=");
			if(entry.getValue() == null) {
				builder.append("");
			} else {
				builder.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
			}

			if(!iterator.hasNext()) {
				return builder.toString();
			}

			builder.append("&");
		}
	}

	private String appendQuery(String baseUrl, Map map) throws UnsupportedEncodingException {
		String query = buildQuery(map);
		if(query.isEmpty()) {
			return baseUrl;
		} else {
			if(baseUrl.contains("?")) {
				if(!baseUrl.endsWith("&")) {
					baseUrl = baseUrl + "&" + query;
				} else {
					baseUrl = baseUrl + query;
				}
			} else {
				baseUrl = baseUrl + "?" + query;
			}

			return baseUrl;
		}
	}

	private String readStream(InputStream stream) throws IOException {
		Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		char[] buffer = new char[8192];
		StringBuilder builder = new StringBuilder();

		while(true) {
			int read = reader.read(buffer);
			if(read == -1) {
				return builder.toString();
			}

			builder.append(buffer, 0, read);
		}
	}

	public HttpResponse execute() throws IOException {
		HttpsURLConnection connection = null;
		InputStream stream = null;
		// Stays true until the whole exchange succeeds, so the finally block closes the stream and
		// disconnects only when something threw. On success, the cleanup after the try runs
		// instead.
		boolean failed = false;

		int responseCode;
		String body = null;
		try {
			failed = true;
			String requestUrl = appendQuery(url, params);
			Logger.getLogger().log("GET Request URL: " + requestUrl);
			// Because of this cast, the URL must use https.
			connection = (HttpsURLConnection) (new URL(requestUrl)).openConnection();
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			Iterator iterator = headers.entrySet().iterator();

			while(iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
			}

			connection.connect();
			responseCode = connection.getResponseCode();
			// For an error status, getInputStream throws IOException, so such replies leave
			// execute as an exception rather than as an HttpResponse.
			stream = connection.getInputStream();
			if(stream != null) {
				body = readStream(stream);
			}

			failed = false;
		} finally {
			if(failed) {
				if(stream != null) {
					stream.close();
				}

				if(connection != null) {
					connection.disconnect();
				}

			}
		}

		if(stream != null) {
			stream.close();
		}

		connection.disconnect();
		return new HttpResponse(responseCode, body);
	}

	public HttpRequest addHeader(String name, String value) {
		headers.put(name, value);
		return this;
	}
}
