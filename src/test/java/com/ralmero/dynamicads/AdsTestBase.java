/*
 * Gives every test a fresh HTTP server on a free loopback port and points the library's private
 * TextFileLink at it by reflection. After each test it stops the server and puts the library's
 * static state and ExampleActivity's static fields back to their defaults, since that state
 * outlives a single test. Helpers start the activity and drain the main looper, read the bundled
 * asset, collect log messages by tag and cut the network.
 */
package com.ralmero.dynamicads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Runs the library from ExampleActivity with a loopback ad server that BelnerixAds' TextFileLink points at. The
 * server answers 404 (so the bundled file is read) until a test gives it a file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdsTestBase {

	HttpServer server;
	String serverFile;
	final List<String> requests = new CopyOnWriteArrayList<String>();
	ActivityController<ExampleActivity> controller;

	@Before
	public void startAdServer() throws Exception {
		// Runs AsyncTask work on the calling thread, so the file download completes within setup
		// and idle() rather than on a background thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 asks the system for any free port; the real port is read back from getAddress()
		// when TextFileLink is set.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Only the path is recorded, for example /ads/com.ralmero.dynamicads.txt. The list is
			// copy-on-write because the server's own thread adds to it while the test thread reads
			// it.
			requests.add(exchange.getRequestURI().getPath());
			byte[] body = serverFile == null ? new byte[0] : serverFile.getBytes(StandardCharsets.UTF_8);
			// With no file, the server answers 404 with length -1, meaning no body. Otherwise it
			// answers 200 with the byte length of the UTF-8 text, which differs from the character
			// count when the text has non-ASCII characters.
			exchange.sendResponseHeaders(serverFile == null ? 404 : 200, serverFile == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// The trailing slash matters, because the recorded request path is /ads/ followed directly
		// by the file name.
		setLibraryField("TextFileLink", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/");
	}

	private static void setLibraryField(String name, Object value) throws Exception {
		// The field is static, so the target passed to set is null; setAccessible lets the test
		// write it even though it is private.
		Field field = BelnerixAds.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	@After
	public void resetLibrary() throws Exception {
		server.stop(0);
		// Static state lives on between tests in the same JVM. Without these resets, a test that
		// changes flags, the tracker, the agent or ExampleActivity's brand and place would affect
		// the next test.
		BelnerixAds.onExitApp();
		setLibraryField("mainGoogleTracker", null);
		BelnerixAds.enableAds(false, true, true, true, false, true, true, true, true);
		BelnerixAds.mSuperSonicMediationAgent = null;
		BelnerixAds.canCallIntersAfterLoading = false;
		ExampleActivity.brand = "GSS";
		ExampleActivity.adPlace = "MainMenu";
	}

	/** Starts ExampleActivity and runs what the library posted to the main thread. */
	ExampleActivity startApp() {
		// The controller is kept so that tests can later pause, resume or rebuild the same
		// activity.
		controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		idle();
		return controller.get();
	}

	static String bundledFile() throws Exception {
		// Reads the asset the library falls back to and joins its lines with \n, so a test can
		// edit it with replace and serve the result.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("com.ralmero.dynamicads.txt")))) {
			return in.lines().collect(Collectors.joining("\n"));
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What a stand-in (or BelnerixAds) logged under the tag. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** Both networks that isInternetOn asks about are disconnected. */
	static void goOffline() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Marks both TYPE_MOBILE and TYPE_WIFI as disconnected; aWifiOnlyDeviceIsOnline shows that
		// a single connected type is enough for isInternetOn.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
	}
}
