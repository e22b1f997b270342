// Stand-in for the COBOL program BOOK, which can't be had here: an indexed book file keyed on
// stock number, kept in book.dat in the working directory unless the system property book.file
// names another. Each entry takes the whole linkage as the connector passes it and answers with
// a COBOL file status: 00 done, 10 end of file, 22 duplicate key, 23 record not found.
// A record: title, author, stockno, publisher (Strings), quantity, year, price (Integers).

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.TreeMap;

public class BOOK {
	private static final Object[] BLANK = { "", "", "", "", 0, 0, 0 };

	/** [0] status out; [1..7] the record in. */
	public static synchronized void Add(Object[] linkage) throws Exception {
		TreeMap<String, Object[]> file = open();
		if (file.containsKey(linkage[3])) {
			linkage[0] = "22";
			return;
		}
		Object[] record = new Object[7];
		System.arraycopy(linkage, 1, record, 0, 7);
		file.put((String) linkage[3], record);
		save(file);
		linkage[0] = "00";
	}

	/** [0] status out; [1..7] the record out; [8] the key fields (title, author, stockno) in. */
	public static synchronized void Read(Object[] linkage) throws Exception {
		answer(linkage, find(open(), (Object[]) linkage[8]), "23");
	}

	/** [0] status out; [1..7] the record out; [8] the stock number to follow in. */
	public static synchronized void Next(Object[] linkage) throws Exception {
		TreeMap<String, Object[]> file = open();
		String after = (String) linkage[8];
		Map.Entry<String, Object[]> next = blank(after) ? file.firstEntry() : file.higherEntry(after);
		answer(linkage, next == null ? null : next.getValue(), "10");
	}

	/** [0] the key fields (title, author, stockno) in; [1] status out. */
	public static synchronized void Delete(Object[] linkage) throws Exception {
		TreeMap<String, Object[]> file = open();
		Object[] record = find(file, (Object[]) linkage[0]);
		if (record == null) {
			linkage[1] = "23";
			return;
		}
		file.remove(record[2]);
		save(file);
		linkage[1] = "00";
	}

	/** By stock number when it is not blank, else by title, else by author. */
	private static Object[] find(TreeMap<String, Object[]> file, Object[] key) {
		if (!blank(key[2])) {
			return file.get(key[2]);
		}
		int field = blank(key[0]) ? 1 : 0;
		for (Object[] record : file.values()) {
			if (!blank(key[field]) && key[field].equals(record[field])) {
				return record;
			}
		}
		return null;
	}

	private static void answer(Object[] linkage, Object[] record, String missing) {
		linkage[0] = record == null ? missing : "00";
		System.arraycopy(record == null ? BLANK : record, 0, linkage, 1, 7);
	}

	private static boolean blank(Object field) {
		return field == null || field.toString().trim().isEmpty();
	}

	private static File file() {
		return new File(System.getProperty("book.file", "book.dat"));
	}

	@SuppressWarnings("unchecked")
	private static TreeMap<String, Object[]> open() throws IOException, ClassNotFoundException {
		if (!file().exists()) {
			return new TreeMap<String, Object[]>();
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file()))) {
			return (TreeMap<String, Object[]>) in.readObject();
		}
	}

	private static void save(TreeMap<String, Object[]> file) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file()))) {
			out.writeObject(file);
		}
	}
}
