/*
 * Collects name/value pairs with AddParam, then Execute posts them as one URL-encoded form body to
 * the constructor's URL and stores the reply's text for getResponse. Pairs pile up in one list
 * that Execute never clears, so a second Execute resends every earlier pair. A null value is sent
 * as an empty string, and getResponse stays null until an Execute has read a body.
 */
package gn.businesslayer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/*	Rest Client
 		sends the added parameters to the url as a form and keeps the answer's text
*/
public class RestClient {

	/**
	 * Execute passes name() straight to setRequestMethod, so any constant added here must be a
	 * valid HTTP method name.
	 */
	public enum RequestMethod {
		POST
	}

	private String url;
	private List<String[]> params = new ArrayList<String[]>();
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void AddParam(String name, String value) {
		params.add(new String[] { name, value });
	}

	public String getResponse() {
		return response;
	}

	// send the parameters as application/x-www-form-urlencoded; an error status throws
	public void Execute(RequestMethod method) throws Exception {
		StringBuilder form = new StringBuilder();
		for (String[] p : params) {
			if (form.length() > 0)
				form.append('&');
			// Name and value are percent-encoded in UTF-8; for example the name "a b" and the
			// value "x&y" become a+b=x%26y.
			form.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setRequestMethod(method.name());
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws for a status of 400 or more, so response keeps its earlier
			// value when the server answers with an error.
			InputStream in = con.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			StringBuilder text = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line endings, so one \n is put back after each line; a non-empty
				// reply always ends with \n, even when the body did not.
				text.append(line).append('\n');
			}
			reader.close();
			response = text.toString();
		} finally {
			// Runs even when writing or reading throws, so the connection is released on failure
			// too.
			con.disconnect();
		}
	}
}
