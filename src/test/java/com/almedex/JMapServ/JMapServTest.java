/*
 * Checks each job of the bean, found by a JNDI lookup, through its returned status codes and
 * record rows. The system property book.file is set before the bean is created. The file is
 * deleted before every test, so each test starts with no books and adds the ones it needs.
 */
package com.almedex.JMapServ;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each job of JMapServ through the embedded container, on a temporary book file. */
public class JMapServTest {
	/**
	 * The reply for a book that is not there: status 23, then four empty strings and three zeros
	 * in place of the record.
	 */
	private static final List<Object> NOT_FOUND = Arrays.<Object>asList("23", "", "", "", "", 0, 0, 0);
	private static File bookFile;
	private static JMapServ bean;

	@BeforeClass
	public static void createBean() throws Exception {
		bookFile = File.createTempFile("book", ".dat");
		System.setProperty("book.file", bookFile.getPath());
		bean = ((JMapServHome) new InitialContext().lookup("JMapServRemoteHome")).create();
	}

	@Before
	public void emptyBookFile() {
		// The file is removed rather than emptied, so books added by an earlier test don't reach
		// the next one. The first test also starts without the file that createTempFile made.
		bookFile.delete();
	}

	private static Lnk_b_details key(String title, String author, String stockno) {
		Lnk_b_details key = new Lnk_b_details();
		key.setParameters(new Object[] { title, author, stockno });
		return key;
	}

	private static List<Object> book(String status, String title, String author, String stockno) {
		// An expected reply row: the status, the three key fields, then the publisher, quantity,
		// year and price that add() always passes.
		return Arrays.<Object>asList(status, title, author, stockno, "Ace", 2, 1965, 995);
	}

	private static String add(String title, String author, String stockno) throws Exception {
		return bean.Add(title, author, stockno, "Ace", 2, 1965, 995);
	}

	@Test
	public void addThenRead() throws Exception {
		assertEquals("00", add("Dune", "Herbert", "1111"));
		assertEquals(book("00", "Dune", "Herbert", "1111"), bean.Read(key("", "", "1111")));
	}

	@Test
	public void nextWalksInStockNumberOrderToTheEnd() throws Exception {
		add("Solaris", "Lem", "2222");
		add("Dune", "Herbert", "1111");
		// A blank stock number starts at the lowest one, so 1111 comes first even though it was
		// added second. After the last book the reply is status 10 with a blank record.
		assertEquals(book("00", "Dune", "Herbert", "1111"), bean.Next(""));
		assertEquals(book("00", "Solaris", "Lem", "2222"), bean.Next("1111"));
		assertEquals(Arrays.<Object>asList("10", "", "", "", "", 0, 0, 0), bean.Next("2222"));
	}

	@Test
	public void deleteThenRead() throws Exception {
		add("Dune", "Herbert", "1111");
		assertEquals("00", bean.Delete(key("", "", "1111")));
		assertEquals(NOT_FOUND, bean.Read(key("", "", "1111")));
	}

	@Test
	public void duplicateAndMissingBooks() throws Exception {
		add("Dune", "Herbert", "1111");
		// The same stock number with a different title and author still gives 22, so title and
		// author play no part in the duplicate check.
		assertEquals("22", add("Other", "Someone", "1111"));
		assertEquals(NOT_FOUND, bean.Read(key("", "", "9999")));
		assertEquals("23", bean.Delete(key("", "", "9999")));
	}

	@Test
	public void readByTitleThenByAuthorWhenStockNumberIsBlank() throws Exception {
		add("Dune", "Herbert", "1111");
		add("Solaris", "Lem", "2222");
		// A stock number of only a space counts as blank. A non-blank title then wins over the
		// author, so this finds Solaris even though Herbert wrote Dune.
		assertEquals(book("00", "Solaris", "Lem", "2222"), bean.Read(key("Solaris", "Herbert", " ")));
		assertEquals(book("00", "Dune", "Herbert", "1111"), bean.Read(key("", "Herbert", "")));
	}
}
