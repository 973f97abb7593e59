package gourmet;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 2 to 4, through the webapp that jetty-maven-plugin starts for
 * the integration tests. The first request starts InitAction, so the
 * rows of job 2 are stored before it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BoardIT {

	static final String BOARD = "http://localhost:18080/gourmet/";

	static final String MARK = Long.toString(System.currentTimeMillis());

	static final String[] OLDER = {
		"すし処" + MARK, "山田", "yamada@example.com", "日本料理", "喫煙可",
		"good", "新鮮なネタ" };

	static final String[] NEWER = {
		"麺屋" + MARK, "佐藤", "sato@example.com", "ラーメン", "禁煙",
		"bad", "スープがぬるい" };

	@BeforeClass
	public static void storeRows() throws Exception {
		Connection connection = openDatabase();
		PreparedStatement insert = connection.prepareStatement(
			"INSERT INTO MESSAGE (SHOP_NAME, CRITIC_NAME, CRITIC_MAIL,"
				+ " CATEGORY_NAME, ALLOWED_SMOKING, RATING, MESSAGE_BODY)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?)");
		for (String[] row : new String[][] { OLDER, NEWER }) {
			for (int i = 0; i < 7; i++) {
				insert.setString(i + 1, i == 4 ? (row[i].equals("喫煙可") ? "1" : "0") : row[i]);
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
			assertTrue(category, page.contains(category));
		}
		int newer = page.indexOf(row(NEWER));
		int older = page.indexOf(row(OLDER));
		assertTrue(page, newer >= 0 && older > newer);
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
	static String row(String[] cells) {
		return "<tr><td>" + String.join("</td><td>", cells) + "</td></tr>";
	}

	/** Reads a page as Shift_JIS, with the white space between tags dropped. */
	static String read(HttpURLConnection connection) throws Exception {
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return bytes.toString("Shift_JIS").replaceAll(">\\s+<", "><");
	}

	static String get(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}
}
