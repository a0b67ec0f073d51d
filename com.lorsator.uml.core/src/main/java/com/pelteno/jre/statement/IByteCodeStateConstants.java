package com.pelteno.jre.statement;

/**
 * This class only assembles the useful constants for byte code decoding.
 */
public interface IByteCodeStateConstants {
    /**
     * Zero, the same value as IStatement.NONE.
     */
    int NONE = 0;
}
