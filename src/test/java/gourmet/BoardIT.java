/*
 * Drives the board webapp over HTTP and checks its pages against rows written and read straight
 * through JDBC. Before any test, storeRows inserts OLDER and then NEWER, and the tests run in name
 * order because each one reads rows the earlier ones stored: test1 expects NEWER directly ahead of
 * OLDER, and later posts push new rows to the top. post builds a Shift_JIS form body, read decodes
 * the reply and joins tags, row renders the expected table row, and list cuts a page down to its
 * message list so that two pages can be compared.
 */
package gourmet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 2 to 4 (open the board, post, post without a shop name; also a
 * post that cannot be saved, and posts and reads at the same time), through
 * the webapp that jetty-maven-plugin starts for the integration tests.
 * The first request starts InitAction, so the rows of job 2 are stored
 * before it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BoardIT {

	/**
	 * Port 18080 is the integration-test server, separate from the 8080 that StartStopIT starts.
	 */
	static final String BOARD = "http://localhost:18080/gourmet/";

	/**
	 * Appended to shop names so that rows left by earlier runs in the same database match neither
	 * indexOf nor stored, which demands exactly one row.
	 */
	static final String MARK = Long.toString(System.currentTimeMillis());

	/** The form's fields, in the order of the columns and of the arrays below. */
	static final String[] FIELDS = {
		"shopName", "criticName", "criticMail", "categoryName",
		"allowedSmoking", "rating", "messageBody" };

	/**
	 * Indices follow FIELDS: index 4 is the smoking flag as "1" or "0", index 5 the rating.
	 */
	static final String[] OLDER = {
		"すし処" + MARK, "山田", "yamada@example.com", "日本料理", "1",
		"good", "新鮮なネタ" };

	static final String[] NEWER = {
		"麺屋" + MARK, "佐藤", "sato@example.com", "ラーメン", "0",
		"bad", "スープがぬるい" };

	/**
	 * Writes straight to MESSAGE, so these rows exist before the first page is requested.
	 */
	@BeforeClass
	public static void storeRows() throws Exception {
		Connection connection = openDatabase();
		PreparedStatement insert = connection.prepareStatement(
			"INSERT INTO MESSAGE (SHOP_NAME, CRITIC_NAME, CRITIC_MAIL,"
				+ " CATEGORY_NAME, ALLOWED_SMOKING, RATING, MESSAGE_BODY)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?)");
		// OLDER goes in first, which is the order test1 expects to see reversed on the page.
		for (String[] row : new String[][] { OLDER, NEWER }) {
			// Seven is FIELDS.length; JDBC parameters count from 1.
			for (int i = 0; i < 7; i++) {
				insert.setString(i + 1, row[i]);
			}
			insert.executeUpdate();
		}
		connection.close();
	}

	@Test
	public void test1OpenBoardListsStoredRowsNewestFirst() throws Exception {
		String page = get(BOARD);
		for (String category : new String[] {
				"日本料理", "イタリア料理", "フランス料理", "洋菓子", "ラーメン" }) {
			assertTrue(category, page.contains("<option value=\"" + category + "\">"));
		}
		int newer = page.indexOf(row(NEWER));
		int older = page.indexOf(row(OLDER));
		// older > newer also proves that OLDER was found, since newer is at least 0.
		assertTrue(page, newer >= 0 && older > newer);
	}

	@Test
	public void test2PostSavesTheReviewAndListsItFirst() throws Exception {
		String[] first = {
			"ラーメン太郎" + MARK, "鈴木", "suzuki@example.com", "イタリア料理",
			"1", "normal", "表が美味しい。ソースも濃厚" };
		String page = post(first);
		// The leading header close anchors the row as the first row under the table header.
		assertTrue(page, page.contains("</th></tr>" + row(first)));
		assertArrayEquals(first, stored(first[0]));

		// Only the shop name differs, so the two rows differ only in their first cell.
		String[] second = first.clone();
		second[0] = "洋菓子の店" + MARK;
		page = post(second);
		// The second post must sit directly above the first, newest first.
		assertTrue(page, page.contains("</th></tr>" + row(second) + row(first)));
	}

	@Test
	public void test3PostWithoutShopNameComesBackToTheForm() throws Exception {
		// The list before the post; a rejected post must leave it unchanged.
		String before = list(get(BOARD));
		String[] message = {
			"", "高橋" + MARK, "takahashi@example.com", "洋菓子", "0", "bad",
			"甘すぎる" };
		String page = post(message);
		assertTrue(page, page.contains("店名は必須です。"));
		// The form comes back filled with what was sent.
		assertTrue(page, page.contains("value=\"" + message[1] + "\""));
		assertTrue(page, page.contains(">" + message[6] + "</textarea>"));
		assertEquals(before, list(page));

		Connection connection = openDatabase();
		PreparedStatement select = connection.prepareStatement(
			"SELECT COUNT(*) FROM MESSAGE WHERE CRITIC_NAME = ?");
		select.setString(1, message[1]);
		ResultSet result = select.executeQuery();
		result.next();
		assertEquals(0, result.getInt(1));
		connection.close();
	}

	@Test
	public void test4PostThatCannotBeSavedIsNotListed() throws Exception {
		String before = list(get(BOARD));
		String[] message = OLDER.clone();
		// 400 characters; MessagePeerTest expects a save of this same name to fail.
		message[0] = "長い店名".repeat(100);
		String page = post(message);
		assertTrue(page, page.contains("投稿を保存できませんでした。"));
		assertEquals(before, list(page));
	}

	@Test
	public void test5PostsAndReadsAtTheSameTime() throws Exception {
		// Eight threads share 80 tasks, a post and a read for each of 40 messages.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<String>> pages = new ArrayList<>();
		for (int i = 0; i < 40; i++) {
			String[] message = NEWER.clone();
			message[0] = "同時" + i + "-" + MARK;
			pages.add(pool.submit(() -> post(message)));
			pages.add(pool.submit(() -> get(BOARD)));
		}
		for (Future<String> page : pages) {
			// get rethrows any failed request, so one failure fails the test.
			page.get();
		}
		pool.shutdown();
		String list = list(get(BOARD));
		for (int i = 0; i < 40; i++) {
			// The surrounding > and < require the name to fill a whole cell.
			assertTrue(list, list.contains(">同時" + i + "-" + MARK + "<"));
		}
	}

	/** The columns of the one row stored under a shop name. */
	static String[] stored(String shopName) throws Exception {
		Connection connection = openDatabase();
		PreparedStatement select = connection.prepareStatement(
			"SELECT SHOP_NAME, CRITIC_NAME, CRITIC_MAIL, CATEGORY_NAME,"
				+ " ALLOWED_SMOKING, RATING, MESSAGE_BODY"
				+ " FROM MESSAGE WHERE SHOP_NAME = ?");
		select.setString(1, shopName);
		ResultSet result = select.executeQuery();
		// Exactly one row must match, checked here and below.
		assertTrue(result.next());
		String[] columns = new String[7];
		for (int i = 0; i < 7; i++) {
			columns[i] = result.getString(i + 1);
		}
		assertFalse(result.next());
		connection.close();
		return columns;
	}

	/** Opens the database that Torque.properties names. */
	static Connection openDatabase() throws Exception {
		Properties torque = new Properties();
		torque.load(BoardIT.class.getClassLoader()
			.getResourceAsStream("Torque.properties"));
		String prefix = "torque.dsfactory.gourmet.connection.";
		return DriverManager.getConnection(
			torque.getProperty(prefix + "url"),
			torque.getProperty(prefix + "user"),
			torque.getProperty(prefix + "password"));
	}

	/** The board's table row of one message, as the page writes it. */
	static String row(String[] columns) {
		// Cloned so the caller's array keeps its raw values. For NEWER, "0" and "bad" become the
		// no-smoking label and the last rating label.
		String[] cells = columns.clone();
		cells[4] = columns[4].equals("1") ? "喫煙可" : "禁煙";
		cells[5] = columns[5].equals("good") ? "良い"
			: columns[5].equals("normal") ? "普通" : "悪い";
		return "<tr><td>" + String.join("</td><td>", cells) + "</td></tr>";
	}

	/** The list of messages on a page. */
	static String list(String page) {
		// If the heading is missing, indexOf gives -1 and substring throws.
		return page.substring(page.indexOf("投稿一覧"));
	}

	/** Reads a page as Shift_JIS, with the white space between tags dropped. */
	static String read(HttpURLConnection connection) throws Exception {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		// Joining tags lets the strings built by row match no matter how the page is indented.
		return bytes.toString("Shift_JIS").replaceAll(">\\s+<", "><");
	}

	static String get(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	/** Posts a message from the board's form, encoded as Shift_JIS. */
	static String post(String[] columns) throws Exception {
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < FIELDS.length; i++) {
			// As in a browser, an unchecked checkbox is left out and a checked one is sent as
			// "on".
			if (i == 4 && !columns[i].equals("1")) {
				continue;
			}
			String value = i == 4 ? "on" : columns[i];
			body.append(FIELDS[i]).append('=')
				.append(URLEncoder.encode(value, "Shift_JIS")).append('&');
		}
		HttpURLConnection connection = (HttpURLConnection)
			new URL(BOARD + "postMessage.do").openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type",
			"application/x-www-form-urlencoded");
		// After percent-encoding the body holds only ASCII, so US-ASCII bytes carry it unchanged;
		// the trailing & adds an empty field.
		connection.getOutputStream().write(body.toString().getBytes("US-ASCII"));
		return read(connection);
	}
}
