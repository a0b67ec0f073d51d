/*
 * Holds the license vocabulary: numeric license types, their display names and one-letter tags,
 * the KEY marker, and the feature numbers. getLicenseTypeValue turns tags into type values.
 * getLicenseType and getLicenseTypeForLogo turn type values into text. The three switches and the
 * TAG_ fields must therefore agree.
 */
package com.pelteno.license;

import com.lorsator.uml.diagram.LicenseCheck;

public class LicenseConstants {
  public static final String DEFAULT_FILE_PATH = LicenseCheck.xorWithDefaultKey("");
  public static byte[] KeyBytes = new byte[]{
  };
  /**
   * Built from KeyBytes once, when the class is initialized, using the platform default charset;
   * reassigning KeyBytes later does not change KEY.
   */
  public static String KEY = new String(KeyBytes);
  
  public static final String LICENSE_FILENAME = LicenseCheck.xorWithDefaultKey("");
  public static final String EVAL_LICENSE_FILENAME = LicenseCheck.xorWithDefaultKey("");    

	// Licence Values
	// -----------------------------------------------------------------
  public static final int FREE_TYPE = 1000;
  /**
   * The switches below match these exact values, so changing a value means changing the matching
   * case labels too.
   */
  public static final int STUDIO_TYPE = 100;
  public static final int PERSONAL_TYPE = 500;
  public static final int PROFESSIONAL_TYPE = 200;
  public static final int EVALUATION_TYPE = 10;
  public static final int NO_PROFIT_TYPE = 1;
  public static final int ACADEMIC_TYPE = 5;
  public static final int TRAINING_TYPE = 50;
  public static final int UNKNOWN_TYPE = 0;
  
	public static String FREE = "Free";
	public static String EVALUATION = "Evaluation";
	public static String STUDIO = "Studio";
	public static String PERSONAL = "Personal";
	public static String PROFESSIONAL = "Professional";
	/**
	 * Same text as EVALUATION; allTypes and allTypeZTag use this one.
	 */
	public static String EVAL = "Evaluation";
	public static String NO_PROFIT = "No profit";
	public static String ACADEMIC = "Academic";
	public static String TRAINING = "Training";
	public static String UNREGISTERED = "Unregistered";
	public static String LICENSE = "License";
	public static String ILLEGAL = "Illegal";
	
	public static String LEFT_START = "* ";
	public static String RIGHT_START = " *";

	/**
	 * Display names in a fixed order, the same order as the rows of allTypeZTag.
	 */
	public static String [] allTypes = new String[]{
		FREE,EVAL,PERSONAL,PROFESSIONAL,STUDIO,NO_PROFIT,ACADEMIC,TRAINING
	};

	/**
	 * These letters must match the char literals in getLicenseTypeValue, which does not read these
	 * fields.
	 */
	public static char TAG_FREE='f';
	public static char TAG_STUDIO='r';
	public static char TAG_PERSONAL='s';
	public static char TAG_PROFESSIONAL='p';
	public static char TAG_EVAL='e';
	public static char TAG_NO_PROFIT='n';
	public static char TAG_ACADEMIC='a';
	public static char TAG_TRAINING='t';

	/**
	 * Each row pairs a display name with its tag as a one-character string, e.g. {"Professional",
	 * "p"}.
	 */
	public static String [][] allTypeZTag = new String[][]{
		{FREE,TAG_FREE+""},
		{EVAL,TAG_EVAL+""},
		{PERSONAL,TAG_PERSONAL+""},
		{PROFESSIONAL,TAG_PROFESSIONAL+""},
		{STUDIO,TAG_STUDIO+""},
		{NO_PROFIT,TAG_NO_PROFIT+""},
		{ACADEMIC,TAG_ACADEMIC+""},
		{TRAINING,TAG_TRAINING+""}
	};


	/**
	 * return licencetype from his tag
	 *---------------------------------------------------------
	 */
	public static int getLicenseTypeValue(char nType) {
        // Any char without a case, including upper-case letters, yields UNKNOWN_TYPE; e.g. 'p'
        // gives 200 and 'P' gives 0.
        switch (nType) {
            default:	return UNKNOWN_TYPE;
            case 'f':	return FREE_TYPE;
            case 'r': 	return STUDIO_TYPE;
            case 's': 	return PERSONAL_TYPE;
            case 'p': 	return PROFESSIONAL_TYPE;
            case 'e': 	return EVALUATION_TYPE;
            case 'n': 	return NO_PROFIT_TYPE;
            case 'a': 	return ACADEMIC_TYPE;
            case 't': 	return TRAINING_TYPE;
        }

	}

