/*
 * Checks sending to the client's own user, so each send returns a SEND_MESSAGE_RESULT and also
 * comes back as a received event on the same session. Plain messages and simplex files arrive
 * directly. Duplex files and bundles first raise a notice and are delivered only when requestData
 * asks for them. Received files are copied into the folder passed to start, whose paths copy()
 * rebuilds. Further tests cover the receive switch and the error codes of failed sends.
 */
package com.weltetro.client.controlmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.weltetro.client.aidl.LppGlobal;
import com.weltetro.client.aidl.SEND_MESSAGE_RESULT;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Messages, files and mixed data sent to the client's own user, and the receive setting. */
public class MessagingTest extends BoundServiceTest {
	/**
	 * Five bytes, so every received file below reports size 5.
	 */
	private static final byte[] BYTES = {1, 2, 3, 4, 5};

	/**
	 * Writes into a fresh subfolder, so the source path differs from the root where the received
	 * copy lands.
	 */
	private String file(String name, byte[] bytes) throws Exception {
		File file = new File(folder.newFolder(), name);
		Files.write(file.toPath(), bytes);
		return file.getPath();
	}

	/**
	 * Expected path of the received copy: the temporary folder's root, the directory given to
	 * start, plus the same name.
	 */
	private String copy(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

	/**
	 * Checks both the code and that the result echoes the caller's message id.
	 */
	private static void assertResult(int result, String message, SEND_MESSAGE_RESULT actual) {
		assertEquals(result, actual.getResult());
		assertEquals(message, actual.getMessage());
	}

	@Test
	public void messageToOwnUserArrivesWithItsSendResult() throws Exception {
		connect("s1");
		assertResult(0, "m1", service.sendMessage(USER, "hello", "s1", "m1"));
		idle();
		// The message arrives with group id 0, message type 1, and user1 as both sender and
		// receiver.
		assertEquals(Arrays.asList("sendResult s1 m1 0 0 0", "message s1 0 1 m1 user1 user1 hello"), client.take());
	}

	@Test
	public void simplexFileArrivesAsACopy() throws Exception {
		connect("s1");
		assertResult(0, "f1", service.sendFile(USER, file("a.txt", BYTES), "s1", LppGlobal.PUSH_TYPE_SIMPLEX, "f1"));
		idle();
		// A simplex file arrives as message type 2 with file type 1, size 5 and the extension
		// taken from the name; duplex files below show file type 2.
		assertEquals(Arrays.asList("sendResult s1 f1 0 0 0", "file s1 0 2 f1 user1 user1 1 5 txt " + copy("a.txt")), client.take());
		assertArrayEquals(BYTES, Files.readAllBytes(new File(copy("a.txt")).toPath()));
	}

	@Test
	public void duplexFileIsAnnouncedThenArrivesOnceOnRequest() throws Exception {
		connect("s1");
		service.sendFile(USER, file("b.bin", BYTES), "s1", LppGlobal.PUSH_TYPE_DUPLEX, "f2");
		idle();
		// A duplex send raises only a notice at first; the file itself waits for requestData.
		assertEquals(Arrays.asList("sendResult s1 f2 0 0 0", "fileNotify s1 0 user1 f2"), client.take());
		assertResult(0, "f2", service.requestData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "f2", ""));
		idle();
		assertEquals(Arrays.asList("file s1 0 2 f2 user1 user1 2 5 bin " + copy("b.bin")), client.take());
		// A second request for the same id returns 1023 and raises a download-fail event, so each
		// duplex file is handed over only once.
		assertResult(1023, "f2", service.requestData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "f2", ""));
		idle();
		assertEquals(Arrays.asList("fileDownloadFail s1 f2 1023"), client.take());
	}

	@Test
	public void cancelledFileBringsDownloadFail() throws Exception {
		connect("s1");
		service.sendFile(USER, file("c.txt", BYTES), "s1", LppGlobal.PUSH_TYPE_DUPLEX, "f3");
		// A cancel succeeds once; a second cancel and a later request both return 1023.
		assertResult(0, "f3", service.cancelSendData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "f3", ""));
		assertResult(1023, "f3", service.cancelSendData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "f3", ""));
		assertResult(1023, "f3", service.requestData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "f3", ""));
		idle();
		// Drops the sendResult line so that only the notice and the failure are compared in order.
		client.events.remove("sendResult s1 f3 0 0 0");
		assertEquals(Arrays.asList("fileNotify s1 0 user1 f3", "fileDownloadFail s1 f3 1023"), client.take());
		// A request for an id that was never sent returns 1023 but raises no event.
		assertResult(1023, "unknown", service.requestData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "unknown", ""));
		idle();
		assertEquals(Arrays.asList(), client.take());
	}

	@Test
	public void mixedBundleArrivesAsPartsInOrder() throws Exception {
		connect("s1");
		// A bundle is started by makeMixedData, filled by add calls that each return 0, and
		// arrives as message type 3 with its parts in the order added.
		assertEquals(0, service.makeMixedData());
		assertEquals(0, service.addMixedText("hi"));
		assertEquals(0, service.addMixedFile(file("d.txt", BYTES), LppGlobal.PUSH_TYPE_SIMPLEX, "uuid"));
		assertResult(0, "x1", service.sendMixedData(USER, "x1", "s1"));
		idle();
		assertEquals(Arrays.asList("sendResult s1 x1 0 0 0",
				"mixed s1 0 3 x1 user1 user1 [1 hi 0 0 ][2 " + copy("d.txt") + " 1 5 txt]"), client.take());
	}

	@Test
	public void duplexBundleArrivesAfterItsNoticeOrFailsAfterACancel() throws Exception {
		connect("s1");
		// Both bundles are sent before any request. x3 is then cancelled, so only x2 arrives after
		// both notices, and x3 yields a download-fail.
		for (String id : new String[] {"x2", "x3"}) {
			service.makeMixedData();
			service.addMixedFile(file(id + ".txt", BYTES), LppGlobal.PUSH_TYPE_DUPLEX, "uuid");
			service.sendMixedData(USER, id, "s1");
		}
		service.cancelSendData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "x3", "");
		service.requestData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "x2", "");
		service.requestData(USER, LppGlobal.PUSH_TYPE_DUPLEX, "s1", "x3", "");
		idle();
		assertEquals(Arrays.asList("sendResult s1 x2 0 0 0", "mixedNotify s1 0 user1 x2", "sendResult s1 x3 0 0 0",
				"mixedNotify s1 0 user1 x3", "mixed s1 0 3 x2 user1 user1 [2 " + copy("x2.txt") + " 2 5 txt]",
				"mixedDownloadFail s1 x3 1023"), client.take());
	}

	@Test
	public void nothingIsDeliveredWhileReceivingIsOff() throws Exception {
		connect("s1");
		// Changing the receive setting for a user that is not logged in fails with
		// LPP_RC_NOTLOGIN_USER.
		assertEquals(LppGlobal.FAIL.LPP_RC_NOTLOGIN_USER, service.setReceiveMessage("nobody", "", "", false));
		assertEquals(0, service.setReceiveMessage(USER, "", "", false));
		service.sendMessage(USER, "hello", "s1", "m1");
		service.sendFile(USER, file("e.txt", BYTES), "s1", LppGlobal.PUSH_TYPE_SIMPLEX, "f1");
		service.setReceiveMessage(USER, "", "", true);
		service.sendMessage(USER, "again", "s1", "m2");
		idle();
		// While receiving is off, sends still report results but deliver nothing. Turning it back
		// on does not replay m1 or f1.
		assertEquals(Arrays.asList("receiveSet s1 false", "sendResult s1 m1 0 0 0", "sendResult s1 f1 0 0 0",
				"receiveSet s1 true", "sendResult s1 m2 0 0 0", "message s1 0 1 m2 user1 user1 again"), client.take());
	}

	@Test
	public void sendsReportTheirErrors() throws Exception {
		connect("s1");
		String missing = new File(folder.getRoot(), "missing.txt").getPath();
		// One byte over getMaxFileSize is enough to be refused as oversized.
		String big = file("big.bin", new byte[service.getMaxFileSize("s1") + 1]);
		assertResult(LppGlobal.FAIL.ERR_SEND_MSG_EMPTY, "m1", service.sendMessage(USER, "", "s1", "m1"));
		assertResult(LppGlobal.FAIL.ERR_SEND_DATA_FAIL, "f1", service.sendFile(USER, missing, "s1", 1, "f1"));
		assertResult(LppGlobal.FAIL.ERR_OVERSIZED_DATA, "f2", service.sendFile(USER, big, "s1", 1, "f2"));
		// Adding parts before makeMixedData returns ERR_PROCESS_STATUS_ERROR, and sending with no
		// bundle made returns ERR_SEND_MSG_EMPTY.
		assertEquals(LppGlobal.FAIL.ERR_PROCESS_STATUS_ERROR, service.addMixedText("hi"));
		assertEquals(LppGlobal.FAIL.ERR_PROCESS_STATUS_ERROR, service.addMixedFile(missing, 1, "uuid"));
		assertResult(LppGlobal.FAIL.ERR_SEND_MSG_EMPTY, "x1", service.sendMixedData(USER, "x1", "s1"));
		service.makeMixedData();
		// After makeMixedData, an empty text and an oversized file are both refused, so the bundle
		// stays empty and its send fails the same way.
		assertEquals(LppGlobal.FAIL.ERR_SEND_MSG_EMPTY, service.addMixedText(""));
		assertEquals(LppGlobal.FAIL.ERR_OVERSIZED_DATA, service.addMixedFile(big, 1, "uuid"));
		assertResult(LppGlobal.FAIL.ERR_SEND_MSG_EMPTY, "x1", service.sendMixedData(USER, "x1", "s1"));
		// A callback that was never registered still stops s1. The next send therefore fails with
		// LPP_RC_SRV_NOT_CONEECT, and client hears status 3.
		service.stop(IP, "s1", new RecordingCallback());
		assertResult(LppGlobal.FAIL.LPP_RC_SRV_NOT_CONEECT, "m2", service.sendMessage(USER, "hello", "s1", "m2"));
		idle();
		assertEquals(Arrays.asList("status s1 3 0"), client.take());
	}
}
