package com.almedex.JMapServ;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The no-argument create matches JMapServBean.ejbCreate, which also takes no arguments.
 */
public interface JMapServHome extends EJBHome {
	/**
	 * Defines the create method for the JMapServ bean
	 */
	JMapServ create() throws RemoteException, CreateException;
}
