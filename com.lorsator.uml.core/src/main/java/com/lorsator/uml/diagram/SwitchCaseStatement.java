/*
 * Statement block labelled with an int case value, reporting statement type 7. Two cases are equal
 * only when their case values match and the inherited block comparison also agrees.
 */
package com.lorsator.uml.diagram;

import com.pelteno.jre.statement.ISwitchCase;

public class SwitchCaseStatement extends StatementBlock implements ISwitchCase {
	public int caseValue;

	public int getStatementType() {
		return 7;
	}

	public int getCaseValue() {
		return caseValue;
	}

	public void setCaseValue(int cs) {
		this.caseValue = cs;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ISwitchCase)) return false;
		if (((ISwitchCase) obj).getCaseValue() != getCaseValue())
			return false;

		return super.equals(obj);
	}

	/**
	 * Example: caseValue 3 gives "case 3:\n", then the block's text, then "break;\n".
	 */
	public String toString() {
		StringBuffer block = new StringBuffer();
		block.append("case " + caseValue + ":\n");
		block.append(super.toString());
		block.append("break;\n");
		return block.toString();
	}
}
