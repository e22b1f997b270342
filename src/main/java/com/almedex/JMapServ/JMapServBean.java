/*
 * Session bean that forwards each remote call to a named COBOL function (BOOK.Add, BOOK.Next,
 * BOOK.Read, BOOK.Delete) through a Common Client Interface connection. setSessionContext looks up
 * the connection factory once. Each business method then opens its own connection, runs initialize
 * on it, declares the function's arguments, fills an indexed input record and executes it into an
 * output record made by the same factory. Add and Delete require exactly one String in the output,
 * while Next and Read copy every output element into a list. A ResourceException is held until the
 * connection is closed in finally, then rethrown as EJBException.
 */
package com.almedex.JMapServ;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Bean implementation class for Enterprise Bean: JMapServ
 */

public class JMapServBean implements javax.ejb.SessionBean {
	private javax.ejb.SessionContext sc;
	/**
	 * Read by every business method and by initialize, so it must be set first; the EJB container
	 * calls setSessionContext before any business method.
	 */
	private javax.resource.cci.ConnectionFactory cf;

	public void ejbCreate() throws javax.ejb.CreateException, RemoteException {
	}

	/**
	 * see: javax.ejb.SessionBean
	 */
	public void setSessionContext(javax.ejb.SessionContext aSessionContext)
			throws javax.ejb.EJBException, RemoteException {
		try {
			sc = aSessionContext;
			// An unbound name is wrapped in an EJBException, so this method never returns normally
			// with cf left null.
			InitialContext ic = new InitialContext();
			cf = (javax.resource.cci.ConnectionFactory) ic
					.lookup("java:comp/env/CCIMFCobol_v1.0");
		} catch (NamingException ne) {
			throw new EJBException("setSessionContext threw NamingException: ",
					ne);
		}
	}

	/**
	 * Puts the seven values into AddIn in parameter order, with the three ints boxed as Integer
	 * because an IndexedRecord holds objects, and returns the single String found in AddOut.
	 */
	public String Add(String lnk_s_title, String lnk_s_author,
			String lnk_s_stockno, String lnk_s_publisher, int lnk_s_qent,
			int lnk_s_year, int lnk_s_price) throws RemoteException,
			EJBException {
		javax.resource.cci.Connection connection = null;
		String methodRetVal = null;
		// Holds a caught ResourceException until the finally block has closed the connection, so
		// the connection is released before the wrapped exception is thrown.
		javax.resource.ResourceException rce = null;
		// Called before the try, so if no connection can be obtained the EJBException leaves at
		// once and no close is attempted.
		connection = getCobolConnection(connection);
		try {
			// init Bean
			initialize(true, connection);

			// initialize has already run its own interaction on this connection; its failures
			// arrive as EJBException, which skips the ResourceException catch, but the finally
			// still closes the connection.
			javax.resource.cci.Interaction interaction = connection
					.createInteraction();
			com.microfocus.cobol.connector.cci.CobolInteractionSpec interactionSpec = new com.microfocus.cobol.connector.cci.CobolInteractionSpec();
			// Indices 0 to 7 are declared here, eight slots for seven input values; 0 with a type
			// and the rest with the two-argument form, all values passed to the connector as
			// given.
			interactionSpec.setFunctionName("BOOK.Add");
			interactionSpec.setArgument(0,
					String.class,
					3);
			interactionSpec.setArgument(1, 0);
			interactionSpec.setArgument(2, 0);
			interactionSpec.setArgument(3, 0);
			interactionSpec.setArgument(4, 0);
			interactionSpec.setArgument(5, 0);
			interactionSpec.setArgument(6, 0);
			interactionSpec.setArgument(7, 0);
			javax.resource.cci.RecordFactory factory = cf
					.getRecordFactory();
			javax.resource.cci.IndexedRecord inr = factory
					.createIndexedRecord("AddIn");
			javax.resource.cci.IndexedRecord outr = factory
					.createIndexedRecord("AddOut");

			// The order of these adds fixes the positional layout of AddIn, so reordering them
			// moves values into other slots.
			inr.add(lnk_s_title);
			inr.add(lnk_s_author);
			inr.add(lnk_s_stockno);
			inr.add(lnk_s_publisher);
			inr.add(new Integer(lnk_s_qent));
			inr.add(new Integer(lnk_s_year));
			inr.add(new Integer(lnk_s_price));

			interaction.execute(interactionSpec, inr, outr);
			interaction.close();
			// An empty or longer output record ends the call here, and a non-String element throws
			// ClassCastException; neither is a ResourceException, so each leaves directly once
			// finally has closed the connection.
			if ((outr != null) && (outr.size() == 1)) {
				methodRetVal = (((String) outr.get(0)));
			} else {
				throw new EJBException("Invalid Output Record");
			}

		} catch (javax.resource.ResourceException tempEx) {
			rce = tempEx;
		} finally {
			closeCobolConnection(connection);
		}
		if (rce != null) {
			throw new EJBException("Add threw a resource Exception", rce);
		}

		return methodRetVal;
	}

