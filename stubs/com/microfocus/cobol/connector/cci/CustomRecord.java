// Stand-in for Micro Focus's CustomRecord, which can't be had here: a record whose
// fields reach the COBOL program as the array that getParameters() gives.
package com.microfocus.cobol.connector.cci;

public abstract class CustomRecord implements java.io.Serializable {

	public abstract Object[] getParameters();

	public abstract void setParameters(Object[] parameters);
}
