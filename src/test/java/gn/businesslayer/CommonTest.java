/*
 * Checks the shared game code in Common: cloud and bird hits against the parachute's box, the
 * movement step scaled to the screen, the internet check, and token registration over HTTP. Score,
 * ccloud and cbird are static counters shared by every Common, so setUp zeroes them before each
 * test, and the tests read them directly after each call.
 */
package gn.businesslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Every sound gets a 300 ms length, so a hit sound can prepare, play and end under the
		// paused looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		Common.Score = 0;
		Common.ccloud = 0;
		Common.cbird = 0;
	}

	// Parachute at (100,100), 48x64: its box runs from 110 to 148 across and 110 to 164 down.
	@Test
	public void aCloudScoresOnlyWithACornerInsideTheParachute() {
		Common common = new Common(app);
		// Cloud hits return false and add the first argument, 50, to Score; misses return true and
		// change nothing.
		assertFalse(common.Score(50, 105, 105, 24, 32, 100, 100, 64, 48)); // top left corner
		// Holds the player that the first hit started, so its state can be checked after the sound
		// has run.
		MediaPlayer sound = common.player;
		assertFalse(common.Score(50, 80, 140, 24, 32, 100, 100, 64, 48)); // bottom right corner
		// One second of looper time is longer than the 300 ms sound, so the completion callback
		// has run before the state is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState()); // released once played
		assertEquals(100, Common.Score);
		assertEquals(2, Common.ccloud);
		assertTrue(common.Score(50, 200, 100, 24, 32, 100, 100, 64, 48)); // beside it
		assertTrue(common.Score(50, 90, 90, 200, 200, 100, 100, 64, 48)); // covers it, no corner in
		assertEquals(100, Common.Score);
	}

	@Test
	public void aBirdTakesPointsOnlyWithACornerInsideTheParachute() {
		Common common = new Common(app);
		// DecrementScore returns the opposite of Score: true on a hit, subtracting the last
		// argument, 25, from Score and adding one to cbird.
		assertTrue(common.DecrementScore(140, 150, 24, 32, 100, 100, 64, 48, 25));
		assertEquals(-25, Common.Score);
		assertEquals(1, Common.cbird);
		// At y 300 the bird is far below the box, so it misses and Score stays at -25.
		assertFalse(common.DecrementScore(100, 300, 24, 32, 100, 100, 64, 48, 25));
		assertEquals(-25, Common.Score);
	}

	@Test
	public void theStepGrowsWithTheBalloonsSpeedAndTheScreen() {
		AirManDatabaseHandler db = new AirManDatabaseHandler(app);
		db.updateCurrentparachute(2); // speed 5
		new Common(app);
		// With speed 5, increment is 8.0 on a 320x470 screen and 70.0 on 2000x1200, so the step
		// grows with the screen; fontsize is also set by this call.
		Common.scaleToScreen(320, 470);
		assertEquals(8.0f, Common.increment, 0.001f);
		assertEquals(10, Common.fontsize);
		new Common(app);
		Common.scaleToScreen(2000, 1200);
		assertEquals(70.0f, Common.increment, 0.001f);
	}

	@Test
	public void internetIsAvailableOnlyWhenTheActiveNetworkIsConnected() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// The shadow's active network decides the result: connected Wi-Fi gives true, a
		// disconnected network or no network at all gives false.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(Common.isInternetAvailable(app));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Common.isInternetAvailable(app));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Common.isInternetAvailable(app));
	}

	// The stand-in in stubs/ plays the game's server; the JVM's proxy setting sends the request there.
	@Test
	public void registerTokenIsTrueOnlyWhenTheServerSavesIt() throws Exception {
		int port;
		// Binding port 0 asks the OS for a free port; the socket is closed right away so the
		// server process can take that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Runs the single-file server source with the same JVM in a child process; its output is
		// read below to wait until it is listening.
		Process server = new ProcessBuilder(java, "stubs/GameServer.java", String.valueOf(port))
				.redirectErrorStream(true).start();
		// HttpURLConnection honours http.proxyHost and http.proxyPort, so every plain-http
		// request, whatever its host, goes to the local server.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
			// Reading the first line blocks until the server has started, so no request is sent
			// before it listens.
			assertTrue(out.readLine().startsWith("GameServer listening"));
			assertTrue(Common.RegisterToken("token-1", "device-1"));
			assertFalse(Common.RegisterToken("", "device-1"));
		} finally {
			// destroy followed by waitFor makes sure the server is gone before the next check.
			server.destroy();
			server.waitFor();
		}
		try {
			// With the server gone the connection fails, and RegisterToken reports false instead
			// of throwing.
			assertFalse(Common.RegisterToken("token-1", "device-1"));
		} finally {
			// The proxy properties apply to the whole JVM, so they are cleared to keep HTTP in
			// later tests direct.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
