/*
 * Checks DivineHttpProc's POST and GET helpers against an HttpServer on a free loopback port, and
 * checks the JSON bodies DivineJsonReq builds. The server records each request's method and body
 * in requests, so the tests can see both what was sent and how many tries were made.
 */
package com.zendaren.developer.app.common.mistake.in.english;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpHelpersTest {
	private final List<String> requests = new ArrayList<String>();
	private HttpServer server;

	/** Serves the given bodies in turn, the last one from then on, and notes each request. */
	private String serve(final String... bodies) throws Exception {
		// Port 0 lets the system choose a free port; the returned address reads the chosen one
		// back.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// requests already includes this request, so its size is 1 on the first call. With
			// bodies " ", "" and X, the third and every later call gets X.
			byte[] body = bodies[Math.min(requests.size(), bodies.length) - 1].getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked
			// one.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		if (server != null) server.stop(0);
	}

	@Test
	public void postSendsTheFormAndReturnsTheBodyOrMinusOne() throws Exception {
		String address = serve("first line\nsecond line");
		List<NameValuePair> form = Arrays.<NameValuePair>asList(new BasicNameValuePair("email", "a@b.c"),
				new BasicNameValuePair("note", "x y"));
		// The line break is expected to be dropped, with the lines joined directly.
		assertEquals("first linesecond line", DivineHttpProc.postDataOnServerPOST(address, form));
		// Form encoding turns @ into %40 and a space into +.
		assertEquals(Arrays.asList("POST email=a%40b.c&note=x+y"), requests);
		server.stop(0);
		// With the server stopped, the connection fails and the helper returns the string "-1".
		assertEquals("-1", DivineHttpProc.postDataOnServerPOST(address, form));
	}

	@Test
	public void getTriesUpToThreeTimesWhileTheBodyIsBlank() throws Exception {
		// A space and an empty body both count as blank, so the third try is the first with
		// content.
		String address = serve(" ", "", "{\"res\":{}}");
		assertEquals("{\"res\":{}}", DivineHttpProc.getDataFromServer(address));
		assertEquals(Arrays.asList("GET ", "GET ", "GET "), requests);
		stop();
		requests.clear();
		address = serve("");
		// A server that only sends empty bodies gets exactly three requests, and the helper
		// returns the empty string.
		assertEquals("", DivineHttpProc.getDataFromServer(address));
		assertEquals(3, requests.size());
		// Binding a socket and closing it at once leaves a port with no listener, so the
		// connection is refused and the result is again empty.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		assertEquals("", DivineHttpProc.getDataFromServer("http://127.0.0.1:" + closed.getLocalPort() + "/"));
	}

	@Test
	public void theRequestBodiesNestTheirPayloadUnderReq() {
		assertEquals("{\"req\":{\"dataID\":\"1\"}}", DivineJsonReq.dataRequest("1"));
		assertEquals("{\"req\":[\"a@b.c\",\"d@e.f\"]}", DivineJsonReq.emailRequest(
				new ArrayList<String>(Arrays.asList("a@b.c", "d@e.f"))));
		// A null list gives an empty object with no req key.
		assertEquals("{}", DivineJsonReq.emailRequest(null));
		assertEquals("{\"req\":{\"PackageNAme\":\"pkg\"}}", DivineJsonReq.adStatusRequest("pkg"));
	}
}