	/**
	 * Sends the one string as NextIn and returns every NextOut element, in order, in a new list.
	 */
	public ArrayList Next(String lnk_name1)
			throws RemoteException, EJBException {
		javax.resource.cci.Connection connection = null;
		ArrayList methodRetVal = null;
		javax.resource.ResourceException rce = null;
		connection = getCobolConnection(connection);
		try {
			// init Bean
			initialize(true, connection);

			javax.resource.cci.Interaction interaction = connection
					.createInteraction();
			com.microfocus.cobol.connector.cci.CobolInteractionSpec interactionSpec = new com.microfocus.cobol.connector.cci.CobolInteractionSpec();
			interactionSpec.setFunctionName("BOOK.Next");
			// Nine slots follow: 0 to 4 typed String, 5 to 7 Integer, and 8 in the two-argument
			// form; Read declares the same layout.
			interactionSpec
					.setArgument(
							0,
							String.class,
							3);
			interactionSpec
					.setArgument(
							1,
							String.class,
							3);
			interactionSpec
					.setArgument(
							2,
							String.class,
							3);
			interactionSpec
					.setArgument(
							3,
							String.class,
							3);
			interactionSpec
					.setArgument(
							4,
							String.class,
							3);
			interactionSpec
					.setArgument(
							5,
							Integer.class,
							3);
			interactionSpec
					.setArgument(
							6,
							Integer.class,
							3);
			interactionSpec
					.setArgument(
							7,
							Integer.class,
							3);
			interactionSpec.setArgument(8, 0);
			javax.resource.cci.RecordFactory factory = cf
					.getRecordFactory();
			javax.resource.cci.IndexedRecord inr = factory
					.createIndexedRecord("NextIn");
			javax.resource.cci.IndexedRecord outr = factory
					.createIndexedRecord("NextOut");

			inr.add(lnk_name1);

			interaction.execute(interactionSpec, inr, outr);
			interaction.close();
			// Created only after a successful execute; if outr were null the caller would get an
			// empty list rather than null.
			methodRetVal = new ArrayList();
			if (outr != null) {
				for (int i = 0; i < outr.size(); i++) {
					methodRetVal.add(outr.get(i));
				}
			}
		} catch (javax.resource.ResourceException tempEx) {
			rce = tempEx;
		} finally {
			closeCobolConnection(connection);
		}
		if (rce != null)
			throw new EJBException("Next threw a resource Exception", rce);

		return methodRetVal;
	}

	/**
	 * Unlike Add and Delete, the output is not checked for size or element type; whatever ReadOut
	 * holds is returned.
	 */
	public ArrayList Read(Lnk_b_details lnk_b_details)
			throws RemoteException, EJBException {
		javax.resource.cci.Connection connection = null;
		ArrayList methodRetVal = null;
		javax.resource.ResourceException rce = null;
		connection = getCobolConnection(connection);
		try {
			// init Bean
			initialize(true, connection);

			javax.resource.cci.Interaction interaction = connection
					.createInteraction();
			com.microfocus.cobol.connector.cci.CobolInteractionSpec interactionSpec = new com.microfocus.cobol.connector.cci.CobolInteractionSpec();
			interactionSpec.setFunctionName("BOOK.Read");
			interactionSpec
					.setArgument(
							0,
							String.class,
							3);
			interactionSpec
					.setArgument(
							1,
							String.class,
							3);
			interactionSpec
					.setArgument(
							2,
							String.class,
							3);
			interactionSpec
					.setArgument(
							3,
							String.class,
							3);
			interactionSpec
					.setArgument(
							4,
							String.class,
							3);
			interactionSpec
					.setArgument(
							5,
							Integer.class,
							3);
			interactionSpec
					.setArgument(
							6,
							Integer.class,
							3);
			interactionSpec
					.setArgument(
							7,
							Integer.class,
							3);
			interactionSpec.setArgument(8, 0);
			javax.resource.cci.RecordFactory factory = cf
					.getRecordFactory();
			javax.resource.cci.IndexedRecord inr = factory
					.createIndexedRecord("ReadIn");
			javax.resource.cci.IndexedRecord outr = factory
					.createIndexedRecord("ReadOut");

			// The record object itself is the single input element, not its three fields;
			// Lnk_b_details exposes those through getParameters.
			inr.add(lnk_b_details);

			interaction.execute(interactionSpec, inr, outr);
			interaction.close();
			methodRetVal = new ArrayList();
			if (outr != null) {
				for (int i = 0; i < outr.size(); i++) {
					methodRetVal.add(outr.get(i));
				}
			}
		} catch (javax.resource.ResourceException tempEx) {
			rce = tempEx;
		} finally {
			closeCobolConnection(connection);
		}
		if (rce != null) {
			throw new EJBException("Read threw a resource Exception", rce);
		}

		return methodRetVal;
	}

