package com.pelteno.jre;

import java.io.IOException;

import org.eclipse.jdt.core.IClassFile;

/**
 * Gives the class file and its raw bytecode for loading a classifier.
 */
public interface IClassContentProvider {
	/**
	 * @return the class file 
	 */
	public IClassFile getClassfile();
	
	/**
	 * @return the bytecode content of the class file
	 */
	public byte[] getBytecodes() throws IOException;
}
