/*
 * Carries a book's title, author and stock number as a CustomRecord, which Read and Delete pass
 * whole as their input; getParameters and setParameters map it to and from an Object array ordered
 * title, author, stockno.
 */
package com.almedex.JMapServ;

import com.microfocus.cobol.connector.cci.CustomRecord;

public class Lnk_b_details extends CustomRecord {

	private java.lang.String lnk_b_title;
	private java.lang.String lnk_b_author;
	private java.lang.String lnk_b_stockno;

	public java.lang.String getLnk_b_title() {
		return lnk_b_title;
	}

	public void setLnk_b_title(java.lang.String lnk_b_title) {
		this.lnk_b_title = lnk_b_title;
	}

	public java.lang.String getLnk_b_author() {
		return lnk_b_author;
	}

	public void setLnk_b_author(java.lang.String lnk_b_author) {
		this.lnk_b_author = lnk_b_author;
	}

	public java.lang.String getLnk_b_stockno() {
		return lnk_b_stockno;
	}

	public void setLnk_b_stockno(java.lang.String lnk_b_stockno) {
		this.lnk_b_stockno = lnk_b_stockno;
	}

	public Object[] getParameters() {
		// A new array is built on each call, so writing to it does not change these fields.
		Object[] parameters = new Object[3];
		parameters[0] = lnk_b_title;
		parameters[1] = lnk_b_author;
		parameters[2] = lnk_b_stockno;
		return parameters;
	}

	/**
	 * Expects at least three elements, each a String or null: a shorter array throws
	 * ArrayIndexOutOfBoundsException, another type ClassCastException, and extra elements are
	 * ignored.
	 */
	public void setParameters(Object[] parameters) {
		this.lnk_b_title = (java.lang.String) parameters[0];
		this.lnk_b_author = (java.lang.String) parameters[1];
		this.lnk_b_stockno = (java.lang.String) parameters[2];
	}
}
