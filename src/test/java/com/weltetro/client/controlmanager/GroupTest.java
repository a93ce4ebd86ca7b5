/*
 * Checks the service's group calls and push token through the bound ILppMainService, using the
 * session setup and recorded callback from BoundServiceTest. Each test connects session s1 as
 * user1 and checks return values at once. It then runs idle so the handler delivers the events,
 * and compares client.take() with the exact event lines in order. The first group created gets the
 * id group1, and the member list puts the creating user ahead of the added ones.
 */
package com.weltetro.client.controlmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.weltetro.client.aidl.LPP_TOKEN_RESULT;
import com.weltetro.client.aidl.LppGlobal;
import com.weltetro.client.aidl.SEARCH_GROUP_RESULT;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Groups and the push token. */
public class GroupTest extends BoundServiceTest {

	/**
	 * Returns the id carried in the result's message, then idles and drains the addGroup event so
	 * later assertions see only their own events.
	 */
	private String addGroup(String... users) throws Exception {
		String groupId = service.addGroup("team", Arrays.asList(users)).getMessage();
		idle();
		client.take();
		return groupId;
	}

	/**
	 * Fails the test unless the page comes back with result 0; position and count travel as
	 * strings.
	 */
	private List<String> members(String groupId, String position, String count) throws Exception {
		SEARCH_GROUP_RESULT found = service.getGroupUserList(groupId, "s1", position, count);
		assertEquals(0, found.getResult());
		return found.getListUserInfo();
	}

	@Test
	public void newGroupIsAnnouncedAndListsItsMembers() throws Exception {
		connect("s1");
		assertEquals(0, service.addGroup("team", Arrays.asList("user2", "user3")).getResult());
		idle();
		// The event names user1, the session's own user, although only user2 and user3 were
		// passed.
		assertEquals(Arrays.asList("addGroup s1 group1 user1"), client.take());
		assertEquals(Arrays.asList("user1", "user2", "user3"), members("group1", "0", "10"));
	}

	@Test
	public void addingAndRemovingUsersChangesTheMembers() throws Exception {
		connect("s1");
		String groupId = addGroup("user2");
		assertEquals(0, service.addGroupUser(groupId, "user3", Arrays.asList("user3")).getResult());
		assertEquals(0, service.deleteGroupUser(groupId, "user2", Arrays.asList("user2")).getResult());
		idle();
		assertEquals(Arrays.asList("addGroupUser s1 group1 user3", "deleteGroupUser s1 group1 user2"), client.take());
		assertEquals(Arrays.asList("user1", "user3"), members(groupId, "0", "10"));
	}

	@Test
	public void removingTheClientsOwnUserDeletesItself() throws Exception {
		connect("s1");
		String groupId = addGroup("user2");
		service.deleteGroupUser(groupId, USER, Arrays.asList(USER));
		idle();
		// Removing USER raises the ordinary removal event and then deleteMyself.
		assertEquals(Arrays.asList("deleteGroupUser s1 group1 user1", "deleteMyself s1"), client.take());
	}

	@Test
	public void deletedGroupIsAnnouncedAndGone() throws Exception {
		connect("s1");
		String groupId = addGroup("user2");
		assertEquals(0, service.deleteGroup(groupId, "s1").getResult());
		idle();
		assertEquals(Arrays.asList("deleteGroup s1 group1 user1"), client.take());
		assertEquals(LppGlobal.FAIL.LPP_RC_NO_DATA, service.getGroupUserList(groupId, "s1", "0", "10").getResult());
	}

	@Test
	public void unknownGroupsAndGroupsWithoutUsersFail() throws Exception {
		// Before connect there is no session, so the call fails at once and records no event.
		assertEquals(LppGlobal.FAIL.LPP_RC_SRV_NOT_CONEECT, service.addGroup("team", Arrays.asList("user2")).getResult());
		connect("s1");
		List<String> user2 = Arrays.asList("user2");
		assertEquals(LppGlobal.FAIL.LPP_RC_INVALID_PARA, service.addGroup("team", Collections.<String>emptyList()).getResult());
		assertEquals(LppGlobal.FAIL.LPP_RC_NO_DATA, service.deleteGroup("nogroup", "s1").getResult());
		assertEquals(LppGlobal.FAIL.LPP_RC_NO_DATA, service.addGroupUser("nogroup", "user2", user2).getResult());
		assertEquals(LppGlobal.FAIL.LPP_RC_NO_DATA, service.deleteGroupUser("nogroup", "user2", user2).getResult());
		idle();
		// The empty member list fails with an empty group id, while the unknown-group calls report
		// the id they were given.
		assertEquals(Arrays.asList("addGroupFail s1  user1 1009", "deleteGroupFail s1 nogroup user1 1023",
				"addGroupUserFail s1 nogroup user2 1023", "deleteGroupUserFail s1 nogroup user2 1023"), client.take());
	}

	@Test
	public void groupUserListTakesAPositionAndCount() throws Exception {
		connect("s1");
		String groupId = addGroup("user2", "user3");
		// Position 1 with count 1 skips user1 and returns one member: user2.
		assertEquals(Arrays.asList("user2"), members(groupId, "1", "1"));
		// Counts 0, 5001 and a non-number are each refused, while 1 and 10 are accepted above.
		for (String count : new String[] {"0", "5001", "x"})
			assertEquals(LppGlobal.FAIL.LPP_RC_INVALID_PARA, service.getGroupUserList(groupId, "s1", "0", count).getResult());
	}

	@Test
	public void messageToTheGroupArrivesWithTheGroupId() throws Exception {
		connect("s1");
		String groupId = addGroup("user2");
		service.sendMessage(groupId, "hi all", "s1", "m1");
		service.networkReconnected();
		idle();
		// The group message comes back with group1 as both group id and receiver. The reconnect
		// that follows reports a group list that now holds group1.
		assertEquals(Arrays.asList("sendResult s1 m1 0 0 0", "message s1 group1 1 m1 user1 group1 hi all",
				"status s1 4 0", "status s1 2 0", "groupList s1 [group1]"), client.take());
	}

	@Test
	public void tokenIsNewThenStillValid() throws Exception {
		connect("s1");
		LPP_TOKEN_RESULT first = service.getLppToken("device1", USER, 0);
		// Flag 0 creates a token, reported with notify type 1.
		assertEquals(Arrays.asList(0, 1), Arrays.asList(first.getResult(), first.getNotifyType()));
		LPP_TOKEN_RESULT again = service.getLppToken("device1", USER, 1);
		// Flag 1 returns the same token with notify type 2, while a later flag 0 makes a different
		// one.
		assertEquals(Arrays.asList(0, 2, first.getToken()), Arrays.asList(again.getResult(), again.getNotifyType(), again.getToken()));
		LPP_TOKEN_RESULT renewed = service.getLppToken("device1", USER, 0);
		assertNotEquals(first.getToken(), renewed.getToken());
		assertEquals(LppGlobal.FAIL.LPP_RC_INVALID_PARA, service.getLppToken("", USER, 0).getResult());
		idle();
		// Only the two newly created tokens raise a token event; the still-valid answer raises
		// none.
		assertEquals(Arrays.asList("token s1 1 " + first.getToken(), "token s1 1 " + renewed.getToken()), client.take());
	}
}
