/*
 * Whole-file text helpers over java.nio Files; both use the platform default charset, as neither
 * the String constructor nor getBytes names one.
 */
package com.lorsator.uml.wtp.eclipse.ressources.commons;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads and writes whole text files, for the patches that AndroMDAModulesReorganisation applies.
 */
public class FileUtility {

    /**
     * Returns the whole content of the file.
     */
    public String readfile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /**
     * Replaces the content of the file with the given text.
     */
    public void write(File file, String content) throws IOException {
        // Creates or truncates the file; its folder must already exist.
        Files.write(file.toPath(), content.getBytes());
    }
}
