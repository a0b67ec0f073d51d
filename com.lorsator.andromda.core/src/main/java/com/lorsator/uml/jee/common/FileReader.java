/*
 * Reads all of a file's bytes in one call and decodes them with the platform default charset.
 */
package com.lorsator.uml.jee.common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a text file, such as the log of a Maven run, into one string.
 */
public class FileReader {

	public String readFile(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}
}