	/**
	 * Takes its input like Read but, like Add, requires exactly one String in DeleteOut and
	 * returns it.
	 */
	public String Delete(Lnk_b_details lnk_b_details)
			throws RemoteException, EJBException {
		javax.resource.cci.Connection connection = null;
		String methodRetVal = null;
		javax.resource.ResourceException rce = null;
		connection = getCobolConnection(connection);
		try {
			// init Bean
			initialize(true, connection);

			javax.resource.cci.Interaction interaction = connection
					.createInteraction();
			com.microfocus.cobol.connector.cci.CobolInteractionSpec interactionSpec = new com.microfocus.cobol.connector.cci.CobolInteractionSpec();
			interactionSpec.setFunctionName("BOOK.Delete");
			// Only two slots here: 0 in the two-argument form and 1 typed String.
			interactionSpec.setArgument(0, 0);
			interactionSpec
					.setArgument(
							1,
							String.class,
							3);
			javax.resource.cci.RecordFactory factory = cf
					.getRecordFactory();
			javax.resource.cci.IndexedRecord inr = factory
					.createIndexedRecord("DeleteIn");
			javax.resource.cci.IndexedRecord outr = factory
					.createIndexedRecord("DeleteOut");

			inr.add(lnk_b_details);

			interaction.execute(interactionSpec, inr, outr);
			interaction.close();
			if ((outr != null) && (outr.size() == 1)) {
				methodRetVal = (((String) outr.get(0)));
			} else {
				throw new EJBException("Invalid Output Record");
			}

		} catch (javax.resource.ResourceException tempEx) {
			rce = tempEx;
		} finally {
			closeCobolConnection(connection);
		}
		if (rce != null) {
			throw new EJBException("Delete threw a resource Exception", rce);
		}

		return methodRetVal;
	}

	/**
	 * Each business method closes the connection it opened, so no connection is held between calls
	 * for these callbacks to release or restore.
	 */
	public void ejbRemove() throws javax.ejb.EJBException {

	}

	public void ejbPassivate() throws javax.ejb.EJBException {

	}

	public void ejbActivate() throws javax.ejb.EJBException {

	}

	/**
	 * Runs the connector's initialize function on the caller's connection, passing one Boolean in
	 * a beanArgs record; the execute form without an output record is used, so nothing is read
	 * back. Every caller passes true.
	 */
	private void initialize(boolean isSessionBean,
			javax.resource.cci.Connection connection) {
		try {
			javax.resource.cci.Interaction interaction = connection
					.createInteraction();
			com.microfocus.cobol.connector.cci.CobolInteractionSpec interactionSpec = new com.microfocus.cobol.connector.cci.CobolInteractionSpec();
			interactionSpec.setFunctionName("initialize");

			javax.resource.cci.RecordFactory factory = cf.getRecordFactory();
			javax.resource.cci.IndexedRecord inr = factory
					.createIndexedRecord("beanArgs");
			inr.add(new Boolean(isSessionBean));
			interaction.execute(interactionSpec, inr);
			interaction.close();
		} catch (javax.resource.ResourceException e) {
			throw new EJBException("initialize threw ResourceException: ", e);
		}
	}

	/**
	 * Returns a new connection from cf, wrapping a ResourceException in an EJBException that keeps
	 * it as cause.
	 */
	private javax.resource.cci.Connection getCobolConnection(
			javax.resource.cci.Connection connection) {
		javax.resource.ResourceException re = null;
		try {
			return cf.getConnection();
		} catch (javax.resource.ResourceException e) {
			throw new EJBException("Error getting a Cobol Connection: ", e);
		}
	}

	/**
	 * The null check lets finally blocks call this unconditionally.
	 */
	private void closeCobolConnection(
			javax.resource.cci.Connection connection) {
		try {
			if (connection != null)
				connection.close();
		} catch (javax.resource.ResourceException e) {
			throw new EJBException("Error closing a Cobol Connection: ", e);
		}
	}

}
