// Stand-in for the Micro Focus CCI resource adapter, which can't be had here: a connection
// factory, its connection and interaction, and a record factory. The interaction calls the
// COBOL program that the function name names ("BOOK.Read" calls the entry Read of class BOOK)
// with the whole argument list, as the connector passes COBOL linkage by reference.
package com.microfocus.cobol.connector.cci;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;

public class CobolConnectionFactory implements javax.resource.cci.ConnectionFactory {
	private javax.naming.Reference reference;

	public javax.resource.cci.Connection getConnection() {
		return new CobolConnection();
	}

	public javax.resource.cci.Connection getConnection(javax.resource.cci.ConnectionSpec spec)
			throws ResourceException {
		throw new NotSupportedException("ConnectionSpec");
	}

	public javax.resource.cci.RecordFactory getRecordFactory() {
		return new CobolRecordFactory();
	}

	public javax.resource.cci.ResourceAdapterMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("getMetaData");
	}

	public void setReference(javax.naming.Reference reference) {
		this.reference = reference;
	}

	public javax.naming.Reference getReference() {
		return reference;
	}

	static class CobolConnection implements javax.resource.cci.Connection {
		public javax.resource.cci.Interaction createInteraction() {
			return new CobolInteraction(this);
		}

		public javax.resource.cci.LocalTransaction getLocalTransaction() throws ResourceException {
			throw new NotSupportedException("getLocalTransaction");
		}

		public javax.resource.cci.ConnectionMetaData getMetaData() throws ResourceException {
			throw new NotSupportedException("getMetaData");
		}

		public javax.resource.cci.ResultSetInfo getResultSetInfo() throws ResourceException {
			throw new NotSupportedException("getResultSetInfo");
		}

		/**
		 * Closing does nothing in this stub, while a CCI connection's close, under the Java
		 * connector standard, closes the connection handle at the application level.
		 */
		public void close() {
		}
	}

	static class CobolInteraction implements javax.resource.cci.Interaction {
		private final javax.resource.cci.Connection connection;

		CobolInteraction(javax.resource.cci.Connection connection) {
			this.connection = connection;
		}

		public javax.resource.cci.Record execute(javax.resource.cci.InteractionSpec ispec,
				javax.resource.cci.Record input) throws ResourceException {
			javax.resource.cci.IndexedRecord output = new CobolRecord();
			execute(ispec, input, output);
			return output;
		}

		public boolean execute(javax.resource.cci.InteractionSpec ispec, javax.resource.cci.Record input,
				javax.resource.cci.Record output) throws ResourceException {
			CobolInteractionSpec spec = (CobolInteractionSpec) ispec;
			String name = spec.getFunctionName();
			if ("initialize".equals(name)) {
				return true;
			}
			SortedMap<Integer, Integer> directions = spec.getDirections();
			Object[] arguments = new Object[directions.isEmpty() ? 0 : directions.lastKey() + 1];
			Iterator items = ((javax.resource.cci.IndexedRecord) input).iterator();
			for (Map.Entry<Integer, Integer> argument : directions.entrySet()) {
				if (argument.getValue() == 0) {
					Object item = items.next();
					arguments[argument.getKey()] = item instanceof CustomRecord ? ((CustomRecord) item).getParameters() : item;
				}
			}
			int dot = name.lastIndexOf('.');
			try {
				Class.forName(name.substring(0, dot)).getMethod(name.substring(dot + 1), Object[].class)
						.invoke(null, (Object) arguments);
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw new ResourceException(name + " failed: " + e.getCause(), e.getCause());
			} catch (ReflectiveOperationException | StringIndexOutOfBoundsException e) {
				throw new ResourceException("No COBOL entry " + name, e);
			}
			for (Map.Entry<Integer, Integer> argument : directions.entrySet()) {
				if (argument.getValue() == 3) {
					((javax.resource.cci.IndexedRecord) output).add(spec.getArgumentType(argument.getKey()).cast(arguments[argument.getKey()]));
				}
			}
			return true;
		}

		public javax.resource.cci.Connection getConnection() {
			return connection;
		}

		public void close() {
		}

		public javax.resource.cci.ResourceWarning getWarnings() {
			return null;
		}

		public void clearWarnings() {
		}
	}

	static class CobolRecordFactory implements javax.resource.cci.RecordFactory {
		public javax.resource.cci.MappedRecord createMappedRecord(String recordName) throws ResourceException {
			throw new NotSupportedException("createMappedRecord");
		}

		public javax.resource.cci.IndexedRecord createIndexedRecord(String recordName) {
			CobolRecord record = new CobolRecord();
			record.setRecordName(recordName);
			return record;
		}
	}

	static class CobolRecord extends ArrayList implements javax.resource.cci.IndexedRecord {
		private String name;
		private String description;

		public String getRecordName() {
			return name;
		}

		public void setRecordName(String name) {
			this.name = name;
		}

		public String getRecordShortDescription() {
			return description;
		}

		public void setRecordShortDescription(String description) {
			this.description = description;
		}
	}
}
