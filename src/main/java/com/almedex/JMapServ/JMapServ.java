/*
 * Remote EJB interface through which clients call four book operations: Add and Delete return one
 * String result, Next and Read return an ArrayList of output fields, and each can fail with
 * RemoteException or EJBException.
 */
package com.almedex.JMapServ;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBException;
import javax.ejb.EJBObject;

public interface JMapServ extends  EJBObject 
{
    public String Add(String lnk_s_title,String lnk_s_author, String lnk_s_stockno,
                        String lnk_s_publisher, int lnk_s_qent, int lnk_s_year,
                        int lnk_s_price)
    			throws RemoteException, EJBException ;

    public ArrayList Next(String lnk_name1) 
    			throws RemoteException, EJBException ;

    public ArrayList Read(Lnk_b_details lnk_b_details) 
    			throws RemoteException, EJBException ;

    public String Delete(Lnk_b_details lnk_b_details) 
    			throws RemoteException, EJBException ;

}
