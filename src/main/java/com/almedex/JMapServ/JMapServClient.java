package com.almedex.JMapServ;

import java.util.Arrays;

import javax.naming.InitialContext;

/**
 * Runs the one job of JMapServ that its arguments name, through the embedded container,
 * and prints what the bean returns.
 */
public class JMapServClient {
	private static final String USAGE = "usage: add <title> <author> <stockno> <publisher> <quantity> <year> <price>"
			+ " | read title|author|stockno <value> | next [<stockno>] | delete title|author|stockno <value>";

	public static void main(String[] args) throws Exception {
		String job = args.length > 0 ? args[0] : "";
		// A key is built only for exactly three arguments, so read and delete need a field name
		// and a value; an unknown field name also gives null and prints the usage.
		Lnk_b_details key = args.length == 3 ? key(args[1], args[2]) : null;
		// The three numeric arguments are checked first so that text such as "12a" prints the
		// usage instead of failing in parseInt.
		if (job.equals("add") && args.length == 8 && isNumber(args[5]) && isNumber(args[6]) && isNumber(args[7])) {
			System.out.println(bean().Add(args[1], args[2], args[3], args[4], Integer.parseInt(args[5]),
					Integer.parseInt(args[6]), Integer.parseInt(args[7])));
		} else if (job.equals("read") && key != null) {
			System.out.println(bean().Read(key));
		} else if (job.equals("next") && args.length <= 2) {
			// Without a stock number an empty string is passed; the test expects that to give the
			// first book.
			System.out.println(bean().Next(args.length == 2 ? args[1] : ""));
		} else if (job.equals("delete") && key != null) {
			System.out.println(bean().Delete(key));
		} else {
			System.out.println(USAGE);
		}
	}

	private static JMapServ bean() throws Exception {
		return ((JMapServHome) new InitialContext().lookup("JMapServRemoteHome")).create();
	}

	/** A key record with the one field that the name names set, the others blank; null for no such field. */
	private static Lnk_b_details key(String field, String value) {
		int index = Arrays.asList("title", "author", "stockno").indexOf(field);
		if (index < 0) {
			return null;
		}
		// The slot order matches the names list above, so the index picks the one field to set.
		Object[] parameters = { "", "", "" };
		parameters[index] = value;
		Lnk_b_details key = new Lnk_b_details();
		key.setParameters(parameters);
		return key;
	}

	private static boolean isNumber(String text) {
		return text.matches("-?[0-9]+");
	}
}