	/**
	 * return licencetype literal from his value
	 *---------------------------------------------------------
	 */
    public static String getLicenseType(int nType) {
        // Appends " License" to the type name; e.g. 200 gives "Professional License", and any
        // unmatched value such as 0 gives "Unregistered License".
        switch (nType) {
        default:				return UNREGISTERED+" "+LICENSE;
        case FREE_TYPE:			return FREE+" "+LICENSE;
        case EVALUATION_TYPE: 	return EVALUATION+" "+LICENSE;
        case STUDIO_TYPE: 		return STUDIO+" "+LICENSE;
        case PROFESSIONAL_TYPE: return PROFESSIONAL+" "+LICENSE;
        case PERSONAL_TYPE: 	return PERSONAL+" "+LICENSE;
        case NO_PROFIT_TYPE: 	return NO_PROFIT+" "+LICENSE;
        case ACADEMIC_TYPE: 	return ACADEMIC+" "+LICENSE;
        case TRAINING_TYPE: 	return TRAINING+" "+LICENSE;
        }
    }

	
	/**
	 * return licencetype literal from his value <br>
	 * in small message
	 *---------------------------------------------------------
	 */
    public static String getLicenseTypeForLogo(int nType) {
        // Studio, Professional and Personal show nothing in the logo. Other known types are framed
        // by LEFT_START and RIGHT_START, e.g. 1 gives "* No profit *". Unmatched values give "*
        // Illegal *".
        switch (nType) {
            default:
            	return LEFT_START+ILLEGAL+RIGHT_START;
            case FREE_TYPE:			return LEFT_START+FREE+RIGHT_START;
            case EVALUATION_TYPE: 	return LEFT_START+EVALUATION+RIGHT_START;
            case STUDIO_TYPE:
            case PROFESSIONAL_TYPE:
            case PERSONAL_TYPE: 	return "";
            case NO_PROFIT_TYPE: 	return LEFT_START+NO_PROFIT+RIGHT_START;
            case ACADEMIC_TYPE: 	return LEFT_START+ACADEMIC+RIGHT_START;
            case TRAINING_TYPE: 	return LEFT_START+TRAINING+RIGHT_START;
        }
    }
    
	/* Key & feature values*/
	
	public interface Feature
	{
		  /**
		   * Feature numbers run from 0 to 25 with no gaps or repeats, so each number identifies
		   * one feature.
		   */
		  public int NONE=0;
		  public int SHARED_PROJECT=1;
		  public int BUILD_READ_COMPABILITY=2;
		  
		  /** Images & Print */
		  public int EXPORT_JPG = 3;
		  public int EXPORT_GIF = 4;
		  public int EXPORT_WMF = 5;
		  public int EXPORT_SVG = 6;
		  public int SIMPLE_PRINT = 7;
		  public int MULTILPLE_PAGE_PRINT = 8;
		  
		  /** Model */
		  public int EXPORT_MODEL_UML2 = 9;
		  public int EXPORT_MODEL_UML1_4 = 10;
		  public int EXPORT_MODEL_EMF = 11; 
		  
		  public int IMPORT_MODEL_UML2 = 12;
		  public int IMPORT_MODEL_UML1_4 = 13;
		  public int IMPORT_MODEL_EMF = 14;
		  public int IMPORT_MODEL_EXTENSION = 15;
		  
		  /** Generation */
		  public int GENERATION_SEQUENCE = 16;
		  public int GENERATION_COLABORATION = 17;
		  
		  /** Java & reverse */
		  public int REVERSE_BYTECODE = 18;
		  public int JAVA_TEMPLATE = 19;
		  public int JAVA_TEMPLATE_EDIT = 20;
		  
		  /** Miscs */
		  public int IN_MEMORY_DIAGRAM = 21;
		  public int HYPERLINK = 22;
		  public int COLORIZATION = 23;
		  public int UML_PROFILE = 24;
		  public int ANALYSE_DEPENDENCIES = 25;
			
	}
}
