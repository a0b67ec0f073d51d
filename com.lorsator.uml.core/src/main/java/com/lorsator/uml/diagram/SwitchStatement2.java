/*
 * Models a switch statement as an optional value, an ordered list of cases and an optional default
 * block, filled through setValue, addCase and setDefaultCase. isEmpty, equals and toString all
 * read the cases through getCases, which copies the list into a new array on each call.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.statement.IStatement;
import com.pelteno.jre.statement.ISwitch;
import com.pelteno.jre.statement.ISwitchCase;

import java.util.ArrayList;

public class SwitchStatement2 extends LocatedStatement implements ISwitch {
	public ArrayList cases = new ArrayList();
	public IStatement value;
	public IBlock defaultCase;

	public int getStatementType() {
		return 6;
	}

	/**
	 * Empty only when the value, the default block and every case are null or empty; with no cases
	 * at all, only the first two checks decide.
	 */
	public boolean isEmpty() {
		if (value != null && !value.isEmpty()) {
			return false;
		}

		if (defaultCase != null && !defaultCase.isEmpty()) {
			return false;
		}

		ISwitchCase cases2[] = getCases();
		for (int i = 0; i < cases2.length; i++) {
			if (!cases2[i].isEmpty()) {
				return false;
			}
		}

		return true;
	}

	public ISwitchCase[] getCases() {
		ISwitchCase cases2[] = new ISwitchCase[cases.size()];
		cases.toArray(cases2);

		return cases2;
	}

	public IBlock getDefaultCase() {
		return defaultCase;
	}

	public IStatement getValue() {
		return value;
	}

	public void addCase(ISwitchCase switchCase) {
		cases.add(switchCase);
	}

	public void setDefaultCase(IBlock block) {
		this.defaultCase = block;
	}

	public void setValue(IStatement statement) {
		this.value = statement;
	}

	/**
	 * Cases are matched by position, so the same cases in a different order compare unequal; a
	 * null value or default matches only null on the other side.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof ISwitch)) {
			return false;
		}

		ISwitch is = (ISwitch) o;
		ISwitchCase cases1[] = is.getCases();
		ISwitchCase cases2[] = getCases();

		if (cases1.length != cases2.length) {
			return false;
		}

		for (int i = 0; i < cases1.length; i++) {
			if (!cases1[i].equals(cases2[i])) {
				return false;
			}
		}

		return (value == null ? is.getValue() == null : value.equals(is.getValue()))
		  && (defaultCase == null ? is.getDefaultCase() == null : defaultCase
			.equals(is.getDefaultCase()));
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("switch (" + value + ")\n");

		ISwitchCase cases2[] = getCases();
		for (int i = 0; i < cases2.length; i++) {
			buffer.append(cases2[i]);
		}

		if (defaultCase != null) {
			buffer.append("default:\n");
			buffer.append(defaultCase);
		}

		return buffer.toString();
	}
}
