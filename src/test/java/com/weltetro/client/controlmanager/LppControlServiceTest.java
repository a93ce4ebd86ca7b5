/*
 * Drives LppControlService through its binder as a client app would. It checks the session
 * lifecycle by return codes, getClientStatus and the ordered callback events. A connecting session
 * reports status 1 then 2, then its service type and group list. A stop yields status 3, a
 * reconnect yields 4 then 2, and a failed initialize yields 1000. Further tests follow the wake
 * lock through screen and keep-alive broadcasts, and check the daily log files kept in
 * LppGlobal.LOG_PATH.
 */
package com.weltetro.client.controlmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.weltetro.client.aidl.LppGlobal;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

/** The service's lifecycle, sessions, reconnect, status, wake lock and log. */
public class LppControlServiceTest extends BoundServiceTest {

	@Test
	public void bindGivesTheServiceAndEngineVersions() throws Exception {
		assertNotNull(service);
		// The service version is a fixed string; only the engine version's prefix is checked.
		assertEquals("v1.0.0_150131_01", service.getLpcVersion());
		assertTrue(service.getJniVersion().startsWith("LppClient"));
	}

	@Test
	public void startConnectsTheSession() throws Exception {
		assertEquals(0, start("s1", IP, client));
		idle();
		// After a successful start, getClientStatus reports 2 for that address and service id.
		assertEquals(Arrays.asList("status s1 1 0", "status s1 2 0", "serviceType s1 1 3", "groupList s1 []"), client.take());
		assertEquals(2, service.getClientStatus(IP, "s1"));
	}

	@Test
	public void startRefusesAnEmptyTokenAndASessionThatIsConnecting() throws Exception {
		// An empty first argument, the user slot in start, is refused with -1.
		assertEquals(-1, service.start("", "device1", "s1", "pwd", IP, 1, "", client));
		start("s1", IP, client);
		shadowOf(Looper.getMainLooper()).runOneTask(); // status 1 only: the session is connecting
		// A second start for s1 while it is still connecting returns -1.
		assertEquals(-1, start("s1", IP, client));
	}

	@Test
	public void startRefusesASecondServerIp() throws Exception {
		connect("s1");
		// With s1 connected to IP, a start naming another server address returns 1098 and leaves
		// no session for it.
		assertEquals(1098, start("s2", "127.0.0.2", client));
		assertEquals(0, service.getClientStatus("127.0.0.2", "s2"));
	}

	@Test
	public void startWhileAnotherConnectsWaitsForIt() throws Exception {
		start("s1", IP, client);
		// s2 is accepted while s1 connects but stays at status 0. After idle, its own four events
		// follow s1's and it reaches status 2.
		assertEquals(0, start("s2", IP, client));
		assertEquals(0, service.getClientStatus(IP, "s2"));
		idle();
		assertEquals(Arrays.asList("status s1 1 0", "status s1 2 0", "serviceType s1 1 3", "groupList s1 []",
				"status s2 1 0", "status s2 2 0", "serviceType s2 1 3", "groupList s2 []"), client.take());
		assertEquals(2, service.getClientStatus(IP, "s2"));
	}

	@Test
	public void failedInitializeReportsStatus1000AndDropsTheSession() throws Exception {
		// An empty server address fails with ERR_INIT_FAIL and reports status 1000 with socket
		// state 1. No session is left behind, so a later start of s1 succeeds.
		assertEquals(LppGlobal.FAIL.ERR_INIT_FAIL, start("s1", "", client));
		idle();
		assertEquals(Arrays.asList("status s1 1000 1"), client.take());
		assertEquals(0, service.getClientStatus("", "s1"));
		assertEquals(0, start("s1", IP, client));
	}

	@Test
	public void startOfAConnectedSessionRegistersTheNewCallback() throws Exception {
		connect("s1");
		RecordingCallback other = new RecordingCallback();
		// Starting a connected session again adds the new callback, which then receives the
		// reconnect events.
		assertEquals(0, start("s1", IP, other));
		service.networkReconnected();
		idle();
		assertEquals(Arrays.asList("status s1 4 0", "status s1 2 0", "groupList s1 []"), other.take());
	}

