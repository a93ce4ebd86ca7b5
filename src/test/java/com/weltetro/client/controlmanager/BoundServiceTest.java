package com.weltetro.client.controlmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltetro.client.aidl.ILppMainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Binds LppControlService as a client app would: onCreate, onBind, then calls on ILppMainService. */
@RunWith(RobolectricTestRunner.class)
public abstract class BoundServiceTest {
	static final String IP = "127.0.0.1";
	static final String USER = "user1";

	@Rule public TemporaryFolder folder = new TemporaryFolder();

	ServiceController<LppControlService> controller;
	ILppMainService service;
	RecordingCallback client = new RecordingCallback();

	@Before
	public void bind() {
		controller = Robolectric.buildService(LppControlService.class).create();
		service = ILppMainService.Stub.asInterface(controller.get().onBind(new Intent()));
	}

	@After
	public void destroy() {
		controller.destroy();
	}

	/** Runs the service's handler, which hands the engine's events on to the clients. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	int start(String serviceId, String serverIp, RecordingCallback callback) throws Exception {
		return service.start(USER, "device1", serviceId, "pwd", serverIp, 1, folder.getRoot().getPath(), callback);
	}

	/** Starts a session as USER and drops the start's events. */
	void connect(String serviceId) throws Exception {
		start(serviceId, IP, client);
		idle();
		client.take();
	}
}
