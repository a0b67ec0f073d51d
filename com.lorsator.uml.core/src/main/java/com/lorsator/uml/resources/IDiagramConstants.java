/*
 * Central table of diagram scopes, tags and file extensions used by the other resource classes.
 * Scopes are plain ints that DiagramMetadata tests by range, and tags are single letters kept in
 * both char and String form. The Extension interface builds dotted forms, grouped arrays and
 * comma-separated filter patterns from the bare extension names. The int, char and String values
 * are compile-time constants, so code that reads them gets them inlined and must be rebuilt after
 * a change; the arrays are not.
 */
package com.lorsator.uml.resources;

/**
 * This interface contains the diagram scopes, tags and file extensions.
 */
public interface IDiagramConstants {

/**
 * Scope numbers: DiagramMetadata treats 2 to 11 as model types and 16 to 24 as editor types, so
 * compare scopes by value and range.
 */
public interface Scope {	
	
/**
 * -1, 0, 1 and 14 are not registered to any extension by DiagramMetadata.
 */
public static final int SCOPE_NEGATIVE_ONE        = -1;
public static final int SCOPE_0                   = 0;
public static final int SCOPE_1                   = 1;
public static final int SCOPE_2                   = 2;
public static final int SCOPE_3                   = 3;
public static final int SCOPE_4                   = 4;
public static final int SCOPE_5                   = 5;
public static final int SCOPE_6                   = 6;
public static final int SCOPE_7                   = 7;
public static final int SCOPE_8                   = 8;
public static final int SCOPE_9                   = 9;
public static final int SCOPE_10                  = 10;
public static final int SCOPE_11                  = 11;
public static final int SCOPE_12                  = 12;
public static final int SCOPE_13                  = 13;
public static final int SCOPE_14                  = 14;
public static final int SCOPE_15                  = 15;
/**
 * Each _ALT name has the same value as its base constant, so a switch cannot use both as case
 * labels.
 */
public static final int SCOPE_15_ALT              = 15;

public static final int SCOPE_16                  = 16;
public static final int SCOPE_16_ALT              = 16;
public static final int SCOPE_17                  = 17;
public static final int SCOPE_18                  = 18;
public static final int SCOPE_19                  = 19;
public static final int SCOPE_20                  = 20;
public static final int SCOPE_21                  = 21;
public static final int SCOPE_22                  = 22;
public static final int SCOPE_23                  = 23;
public static final int SCOPE_24                  = 24;
/**
 * 25 is registered for odd in DiagramMetadata, and 26 for no extension there.
 */
public static final int SCOPE_25                  = 25;
public static final int SCOPE_26                  = 26;
public static final int SCOPE_25_ALT              = 25;
}

/**
 * Single-letter tags: DiagramMetadata gives the nine u-prefixed diagram kinds a to i, and j to n
 * go to odd, urd, prd, cop and ame.
 */
public interface Tag {
public static final char CHAR_TAG_A              = 'a';
public static final char CHAR_TAG_B              = 'b';
public static final char CHAR_TAG_C              = 'c';
public static final char CHAR_TAG_D              = 'd';
public static final char CHAR_TAG_E              = 'e';
public static final char CHAR_TAG_F              = 'f';
public static final char CHAR_TAG_G              = 'g';
public static final char CHAR_TAG_H              = 'h';
public static final char CHAR_TAG_I              = 'i';
public static final char CHAR_TAG_J              = 'j';
public static final char CHAR_TAG_K              = 'k';
public static final char CHAR_TAG_L              = 'l';
public static final char CHAR_TAG_M              = 'm';
public static final char CHAR_TAG_N              = 'n';

/**
 * String forms of the same letters for code that compares text; each must stay equal to its char
 * constant above.
 */
public static final String STRING_TAG_A              = "a";
public static final String STRING_TAG_B              = "b";
public static final String STRING_TAG_C              = "c";
public static final String STRING_TAG_D              = "d";
public static final String STRING_TAG_E              = "e";
public static final String STRING_TAG_F              = "f";
public static final String STRING_TAG_G              = "g";
public static final String STRING_TAG_H              = "h";
public static final String STRING_TAG_I              = "i";
public static final String STRING_TAG_J              = "j";
public static final String STRING_TAG_K              = "k";
public static final String STRING_TAG_L              = "l";
public static final String STRING_TAG_M              = "m";
public static final String STRING_TAG_N              = "n";
}

interface Extension {
/**
 * Bare extensions without the dot, as getFileExtension returns them and as DiagramMetadata keys
 * its table.
 */
public final static String UAD_EXTENSION = "uad";
public final static String UCD_EXTENSION = "ucd";
public final static String ULD_EXTENSION = "uld";
public final static String UPD_EXTENSION = "upd";
public final static String UDD_EXTENSION = "udd";
public final static String UOD_EXTENSION = "uod";
public final static String USD_EXTENSION = "usd";
public final static String UTD_EXTENSION = "utd";
public final static String UUD_EXTENSION = "uud";
public final static String URD_EXTENSION = "urd";
public final static String PRD_EXTENSION = "prd";
public final static String COP_EXTENSION = "cop";
public final static String AME_EXTENSION = "ame";
public final static String ODD_EXTENSION = "odd";
/**
 * Each e-prefixed name maps to an editor-scope entry in DiagramMetadata, except eame, which has no
 * entry there.
 */
public final static String EAD_EXTENSION = "ead";
public final static String ECD_EXTENSION = "ecd";
public final static String ELD_EXTENSION = "eld";
public final static String EPD_EXTENSION = "epd";
public final static String EDD_EXTENSION = "edd";
public final static String EOD_EXTENSION = "eod";
public final static String ESD_EXTENSION = "esd";
public final static String ETD_EXTENSION = "etd";
public final static String EUD_EXTENSION = "eud";
public final static String EAME_EXTENSION = "eame";
/**
 * x-prefixed extensions appear only in the two external arrays below and in no filter pattern.
 */
public final static String XCD_EXTENSION = "xcd";
public final static String XUD_EXTENSION = "xud";
public final static String XAD_EXTENSION = "xad";
public final static String XSD_EXTENSION = "xsd";
public final static String XTD_EXTENSION = "xtd";
/**
 * Dotted forms for matching or building file names, e.g. DOT_UCD_EXTENSION is .ucd.
 */
public final static String DOT_UAD_EXTENSION = "." + UAD_EXTENSION;
public final static String DOT_UCD_EXTENSION = "." + UCD_EXTENSION;
public final static String DOT_ULD_EXTENSION = "." + ULD_EXTENSION;
public final static String DOT_UPD_EXTENSION = "." + UPD_EXTENSION;
public final static String DOT_UDD_EXTENSION = "." + UDD_EXTENSION;
public final static String DOT_UOD_EXTENSION = "." + UOD_EXTENSION;
public final static String DOT_USD_EXTENSION = "." + USD_EXTENSION;
public final static String DOT_UTD_EXTENSION = "." + UTD_EXTENSION;
public final static String DOT_UUD_EXTENSION = "." + UUD_EXTENSION;
public final static String DOT_AME_EXTENSION = "." + AME_EXTENSION;
public final static String DOT_URD_EXTENSION = "." + URD_EXTENSION;
public final static String DOT_PRD_EXTENSION = "." + PRD_EXTENSION;
public final static String DOT_COP_EXTENSION = "." + COP_EXTENSION;
public final static String DOT_EAD_EXTENSION = "." + EAD_EXTENSION;
public final static String DOT_ECD_EXTENSION = "." + ECD_EXTENSION;
public final static String DOT_ELD_EXTENSION = "." + ELD_EXTENSION;
public final static String DOT_EPD_EXTENSION = "." + EPD_EXTENSION;
public final static String DOT_EDD_EXTENSION = "." + EDD_EXTENSION;
public final static String DOT_EOD_EXTENSION = "." + EOD_EXTENSION;
public final static String DOT_ESD_EXTENSION = "." + ESD_EXTENSION;
public final static String DOT_ETD_EXTENSION = "." + ETD_EXTENSION;
public final static String DOT_EUD_EXTENSION = "." + EUD_EXTENSION;
public final static String DOT_EAME_EXTENSION = "." + EAME_EXTENSION;
public final static String DOT_ODD_EXTENSION = "." + ODD_EXTENSION;
public final static String DOT_XCD_EXTENSION = "." + XCD_EXTENSION;
public final static String DOT_XUD_EXTENSION = "." + XUD_EXTENSION;
public final static String DOT_XAD_EXTENSION = "." + XAD_EXTENSION;
public final static String DOT_XSD_EXTENSION = "." + XSD_EXTENSION;
public final static String DOT_XTD_EXTENSION = "." + XTD_EXTENSION;

/**
 * Single-element array form of uud.
 */
public final static String[] USE_CASE_DIAGRAM = { UUD_EXTENSION };

/**
 * Holds four of the five x-prefixed names; xtd is in neither external list.
 */
public final static String[] EXTERNAL_EXTENSIONS = {
					XCD_EXTENSION, XUD_EXTENSION, 
					XAD_EXTENSION, XSD_EXTENSION
};
/**
 * Same as EXTERNAL_EXTENSIONS with prd in front.
 */
public final static String[] PRD_AND_EXTERNAL_EXTENSIONS = {
					PRD_EXTENSION, XCD_EXTENSION, 
					XUD_EXTENSION, XAD_EXTENSION, XSD_EXTENSION
};

/**
 * Thirteen names: the ten u-prefixed extensions including urd, plus cop, ame and odd; prd is not
 * included.
 */
public final static String[] UML_EXTENSIONS = {
		UAD_EXTENSION, UCD_EXTENSION, ULD_EXTENSION,
		UPD_EXTENSION, COP_EXTENSION, UDD_EXTENSION,
		UOD_EXTENSION, USD_EXTENSION, UTD_EXTENSION,
		UUD_EXTENSION, AME_EXTENSION, ODD_EXTENSION,
		URD_EXTENSION
};
/**
 * Ten names: the nine e-prefixed diagram extensions and eame.
 */
public final static String[] ECORE_EXTENSIONS = {
		EAD_EXTENSION, ECD_EXTENSION, ELD_EXTENSION,
		EPD_EXTENSION, EDD_EXTENSION, EOD_EXTENSION,
		ESD_EXTENSION, ETD_EXTENSION, EUD_EXTENSION,
		EAME_EXTENSION
};
/**
 * UML_EXTENSIONS followed by ECORE_EXTENSIONS in the same order, 23 names; it is written out
 * rather than built from them, so it must be edited alongside both.
 */
public final static String[] ALL_EXTENSIONS = {
		UAD_EXTENSION, UCD_EXTENSION, ULD_EXTENSION,
		UPD_EXTENSION, COP_EXTENSION, UDD_EXTENSION,
		UOD_EXTENSION, USD_EXTENSION, UTD_EXTENSION,
		UUD_EXTENSION, AME_EXTENSION, ODD_EXTENSION,
		URD_EXTENSION, EAD_EXTENSION, ECD_EXTENSION,
		ELD_EXTENSION, EPD_EXTENSION, EDD_EXTENSION,
		EOD_EXTENSION, ESD_EXTENSION, ETD_EXTENSION,
		EUD_EXTENSION, EAME_EXTENSION
};

public final static String WILDCARD = "*";
public final static String LIST_SEPARATOR = ",";
/**
 * Comma-separated globs such as *.uad,*.ucd covering the same 23 extensions as ALL_EXTENSIONS, but
 * with urd moved last, and with no separator after the final entry.
 */
public final static String ALL_FILTER_PATTERNS = WILDCARD + DOT_UAD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_UCD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_ULD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UPD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_COP_EXTENSION + LIST_SEPARATOR +	
										  		 WILDCARD + DOT_UDD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UOD_EXTENSION + LIST_SEPARATOR +										  								 		 		 		 										  	
										  		 WILDCARD + DOT_USD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UTD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UUD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_AME_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_ODD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EAD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_ECD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_ELD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EPD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EDD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EOD_EXTENSION + LIST_SEPARATOR +										  								 		 		 		 										  	
										  		 WILDCARD + DOT_ESD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_ETD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EUD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EAME_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_URD_EXTENSION;

/**
 * The same 23 patterns as ALL_FILTER_PATTERNS followed by *.uml and *.ecore, making 25 entries and
 * a superset of that list.
 */
public final static String UML_FILTER_PATTERNS = WILDCARD + DOT_UAD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_UCD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_ULD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UPD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_COP_EXTENSION + LIST_SEPARATOR +	
										  		 WILDCARD + DOT_UDD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UOD_EXTENSION + LIST_SEPARATOR +										  								 		 		 		 										  	
										  		 WILDCARD + DOT_USD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UTD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_UUD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_AME_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_ODD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EAD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_ECD_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_ELD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EPD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EDD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EOD_EXTENSION + LIST_SEPARATOR +										  								 		 		 		 										  	
										  		 WILDCARD + DOT_ESD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_ETD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EUD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + DOT_EAME_EXTENSION + LIST_SEPARATOR + 
										  		 WILDCARD + DOT_URD_EXTENSION + LIST_SEPARATOR +
										  		 WILDCARD + ".uml" + LIST_SEPARATOR +
										  		 WILDCARD + ".ecore";


}
}
