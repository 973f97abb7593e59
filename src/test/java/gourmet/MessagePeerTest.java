/*
 * Saves Message records through Torque, reads them back by key, changes, copies and deletes them,
 * checking the stored rows after each step. Torque is set up once from Torque.properties. save
 * writes a fixed message under a shop name made unique with nanoTime, and keysOf finds that shop's
 * keys in ascending MESSAGE_ID order, so keys.get(0) is the first row saved.
 */
package gourmet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.util.Criteria;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 5 and 6: Message records saved, read back by key, changed, copied
 * and deleted in MariaDB, with Torque set up as InitAction sets it up.
 */
public class MessagePeerTest {

	@BeforeClass
	public static void initTorque() throws Exception {
		// Torque may already be set up in this JVM, so it is set up only when it is not.
		if (!Torque.isInit()) {
			PropertiesConfiguration properties = new PropertiesConfiguration();
			properties.load(MessagePeerTest.class.getClassLoader()
				.getResourceAsStream("Torque.properties"));
			Torque.init(properties);
		}
	}

	@Test
	public void readBackByKey() throws Exception {
		String shopName = "鮨屋" + System.nanoTime();
		save(shopName, "good");
		save(shopName, "bad");
		List keys = keysOf(shopName);
		// Two saves under one shop name give two rows.
		assertEquals(2, keys.size());

		Message message = MessagePeer.retrieveByPK((ObjectKey) keys.get(0));
		assertEquals(keys.get(0), message.getMessageId());
		assertEquals(shopName, message.getShopName());
		assertEquals("田中", message.getCriticName());
		assertEquals("tanaka@example.com", message.getCriticMail());
		assertEquals("日本料理", message.getCategoryName());
		assertEquals(true, message.getAllowedSmoking());
		assertEquals("good", message.getRating());
		assertEquals("穴子が絶品", message.getMessageBody());

		List messages = MessagePeer.retrieveByPKs(keys);
		assertEquals(2, messages.size());

		try {
			// No row has key -1, so the read must throw.
			MessagePeer.retrieveByPK(new NumberKey("-1"));
			fail("a key that does not exist was read back");
		} catch (TorqueException expected) {
		}
	}

	@Test
	public void changeCopyAndDelete() throws Exception {
		String shopName = "ビストロ" + System.nanoTime();
		save(shopName, "good");
		ObjectKey key = (ObjectKey) keysOf(shopName).get(0);

		Message message = MessagePeer.retrieveByPK(key);
		message.setRating("bad");
		message.setMessageBody("味が落ちた");
		message.save();
		Message changed = MessagePeer.retrieveByPK(key);
		assertEquals("bad", changed.getRating());
		assertEquals("味が落ちた", changed.getMessageBody());
		// Saving a record that was read back updates its row: the shop still has one key.
		assertEquals(Arrays.asList(key), keysOf(shopName));

		Message copy = changed.copy();
		// The copy has no key, so its save inserts a second row rather than updating.
		assertNull(copy.getMessageId());
		assertEquals(shopName, copy.getShopName());
		assertEquals("bad", copy.getRating());
		copy.save();
		List keys = keysOf(shopName);
		assertEquals(2, keys.size());

		MessagePeer.doDelete(changed);
		// Keys ascend, so keys.get(1) is the copy's, the only row left after the delete.
		assertEquals(Arrays.asList(keys.get(1)), keysOf(shopName));
	}

	@Test
	public void savedMessageKeepsItsKeyAndAFailedSaveCanBeRepeated()
			throws Exception {
		Message message = new Message();
		message.setShopName("長い店名".repeat(100));
		message.setMessageBody("穴子が絶品");
		// The first save fails; the same object must still be usable afterwards.
		try {
			message.save();
			fail("a shop name longer than its column was saved");
		} catch (TorqueException expected) {
		}

		String shopName = "割烹" + System.nanoTime();
		message.setShopName(shopName);
		message.save();
		// The key is set on the object only after a save succeeds.
		ObjectKey key = message.getMessageId();
		assertEquals(Arrays.asList(key), keysOf(shopName));

		message.setMessageBody("二度目も良かった");
		// A second save on the same object updates its row, keeping the key.
		message.save();
		assertEquals("二度目も良かった",
			MessagePeer.retrieveByPK(key).getMessageBody());
	}

	/** Saves a new message as PostMessageAction does. */
	static void save(String shopName, String rating) throws Exception {
		Message message = new Message();
		message.setShopName(shopName);
		message.setCriticName("田中");
		message.setCriticMail("tanaka@example.com");
		message.setCategoryName("日本料理");
		message.setAllowedSmoking(true);
		message.setRating(rating);
		message.setMessageBody("穴子が絶品");
		message.save();
	}

	/** The keys of the rows stored under a shop name, oldest first. */
	static List keysOf(String shopName) throws Exception {
		Criteria criteria = new Criteria();
		criteria.add(MessagePeer.SHOP_NAME, shopName);
		criteria.addAscendingOrderByColumn(MessagePeer.MESSAGE_ID);
		// Each element is a Message, read here for its key.
		List messages = MessagePeer.doSelect(criteria);
		Object[] keys = new Object[messages.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = ((Message) messages.get(i)).getMessageId();
		}
		// Arrays.asList equals any list with the same elements in the same order, which is how the
		// tests compare key lists.
		return Arrays.asList(keys);
	}
}
