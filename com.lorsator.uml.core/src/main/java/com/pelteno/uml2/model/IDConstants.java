/*
 * Separators used to build and parse the string ids of UML elements: '/' between packages, '$' for
 * inner classes, '#' before members, and '+', '|', '@', '->' or '<-' in relationship ids.
 */
package com.pelteno.uml2.model;

public interface IDConstants
{
    char PACKAGE_DELIMITER_CHAR = '/';

    String ENUM_LITERAL_MARKER = "%";

    String PACKAGE_DELIMITER = "/";

    /*
     * '$' is an inner class delimiter
     */
    String CLASS_DELIMITER = "$";

    String MEMBER_DELIMITER = "#";

    String ASSOCIATION_END_TERM_DELIMITER = "@";

    String ASSOCIATION_END_DELIMITER = "|";

    String ASSOCIATION_DELIMITER = "+";

    String GENERALIZATION_DELIMITER = "<-";

    String DEPENDENCY_DELIMITER = "->";

    String LIST_DELIMITER = ",";

    String CLASSPATH_DELIMITER = ".";

    char CLASSPATH_DELIMITER_CHAR = '.';

}
