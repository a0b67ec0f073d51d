/*
 * Defines the fixed set of SQL column type values as EMF enumerator objects, each pairing an int
 * code from 0 to 30 with a name spelled like its constant. The int codes come first, then one
 * shared instance per code, then VALUES lists those instances in code order, and LITERALS exposes
 * that array as a read-only list. getByName walks VALUES to map a stored name back to its shared
 * instance. Because of this, callers reuse the same objects and can compare types by identity.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * SQL column types of a database diagram column, named as in JDBC
 */

public final class ColumnType extends AbstractEnumerator {

	/**
	 * Private, so the constants below are the only instances.
	 */
	private ColumnType(int value, String name) {
		// AbstractEnumerator keeps the value and the name, and its toString returns the name,
		// which is the string getByName matches against.
		super(value, name);
	}

	/**
	 * Codes run without gaps from BIT at 0 to ROWID at 30, and each code is also the index of its
	 * literal in VALUES. A new type therefore needs the next free code and an entry at that same
	 * position in the array.
	 */
	public static final int BIT = 0;
	public static final int TINYINT = 1;
	public static final int SMALLINT = 2;
	public static final int INTEGER = 3;
	public static final int BIGINT = 4;
	public static final int FLOAT = 5;
	public static final int REAL = 6;
	public static final int DOUBLE = 7;
	public static final int NUMERIC = 8;
	public static final int DECIMAL = 9;
	public static final int CHAR = 10;
	public static final int VARCHAR = 11;
	public static final int LONGVARCHAR = 12;
	public static final int DATE = 13;
	public static final int TIME = 14;
	public static final int TIMESTAMP = 15;
	public static final int BINARY = 16;
	public static final int VARBINARY = 17;
	public static final int LONGVARBINARY = 18;
	public static final int NULL = 19;
	public static final int OTHER = 20;
	public static final int JAVA_OBJECT = 21;
	public static final int DISTINCT = 22;
	public static final int STRUCT = 23;
	public static final int ARRAY = 24;
	public static final int BLOB = 25;
	public static final int CLOB = 26;
	public static final int REF = 27;
	public static final int DATALINK = 28;
	public static final int BOOLEAN = 29;
	public static final int ROWID = 30;