	@Test
	public void stopDisconnectsAndStopsTheServiceWhenNoCallbackIsLeft() throws Exception {
		RecordingCallback other = new RecordingCallback();
		connect("s1");
		start("s1", IP, other);
		// stop returns -1 for an unknown service id or a mismatched address. The valid stop sends
		// status 3 to the still-registered other.
		assertEquals(-1, service.stop(IP, "unknown", client));
		assertEquals(-1, service.stop("127.0.0.2", "s1", client));
		assertEquals(0, service.stop(IP, "s1", client));
		idle();
		assertEquals(Arrays.asList("status s1 3 0"), other.take());
		assertEquals(3, service.getClientStatus(IP, "s1"));
		assertFalse(shadowOf(controller.get()).isStoppedBySelf());
		// This second stop returns -1, yet once idle runs the service has stopped itself.
		assertEquals(-1, service.stop(IP, "s1", other));
		idle();
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
	}

	@Test
	public void stoppedSessionStartsAgain() throws Exception {
		connect("s1");
		service.stop(IP, "s1", client);
		// A stopped session can be started again and reaches status 2.
		assertEquals(0, start("s1", IP, client));
		idle();
		assertEquals(2, service.getClientStatus(IP, "s1"));
	}

	@Test
	public void networkReconnectReconnectsAndCounts() throws Exception {
		connect("s1");
		int count = service.getReconnCount();
		// A reconnect returns 0, emits statuses 4 and 2 and a group list, raises getReconnCount by
		// exactly one and leaves a positive cycle.
		assertEquals(0, service.networkReconnected());
		idle();
		assertEquals(Arrays.asList("status s1 4 0", "status s1 2 0", "groupList s1 []"), client.take());
		assertEquals(count + 1, service.getReconnCount());
		assertTrue(service.getReconnCycle() > 0);
	}

	@Test
	public void clientStatusIsZeroForAnUnknownSessionOrAnotherIp() throws Exception {
		connect("s1");
		assertEquals(0, service.getClientStatus(IP, "unknown"));
		// Status lookup needs both the service id and the server address to match.
		assertEquals(0, service.getClientStatus("127.0.0.2", "s1"));
	}

	@Test
	public void wakeLockFollowsTheScreenAndKeepAlive() throws Exception {
		connect("s1");
		// Screen off acquires the lock and screen on releases it. The keep-alive broadcast
		// acquires it too, and it is no longer held after SystemClock.sleep(100).
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertFalse(wakeLock.isHeld());
		controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(wakeLock.isHeld());
		controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertFalse(wakeLock.isHeld());
		controller.get().sendBroadcast(new Intent("com.weltetro.client.keepalive"));
		idle();
		assertTrue(wakeLock.isHeld());
		SystemClock.sleep(100);
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void stoppingOneOfTwoSessionsKeepsTheWakeLockOnTheScreenAndTheLastStopReleasesIt() throws Exception {
		connect("s1");
		connect("s2");
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		// Stopping s1 while s2 runs keeps screen handling active, so screen on and off still
		// release and take the lock. Stopping s2, the last session, releases it without idle.
		assertEquals(0, service.stop(IP, "s1", client));
		controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		assertFalse(wakeLock.isHeld());
		controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		assertTrue(wakeLock.isHeld());
		assertEquals(0, service.stop(IP, "s2", client));
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void destroyReleasesTheWakeLockAndAStartThatWouldWaitIsIgnored() throws Exception {
		connect("s1");
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		controller.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		start("s2", IP, client); // s2 is connecting
		// onDestroy releases a lock held for screen off. Afterwards a start that would otherwise
		// wait behind the connecting s2 returns 0.
		controller.get().onDestroy();
		assertFalse(wakeLock.isHeld());
		assertEquals(0, start("s3", IP, client));
	}

	@Test
	public void logGoesToADailyFileAndOnlyTheTwoNewestAreKept() throws Exception {
		File dir = new File(LppGlobal.LOG_PATH);
		// The file name is LPC_ plus today's date as yyyyMMdd, and the file already holds the
		// version line after setup.
		File today = new File(dir, "LPC_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
		assertTrue(new String(Files.readAllBytes(today.toPath())).contains("LPC version : v1.0.0_150131_01"));
		File older = new File(dir, "LPC_20200102.log");
		File oldest = new File(dir, "LPC_20200101.log");
		assertTrue(older.createNewFile() && oldest.createNewFile());
		// Starting a session prunes the directory to the two newest files: today's file and the
		// newer planted one stay, and the oldest is deleted.
		connect("s1");
		assertTrue(today.exists() && older.exists());
		assertFalse(oldest.exists());
	}
}
