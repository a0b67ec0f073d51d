/*
 * Exists only so that code which writes licence maps has a type to call; save always fails, so
 * nothing reaches disk.
 */
package com.lorsator.uml.diagram;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a licence map to a licence file. The encoded, checksummed files that LicenseLoader reads
 * are made by the licence issuer, not by this build: save refuses, so no licence file is written
 * here and LicenseLoader goes on with the map it has (see LicenseLoader.saveLicense).
 */
public class LicenseWriter {

	public LicenseWriter(Map map) {
	}

	public void save(String path) throws IOException {
		// Always throws, with the path in the message, so a caller must catch IOException to go
		// on.
		throw new IOException("licence files are not written by this build: " + path);
	}
}
