/*
 * Shared constants for the documentation exporter: a block of integer element codes, diagram file
 * suffixes, file extensions and two path separator characters. Fields of an interface are
 * implicitly public, static and final, so every member here is a constant, including the two char
 * fields that omit final, and classes can use them by implementing the interface or by qualified
 * name. The int and String values are compile-time constants copied into each class that uses
 * them, so changing a value only takes effect once those classes are recompiled.
 */
package com.lorsator.uml.docgen2;

public interface ExportCodes {
	
     /**
      * The elementCode constants cover every integer from 0 through 92 exactly once, listed out of
      * numeric order, and each name states its own value; a new code that must stay distinct would
      * start at 93.
      */
     public final int elementCode29 = 29;
     public final int elementCode28 = 28;
     public final int elementCode0 = 0;
     public final int elementCode81 = 81;
     public final int elementCode18 = 18;
     public final int elementCode21 = 21;
     public final int elementCode19 = 19;
     public final int elementCode22 = 22;
     public final int elementCode23 = 23;
     public final int elementCode24 = 24;
     public final int elementCode25 = 25;
     public final int elementCode26 = 26;
     public final int elementCode27 = 27;
     public final int elementCode20 = 20;
     public final int elementCode79 = 79;
     public final int elementCode80 = 80;
     public final int elementCode84 = 84;
     public final int elementCode83 = 83;
     public final int elementCode76 = 76;
     public final int elementCode78 = 78;
     public final int elementCode75 = 75;
     public final int elementCode85 = 85;
     public final int elementCode77 = 77;
     public final int elementCode82 = 82;
     public final int elementCode74 = 74;
     public final int elementCode69 = 69;
     public final int elementCode71 = 71;
     public final int elementCode68 = 68;
     public final int elementCode70 = 70;
     public final int elementCode73 = 73;
     public final int elementCode72 = 72;
     public final int elementCode90 = 90;
     public final int elementCode91 = 91;
     public final int elementCode17 = 17;
     public final int elementCode16 = 16;
     public final int elementCode59 = 59;
     public final int elementCode33 = 33;
     public final int elementCode34 = 34;
     public final int elementCode53 = 53;
     public final int elementCode60 = 60;
     public final int elementCode42 = 42;
     public final int elementCode41 = 41;
     public final int elementCode61 = 61;
     public final int elementCode62 = 62;
     public final int elementCode38 = 38;
     public final int elementCode63 = 63;
     public final int elementCode58 = 58;
     public final int elementCode52 = 52;
     public final int elementCode43 = 43;
     public final int elementCode64 = 64;
     public final int elementCode39 = 39;
     public final int elementCode92 = 92;
     public final int elementCode65 = 65;
     public final int elementCode36 = 36;
     public final int elementCode37 = 37;
     public final int elementCode35 = 35;
     public final int elementCode66 = 66;
     public final int elementCode67 = 67;
     public final int elementCode2 = 2;
     public final int elementCode8 = 8;
     public final int elementCode11 = 11;
     public final int elementCode4 = 4;
     public final int elementCode7 = 7;
     public final int elementCode15 = 15;
     public final int elementCode14 = 14;
     public final int elementCode13 = 13;
     public final int elementCode12 = 12;
     public final int elementCode10 = 10;
     public final int elementCode87 = 87;
     public final int elementCode88 = 88;
     public final int elementCode9 = 9;
     public final int elementCode6 = 6;
     public final int elementCode56 = 56;
     public final int elementCode50 = 50;
     public final int elementCode46 = 46;
     public final int elementCode40 = 40;
     public final int elementCode5 = 5;
     public final int elementCode57 = 57;
     public final int elementCode51 = 51;
     public final int elementCode47 = 47;
     public final int elementCode55 = 55;
     public final int elementCode49 = 49;
     public final int elementCode45 = 45;
     public final int elementCode54 = 54;
     public final int elementCode48 = 48;
     public final int elementCode44 = 44;
     public final int elementCode3 = 3;
     public final int elementCode89 = 89;
     public final int elementCode1 = 1;
     public final int elementCode86 = 86;
     public final int elementCode31 = 31;
     public final int elementCode32 = 32;
     public final int elementCode30 = 30;
     /**
      * Diagram kind suffixes are three lowercase letters with no dot; DiagramCssWriter tests
      * baseName against the literal uad rather than activityDiagramSuffix, so the two must change
      * together.
      */
     public final String activityDiagramSuffix = "uad";
     public final String componentDiagramSuffix = "ucd";
	 public final String suffixUld = "uld";
     public final String suffixUod = "uod";
     public final String suffixUpd = "upd";
     public final String suffixUdd = "udd";
     public final String suffixUsd = "usd";
     public final String suffixUtd = "utd";
	 public final String suffixUud = "uud";
     public final String suffixUrd = "urd";
     public final String copCode = "cop";
     /**
      * Extensions are stored without a leading dot, so a file name built from them needs the
      * separator added.
      */
     public final String htmlExtension = "html";
     public final String pngExtension = "png";
     /**
      * The char values are the code points of the backslash and the forward slash; an int constant
      * can initialize a char because it fits the char range.
      */
     public char backslash = 92;
     public char slash = 47;
     
}
