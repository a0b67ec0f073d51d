/*
 * Integer bit flags, and option values made by adding those flags, for bitwise tests. Each OPTION
 * value sums distinct bits, so OPTION_11 = 1+2+8 = 11.
 */
package com.lorsator.uml.diagram;

/** Bit flags and option constants.
 */
public interface Typed {

	int BIT_1 = 0x00000001;
	int BIT_2 = 0x00000002;
	int BIT_4 = 0x00000004;
	int BIT_8 = 0x00000008;

	int BIT_16   = 0x00000010;
	int BIT_32   = 0x00000020;
	/**
	 * Has the same value as BIT_32, so a test cannot tell the two names apart.
	 */
	int BIT_32_ALT   = 0x00000020;
	int BIT_64   = 0x00000040;

	int BIT_128  = 0x00000080;
	int BIT_256  = 0x00000100;
	int BIT_512  = 0x00000200;
	int BIT_1024 = 0x00000400;

	/**
	 * 1+2+4 = 7 covers the three lowest bits.
	 */
	int MASK_7 = BIT_1 + BIT_2 + BIT_4;
	
	int OPTION_9 = BIT_1 + BIT_8;
	int OPTION_10 = BIT_2 + BIT_8;
	int OPTION_11 = BIT_1 + BIT_2 + BIT_8;
	int OPTION_8 = BIT_8;
	int OPTION_3 = BIT_1 + BIT_2;
	int OPTION_4 = BIT_4;
	int OPTION_5 = BIT_1 + BIT_4;
	int OPTION_6 = BIT_2 + BIT_4;
	int OPTION_12 = BIT_4 + BIT_8;

	/**
	 * Each _ALT value here has the same bits as the option with the same number.
	 */
	int OPTION_1_ALT = BIT_1;
	int OPTION_4_ALT = BIT_4;
	int OPTION_5_ALT = BIT_1 + BIT_4;
	int OPTION_6_ALT = BIT_2 + BIT_4;
	int OPTION_7 = BIT_1 + BIT_2 + BIT_4;
	int OPTION_8_ALT = BIT_8;
	int OPTION_9_ALT = BIT_1 + BIT_8;
	int OPTION_10_ALT = BIT_2 + BIT_8;
	int OPTION_11_ALT = BIT_1 + BIT_2 + BIT_8;
}