	/**
	 * Static fields initialize in textual order, so these instances must stay above VALUES and
	 * LITERALS. If they were moved below them, the array would capture nulls.
	 */
	public static final ColumnType BIT_LITERAL = new ColumnType(BIT, "BIT");
	public static final ColumnType TINYINT_LITERAL = new ColumnType(TINYINT, "TINYINT");
	public static final ColumnType SMALLINT_LITERAL = new ColumnType(SMALLINT, "SMALLINT");
	public static final ColumnType INTEGER_LITERAL = new ColumnType(INTEGER, "INTEGER");
	public static final ColumnType BIGINT_LITERAL = new ColumnType(BIGINT, "BIGINT");
	public static final ColumnType FLOAT_LITERAL = new ColumnType(FLOAT, "FLOAT");
	public static final ColumnType REAL_LITERAL = new ColumnType(REAL, "REAL");
	public static final ColumnType DOUBLE_LITERAL = new ColumnType(DOUBLE, "DOUBLE");
	public static final ColumnType NUMERIC_LITERAL = new ColumnType(NUMERIC, "NUMERIC");
	public static final ColumnType DECIMAL_LITERAL = new ColumnType(DECIMAL, "DECIMAL");
	public static final ColumnType CHAR_LITERAL = new ColumnType(CHAR, "CHAR");
	public static final ColumnType VARCHAR_LITERAL = new ColumnType(VARCHAR, "VARCHAR");
	public static final ColumnType LONGVARCHAR_LITERAL = new ColumnType(LONGVARCHAR, "LONGVARCHAR");
	public static final ColumnType DATE_LITERAL = new ColumnType(DATE, "DATE");
	public static final ColumnType TIME_LITERAL = new ColumnType(TIME, "TIME");
	public static final ColumnType TIMESTAMP_LITERAL = new ColumnType(TIMESTAMP, "TIMESTAMP");
	public static final ColumnType BINARY_LITERAL = new ColumnType(BINARY, "BINARY");
	public static final ColumnType VARBINARY_LITERAL = new ColumnType(VARBINARY, "VARBINARY");
	public static final ColumnType LONGVARBINARY_LITERAL = new ColumnType(LONGVARBINARY, "LONGVARBINARY");
	public static final ColumnType NULL_LITERAL = new ColumnType(NULL, "NULL");
	public static final ColumnType OTHER_LITERAL = new ColumnType(OTHER, "OTHER");
	public static final ColumnType JAVA_OBJECT_LITERAL = new ColumnType(JAVA_OBJECT, "JAVA_OBJECT");
	public static final ColumnType DISTINCT_LITERAL = new ColumnType(DISTINCT, "DISTINCT");
	public static final ColumnType STRUCT_LITERAL = new ColumnType(STRUCT, "STRUCT");
	public static final ColumnType ARRAY_LITERAL = new ColumnType(ARRAY, "ARRAY");
	public static final ColumnType BLOB_LITERAL = new ColumnType(BLOB, "BLOB");
	public static final ColumnType CLOB_LITERAL = new ColumnType(CLOB, "CLOB");
	public static final ColumnType REF_LITERAL = new ColumnType(REF, "REF");
	public static final ColumnType DATALINK_LITERAL = new ColumnType(DATALINK, "DATALINK");
	public static final ColumnType BOOLEAN_LITERAL = new ColumnType(BOOLEAN, "BOOLEAN");
	public static final ColumnType ROWID_LITERAL = new ColumnType(ROWID, "ROWID");

	/**
	 * Order matches the values 0 to 30, so VALUES[value] is the constant for that value.
	 */
	private static final ColumnType VALUES[] = {
		BIT_LITERAL,
		TINYINT_LITERAL,
		SMALLINT_LITERAL,
		INTEGER_LITERAL,
		BIGINT_LITERAL,
		FLOAT_LITERAL,
		REAL_LITERAL,
		DOUBLE_LITERAL,
		NUMERIC_LITERAL,
		DECIMAL_LITERAL,
		CHAR_LITERAL,
		VARCHAR_LITERAL,
		LONGVARCHAR_LITERAL,
		DATE_LITERAL,
		TIME_LITERAL,
		TIMESTAMP_LITERAL,
		BINARY_LITERAL,
		VARBINARY_LITERAL,
		LONGVARBINARY_LITERAL,
		NULL_LITERAL,
		OTHER_LITERAL,
		JAVA_OBJECT_LITERAL,
		DISTINCT_LITERAL,
		STRUCT_LITERAL,
		ARRAY_LITERAL,
		BLOB_LITERAL,
		CLOB_LITERAL,
		REF_LITERAL,
		DATALINK_LITERAL,
		BOOLEAN_LITERAL,
		ROWID_LITERAL,
	};

	/**
	 * The list of possible values
	 */
	public static final List LITERALS = Collections.unmodifiableList(Arrays.asList(VALUES));

	/**
	 * Returns the ColumnType with the given name, or null if there is no such ColumnType.
	 */
	public static ColumnType getByName(String name) {
		// This is a linear scan over 31 entries, and matching is exact and case-sensitive.
		// getByName("VARCHAR") returns VARCHAR_LITERAL (code 11), while "varchar" falls through to
		// null.
		for (int index = 0; index < VALUES.length; index++) {
			ColumnType type = VALUES[index];
			// The stored name is the receiver of equals, so a null argument gives false at every
			// step and ends in null instead of throwing. If two entries shared a name, the one
			// with the lower code would be returned.
			if (type.toString().equals(name)) {
				return type;
			}
		}
		// Callers must handle null here, because no default type is substituted for an unknown
		// name.
		return null;
	}
}
