/*
 * Treats a long as a set of independent one-bit flags and offers static helpers to test or change
 * single bits. No flag state is kept: each setter takes the current value and a boolean and
 * returns a new value with one or two bits forced on or off, leaving every other bit as it was.
 * hasFlagByKey maps a short string key to one of the single-bit tests. The three hasVisibility
 * methods read the visibility from a JDT modifier int, then test one bit of a pair inside a band
 * of eight bits: bits 20–27, 12–19 or 4–11. The pairwise setters write exactly the pairs those
 * methods read.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.jdt.core.Flags;

public class ModifierFlags {
    /**
     * -1L in two's complement has all 64 bits set, so masking a value with it keeps every flag.
     */
    public static final long ALL_BITS =
          -1L;
    /**
     * Each BIT_n equals 1L shifted left by n, e.g. 0x10000000000 is 2^40. These masks must stay
     * long, because bits 32 and above do not fit in an int.
     */
    private static final long BIT_40   =
          0x10000000000L;
    private static final long BIT_39   =
          0x8000000000L;
    private static final long BIT_38   =
          0x4000000000L;
    private static final long BIT_37   =
          0x2000000000L;
    private static final long BIT_36   =
          0x1000000000L;
    private static final long BIT_35   =
          0x800000000L;
    private static final long BIT_34   =
          0x400000000L;
    private static final long BIT_33   =
          0x200000000L;
    private static final long BIT_32   =
          0x100000000L;
    private static final long BIT_31   =
          0x80000000L;
    private static final long BIT_30   =
          0x40000000L;
    private static final long BIT_29   =
          0x20000000L;
    private static final long BIT_28   =
          0x10000000L;
    private static final long BIT_27   =
          0x8000000L;
    private static final long BIT_26   =
          0x4000000L;
    private static final long BIT_25   =
          0x2000000L;
    private static final long BIT_24   =
          0x1000000L;
    private static final long BIT_23   =
          0x800000L;
    private static final long BIT_22   =
          0x400000L;
    private static final long BIT_21   =
          0x200000L;
    private static final long BIT_20   =
          0x100000L;
    private static final long BIT_19   =
          0x80000L;
    private static final long BIT_18   =
          0x40000L;
    private static final long BIT_17   =
          0x20000L;
    private static final long BIT_16   =
          0x10000L;
    private static final long BIT_15   =
          0x8000L;
    private static final long BIT_14   =
          0x4000L;
    private static final long BIT_13   =
          0x2000L;
    private static final long BIT_12   =
          0x1000L;
    private static final long BIT_11   =
          0x800L;
    private static final long BIT_10   =
          0x400L;
    private static final long BIT_9    =
          0x200L;
    private static final long BIT_8    =
          0x100L;
    private static final long BIT_7    =
          0x80L;
    private static final long BIT_6    =
          0x40L;
    private static final long BIT_5    =
          0x20L;
    private static final long BIT_4    =
          0x10L;
    private static final long BIT_3    =
          0x8L;
    private static final long BIT_2    =
          0x4L;
    private static final long BIT_1    =
          0x2L;
    private static final long BIT_0    =
          0x1L;
    /**
     * 0x900000000 is BIT_35 (0x800000000) plus BIT_32 (0x100000000).
     */
    private static final long BITS_32_AND_35   =
          0x900000000L;

    /**
     * Returns the value with bit 39 set when the boolean is true and cleared when it is false.
     * Example: 0 with true gives 0x8000000000, and that result with false gives 0 again. Setting a
     * bit that is already set, or clearing one that is already clear, returns the input unchanged.
     */
    public static long setBit39(long bit39, boolean isSetBit39) {
        if (isSetBit39) {
            return bit39 | ModifierFlags.BIT_39;
        }
        return bit39 & ~ModifierFlags.BIT_39;
    }
    /**
     * Same set-or-clear rule as setBit39, applied to bit 33 only.
     */
    public static long setBit33(long bit33, boolean isSetBit33) {
        if (isSetBit33) {
            return bit33 | ModifierFlags.BIT_33;
        }
        return bit33 & ~ModifierFlags.BIT_33;
    } 
    /**
     * Same set-or-clear rule, applied to bit 34; hasFlagByKey reads this bit for "udd".
     */
    public static long setBit34(long bit34, boolean isSetBit34) {
        if (isSetBit34) {
            return bit34 | ModifierFlags.BIT_34;
        }
        return bit34 & ~ModifierFlags.BIT_34;
    }
    /**
     * Same set-or-clear rule for bit 40. No key in hasFlagByKey reads bit 40.
     */
    public static long setBit40(long bit40, boolean isSetBit40) {
        if (isSetBit40) {
            return bit40 | ModifierFlags.BIT_40;
        }
        return bit40 & ~ModifierFlags.BIT_40;
    }
    /**
     * Same set-or-clear rule for bit 32, which hasFlagByKey reads for both "uld" and "cop".
     */
    public static long setBit32(long bit32, boolean isSetBit32) {
        if (isSetBit32) {
            return bit32 | ModifierFlags.BIT_32;
        }
        return bit32 & ~ModifierFlags.BIT_32;
    }            
    /**
     * True whenever bit 34 is set, whatever the other bits hold; this is the same pattern as every
     * other isBitN.
     */
    public static boolean isBit34(long bit34Flag) {
        if ((bit34Flag & BIT_34) != 0) {
            return true;
        }
        return false;
    }    
    public static boolean isBit32(long bit32Flag) {
        if ((bit32Flag & BIT_32) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit33(long bit33Flag) {
        if ((bit33Flag & BIT_33) != 0) {
            return true;
        }
        return false;
    }    
    public static boolean isBit39(long bit39Flag) {
        if ((bit39Flag & BIT_39) != 0) {
            return true;
        }
        return false;
    }    
    public static boolean isBit35(long bit35Flag) {
        if ((bit35Flag & BIT_35) != 0) {
            return true;
        }
        return false;
    }    
    public static boolean isBit36(long bit36Flag) {
        if ((bit36Flag & BIT_36) != 0) {
            return true;
        }
        return false;
    }        
    public static boolean isBit37(long bit37Flag) {
        if ((bit37Flag & BIT_37) != 0) {
            return true;
        }
        return false;
    }    
    public static boolean isBit38(long bit38Flag) {
        if ((bit38Flag & BIT_38) != 0) {
            return true;
        }
        return false;
    } 
    /**
     * The test is against the combined mask, so the result is true when either bit is set, not
     * only when both are. For example, 0x100000000, which has only bit 32 set, returns true.
     */
    public static boolean isBits32And35(long bits32And35) {
        if ((bits32And35 & BITS_32_AND_35) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Null or unrecognised keys give false. Keys are compared with equals, so matching is exact
     * and case-sensitive. Each key reads one bit except "cop", which reads bit 32 or bit 35.
     */
    public static boolean hasFlagByKey(long modifiers, String key) {
        if (key == null) {
            return false;
        }
        boolean retval = false;
        // "uad" and "ucd" read bits 29 and 30. Bit 31 sits between them and the next key's bit but
        // is not reachable by any key.
        if (key.equals("uad")) {
            retval = isBit29(modifiers);
        } else if (key.equals("ucd")) {
            retval = isBit30(modifiers);
        } else if (key.equals("uld")) {
            retval = isBit32(modifiers);
        } else if (key.equals("upd")) {
            retval = isBit33(modifiers);
        } else if (key.equals("cop")) {
            retval = isBits32And35(modifiers);
        } else if (key.equals("udd")) {
            retval = isBit34(modifiers);
        } else if (key.equals("uod")) {
            retval = isBit35(modifiers);
        } else if (key.equals("usd")) {
            retval = isBit36(modifiers);
        } else if (key.equals("utd")) {
            retval = isBit37(modifiers);
        } else if (key.equals("uud")) {
            retval = isBit38(modifiers);
        } else if (key.equals("urd")) {
            retval = isBit39(modifiers);
        }
        return retval;
    }
    /**
     * Set-or-clear for bit 31, written with the modifier order "static public" but behaving like
     * the other single-bit setters.
     */
    static public long setBit31(long bit31, boolean isSetBit31) {
        if (isSetBit31) {
            return bit31 | BIT_31;
        }
        return bit31 & ~BIT_31;
    }    
    /**
     * Writes the bit that hasFlagByKey reads for "uad".
     */
    public static long setBit29(long bit29, boolean isSetBit29) {
        if (isSetBit29) {
            return bit29 | BIT_29;
        }
        return bit29 & ~BIT_29;
    }
    /**
     * Writes the bit that hasFlagByKey reads for "usd"; setting it has no effect on "cop", which
     * looks only at bits 32 and 35.
     */
    public static long setBit36(long bit36, boolean isSetBit36) {
        if (isSetBit36) {
            return bit36 | BIT_36;
        }
        return bit36 & ~BIT_36;
    }
    /**
     * Writes bit 35, which "uod" reads; setting it alone is also enough to make "cop" true.
     */
    public static long setBit35(long bit35, boolean isSetBit35) {
        if (isSetBit35) {
            return bit35 | BIT_35;
        }
        return bit35 & ~BIT_35;
    }
 
    
    /**
     * Writes the bit that hasFlagByKey reads for "utd".
     */
    public static long setBit37(long bit37, boolean isSetBit37) {
        if (isSetBit37) {
            return bit37 | BIT_37;
        }
        return bit37 & ~BIT_37;
    }
    /**
     * Writes the bit that hasFlagByKey reads for "uud".
     */
    public static long setBit38(long bit38, boolean isSetBit38) {
        if (isSetBit38) {
            return bit38 | BIT_38;
        }
        return bit38 & ~BIT_38;
    }           
    /**
     * Writes bit 28. Neither hasFlagByKey nor any visibility method reads this bit; it is read
     * only through isBit28.
     */
    public static long setBit28(long bit28, boolean isSetBit28) {
        if (isSetBit28) {
            return bit28 | BIT_28;
        }
        return bit28 & ~BIT_28;
    } 
    /**
     * Writes the bit that hasFlagByKey reads for "ucd".
     */
    public static long setBit30(long bit30, boolean isSetBit30) {
        if (isSetBit30) {
            return bit30 | BIT_30;
        }
        return bit30 & ~BIT_30;
    }
    /**
     * The single-bit tests from here down are plain mask checks. Those for bits 4–27 back the
     * three visibility methods below.
     */
    public static boolean isBit31(long bit31Flag) {
        if ((bit31Flag & BIT_31) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit40(long bit40Flag) {
        if ((bit40Flag & BIT_40) != 0) {
            return true;
        }
        return false;
    } 
    public static boolean isBit29(long bit29Flag) {
        if ((bit29Flag & BIT_29) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit30(long bit30Flag) {
        if ((bit30Flag & BIT_30) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit28(long bit28Flag) {
        if ((bit28Flag & BIT_28) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit26(long bit26Flag) {
        if ((bit26Flag & BIT_26) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit27(long bit27Flag) {
        if ((bit27Flag & BIT_27) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 20 and 21 are the public pair in hasVisibilityFirst.
     */
    public static boolean isBit20(long bit20Flag) {
        if ((bit20Flag & BIT_20) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit21(long bit21Flag) {
        if ((bit21Flag & BIT_21) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 22 and 23 are the protected pair in hasVisibilityFirst.
     */
    public static boolean isBit22(long bit22Flag) {
        if ((bit22Flag & BIT_22) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit23(long bit23Flag) {
        if ((bit23Flag & BIT_23) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 24 and 25 are the pair that hasVisibilityFirst uses when the modifiers are neither
     * public, protected nor private.
     */
    public static boolean isBit24(long bit24Flag) {
        if ((bit24Flag & BIT_24) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit25(long bit25Flag) {
        if ((bit25Flag & BIT_25) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 12–19 form the band that hasVisibilitySecond reads, laid out like bits 20–27 but eight
     * places lower.
     */
    public static boolean isBit12(long bit12Flag) {
        if ((bit12Flag & BIT_12) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit13(long bit13Flag) {
        if ((bit13Flag & BIT_13) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit14(long bit14Flag) {
        if ((bit14Flag & BIT_14) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit15(long bit15Flag) {
        if ((bit15Flag & BIT_15) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit16(long bit16Flag) {
        if ((bit16Flag & BIT_16) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit17(long bit17Flag) {
        if ((bit17Flag & BIT_17) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit18(long bit18Flag) {
        if ((bit18Flag & BIT_18) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit19(long bit19Flag) {
        if ((bit19Flag & BIT_19) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 10 and 11 are the private pair in hasVisibilityThird.
     */
    public static boolean isBit10(long bit10Flag) {
        if ((bit10Flag & BIT_10) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit11(long bit11Flag) {
        if ((bit11Flag & BIT_11) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 6 and 7 are the protected pair in hasVisibilityThird.
     */
    public static boolean isBit6(long bit6Flag) {
        if ((bit6Flag & BIT_6) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit7(long bit7Flag) {
        if ((bit7Flag & BIT_7) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit8(long bit8Flag) {
        if ((bit8Flag & BIT_8) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit9(long bit9Flag) {
        if ((bit9Flag & BIT_9) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 4 and 5 are the public pair in hasVisibilityThird.
     */
    public static boolean isBit4(long bit4Flag) {
        if ((bit4Flag & BIT_4) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit5(long bit5Flag) {
        if ((bit5Flag & BIT_5) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Bits 2 and 3 lie below every visibility band. The methods shown change them only through
     * setBits2And3.
     */
    public static boolean isBit2(long bit2Flag) {
        if ((bit2Flag & BIT_2) != 0) {
            return true;
        }
        return false;
    }
    public static boolean isBit3(long bit3Flag) {
        if ((bit3Flag & BIT_3) != 0) {
            return true;
        }
        return false;
    }
    /**
     * Picks a pair of bits in the band 20–27 from the visibility in mdel: public uses 20/21,
     * protected 22/23, private 26/27, and anything else 24/25. bdel then chooses the lower bit of
     * the pair when true and the higher when false. Example: with mdel = Flags.AccProtected and
     * bdel false, the result is isBit23(mflag).
     */
    static public boolean hasVisibilityFirst(long mflag, int mdel, boolean bdel) {
        // The checks run in this order, so if mdel carries more than one visibility bit, public
        // wins over protected and protected wins over private.
        if (Flags.isPublic(mdel)) {
            if (bdel) {
                return isBit20(mflag);
            } else {
                return isBit21(mflag);
            }
        } else if(Flags.isProtected(mdel)) {
            if (bdel) {
                return isBit22(mflag);
            } else {
                return isBit23(mflag);
            }        
        }else if(Flags.isPrivate(mdel)) {
            if (bdel) {
                return isBit26(mflag);
            } else {
                return isBit27(mflag);
            }        
        } else {
            if (bdel) {
                return isBit24(mflag);
            } else {
                return isBit25(mflag);
            }            
        }
    }
    
    /**
     * Same visibility-to-pair mapping as hasVisibilityFirst, shifted down eight bits: public
     * 12/13, protected 14/15, private 18/19, otherwise 16/17.
     */
    static public boolean hasVisibilitySecond(long mflag, int mdel, boolean bdel) {
        if (Flags.isPublic(mdel)) {
            if (bdel) {
                return isBit12(mflag);
            } else {
                return isBit13(mflag);
            }
        } else if(Flags.isProtected(mdel)) {
            if (bdel) {
                return isBit14(mflag);
            } else {
                return isBit15(mflag);
            }        
        }else if(Flags.isPrivate(mdel)) {
            if (bdel) {
                return isBit18(mflag);
            } else {
                return isBit19(mflag);
            }        
        } else {
            if (bdel) {
                return isBit16(mflag);
            } else {
                return isBit17(mflag);
            }            
        }
    }
    
    /**
     * Same mapping, shifted down another eight bits: public 4/5, protected 6/7, private 10/11,
     * otherwise 8/9.
     */
    static public boolean hasVisibilityThird(long mflag, int mdel, boolean bdel) {
        if (Flags.isPublic(mdel)) {
            if (bdel) {
                return isBit4(mflag);
            } else {
                return isBit5(mflag);
            }
        } else if(Flags.isProtected(mdel)) {
            if (bdel) {
                return isBit6(mflag);
            } else {
                return isBit7(mflag);
            }        
        }else if(Flags.isPrivate(mdel)) {
            if (bdel) {
                return isBit10(mflag);
            } else {
                return isBit11(mflag);
            }        
        } else {
            if (bdel) {
                return isBit8(mflag);
            } else {
                return isBit9(mflag);
            }            
        }
    }
    
    /**
     * Each boolean independently sets or clears its own bit. The two steps touch different bits,
     * so their order does not matter and other bits pass through unchanged.
     */
    public static long setBits2And3(long flags, boolean isSet2, boolean isSet3) {
        if (isSet2) {
            flags = flags | ModifierFlags.BIT_2;
        } else {
            flags = flags & ~(ModifierFlags.BIT_2);
        }
        if (isSet3) {
            flags = flags | ModifierFlags.BIT_3;
        } else {
            flags = flags & ~(ModifierFlags.BIT_3);
        }
        return flags;
    }
    
    /**
     * Bit 0 is the lowest flag. The methods shown change it only through setBits0And1.
     */
    public static boolean isBit0(long flags) {
        if ((flags & ModifierFlags.BIT_0) != 0) {
            return true;
        }
        return false;
    } 
    
    /**
     * Example: setBits0And1(0xF, false, true) clears bit 0 and keeps bit 1, giving 0xE.
     */
    public static long setBits0And1(long flags, boolean isSet0, boolean isSet1) {
        if (isSet0) {
            flags = flags |   ModifierFlags.BIT_0;
        } else {
            flags = flags & ~(ModifierFlags.BIT_0);
        }
        if (isSet1) {
            flags = flags |   ModifierFlags.BIT_1;
        } else {
            flags = flags & ~(ModifierFlags.BIT_1);
        }
        return flags;
    }
    
    public static boolean isBit1(long flags) {
        if ((flags & ModifierFlags.BIT_1) != 0) {
            return true;
        }
        return false;
    } 
    
    /**
     * Writes the public pair that hasVisibilityThird reads. The first boolean feeds the bit it
     * tests when bdel is true.
     */
    public static long setBits4And5(long flags, boolean isSet4, boolean isSet5) {
        if (isSet4) {
            flags = flags | ModifierFlags.BIT_4;
        } else {
            flags = flags & ~(ModifierFlags.BIT_4);
        }
        if (isSet5) {
            flags = flags | ModifierFlags.BIT_5;
        } else {
            flags = flags & ~(ModifierFlags.BIT_5);
        }
        return flags;
    }    
    
    /**
     * Writes the protected pair of hasVisibilityThird.
     */
    public static long setBits6And7(long flags, boolean isSet6, boolean isSet7) {
        if (isSet6) {
            flags = flags | ModifierFlags.BIT_6;
        } else {
            flags = flags & ~(ModifierFlags.BIT_6);
        }
        if (isSet7) {
            flags = flags | ModifierFlags.BIT_7;
        } else {
            flags = flags & ~(ModifierFlags.BIT_7);
        }
        return flags;
    }  
    
    /**
     * Writes the pair hasVisibilityThird uses for modifiers that are neither public, protected nor
     * private.
     */
    public static long setBits8And9(long flags, boolean isSet8, boolean isSet9) {
        if (isSet8) {
            flags = flags | ModifierFlags.BIT_8;
        } else {
            flags = flags & ~(ModifierFlags.BIT_8);
        }
        if (isSet9) {
            flags = flags | ModifierFlags.BIT_9;
        } else {
            flags = flags & ~(ModifierFlags.BIT_9);
        }
        return flags;
    }  
    
    /**
     * Writes the private pair of hasVisibilityThird.
     */
    public static long setBits10And11(long flags, boolean isSet10, boolean isSet11) {
        if (isSet10) {
            flags = flags | ModifierFlags.BIT_10;
        } else {
            flags = flags & ~(ModifierFlags.BIT_10);
        }
        if (isSet11) {
            flags = flags | ModifierFlags.BIT_11;
        } else {
            flags = flags & ~(ModifierFlags.BIT_11);
        }
        return flags;
    }
    
    /**
     * Writes the public pair of hasVisibilitySecond.
     */
    public static long setBits12And13(long flags, boolean isSet12, boolean isSet13) {
        if (isSet12) {
            flags = flags | ModifierFlags.BIT_12;
        } else {
            flags = flags & ~(ModifierFlags.BIT_12);
        }
        if (isSet13) {
            flags = flags | ModifierFlags.BIT_13;
        } else {
            flags = flags & ~(ModifierFlags.BIT_13);
        }
        return flags;
    } 
    
    /**
     * Writes the protected pair of hasVisibilitySecond.
     */
    public static long setBits14And15(long flags, boolean isSet14, boolean isSet15) {
        if (isSet14) {
            flags = flags | ModifierFlags.BIT_14;
        } else {
            flags = flags & ~(ModifierFlags.BIT_14);
        }
        if (isSet15) {
            flags = flags | ModifierFlags.BIT_15;
        } else {
            flags = flags & ~(ModifierFlags.BIT_15);
        }
        return flags;
    }
    
    /**
     * Writes the pair hasVisibilitySecond uses for modifiers that are neither public, protected
     * nor private.
     */
    public static long setBits16And17(long flags, boolean isSet16, boolean isSet17) {
        if (isSet16) {
            flags = flags | ModifierFlags.BIT_16;
        } else {
            flags = flags & ~(ModifierFlags.BIT_16);
        }
        if (isSet17) {
            flags = flags | ModifierFlags.BIT_17;
        } else {
            flags = flags & ~(ModifierFlags.BIT_17);
        }
        return flags;
    }
    
    /**
     * Writes the private pair of hasVisibilitySecond.
     */
    public static long setBits18And19(long flags, boolean isSet18, boolean isSet19) {
        if (isSet18) {
            flags = flags | ModifierFlags.BIT_18;
        } else {
            flags = flags & ~(ModifierFlags.BIT_18);
        }
        if (isSet19) {
            flags = flags | ModifierFlags.BIT_19;
        } else {
            flags = flags & ~(ModifierFlags.BIT_19);
        }
        return flags;
    }
    
    /**
     * Writes the public pair of hasVisibilityFirst. Example: setBits20And21(0, true, false) gives
     * 0x100000. hasVisibilityFirst on that value with Flags.AccPublic returns true when bdel is
     * true and false otherwise.
     */
    public static long setBits20And21(long flags, boolean isSet20, boolean isSet21) {
        if (isSet20) {
            flags = flags | ModifierFlags.BIT_20;
        } else {
            flags = flags & ~(ModifierFlags.BIT_20);
        }
        if (isSet21) {
            flags = flags | ModifierFlags.BIT_21;
        } else {
            flags = flags & ~(ModifierFlags.BIT_21);
        }
        return flags;
    }    
    
    /**
     * Writes the protected pair of hasVisibilityFirst.
     */
    public static long setBits22And23(long flags, boolean isSet22, boolean isSet23) {
        if (isSet22) {
            flags = flags | ModifierFlags.BIT_22;
        } else {
            flags = flags & ~(ModifierFlags.BIT_22);
        }
        if (isSet23) {
            flags = flags | ModifierFlags.BIT_23;
        } else {
            flags = flags & ~(ModifierFlags.BIT_23);
        }
        return flags;
    }    
  
    /**
     * Writes the pair hasVisibilityFirst uses for modifiers that are neither public, protected nor
     * private.
     */
    public static long setBits24And25(long flags, boolean isSet24, boolean isSet25) {
        if (isSet24) {
            flags = flags | ModifierFlags.BIT_24;
        } else {
            flags = flags & ~(ModifierFlags.BIT_24);
        }
        if (isSet25) {
            flags = flags | ModifierFlags.BIT_25;
        } else {
            flags = flags & ~(ModifierFlags.BIT_25);
        }
        return flags;
    }    

    /**
     * Writes the private pair of hasVisibilityFirst, the highest pair in its band even though
     * private is tested third.
     */
    public static long setBits26And27(long flags, boolean isSet26, boolean isSet27) {
        if (isSet26) {
            flags = flags | ModifierFlags.BIT_26;
        } else {
            flags = flags & ~(ModifierFlags.BIT_26);
        }
        if (isSet27) {
            flags = flags | ModifierFlags.BIT_27;
        } else {
            flags = flags & ~(ModifierFlags.BIT_27);
        }
        return flags;
    }

}
