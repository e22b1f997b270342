// Stand-in for Micro Focus's CobolInteractionSpec, which can't be had here: names the
// COBOL entry to call and keeps each argument's type and direction, by index.
// Direction 0: the input record supplies the argument; 3: it comes back in the output record.
package com.microfocus.cobol.connector.cci;

import java.util.SortedMap;
import java.util.TreeMap;

public class CobolInteractionSpec implements javax.resource.cci.InteractionSpec {
	private String functionName;
	private final SortedMap<Integer, Class> types = new TreeMap<Integer, Class>();
	private final SortedMap<Integer, Integer> directions = new TreeMap<Integer, Integer>();

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getFunctionName() {
		return functionName;
	}

	public void setArgument(int index, Class type, int direction) {
		types.put(index, type);
		directions.put(index, direction);
	}

	public void setArgument(int index, int direction) {
		setArgument(index, Object.class, direction);
	}

	public Class getArgumentType(int index) {
		return types.get(index);
	}

	/** Each argument's direction, in index order. */
	public SortedMap<Integer, Integer> getDirections() {
		return directions;
	}
}
