package app.net;

/**
 * What HttpRequest.execute read: the status code and the body (null when the connection gave no
 * stream).
 */
public class HttpResponse {
	public final int code;

	public final String body;

	public HttpResponse(int code, String body) {
		this.code = code;
		this.body = body;
	}
}
