/*
 * Listens to Maven transfer events. It prints one line when a download starts, one when it
 * completes with its size in kilobytes, and one on error. Each line goes through a new message
 * stream of the shared Maven console. The byte count lives in one field that is reset on
 * initiation and summed on each progress event, so overlapping transfers would mix their totals.
 */
package com.lorsator.uml.jee.maven.console;

import org.apache.maven.wagon.events.TransferEvent;
import org.apache.maven.wagon.events.TransferListener;
import org.eclipse.ui.console.MessageConsoleStream;

/**
 * Writes the downloads of a Maven run to the Maven console that MavenConsoleEventMonitor shows.
 */
public class MavenConsoleTransferMonitor implements TransferListener {

    private long transferred;

    /**
     * Asks the console for a new stream on every call rather than keeping one.
     */
    private MessageConsoleStream stream() {
        return MavenConsoleEventMonitor.getConsole().newMessageStream();
    }

    public void transferInitiated(TransferEvent event) {
        transferred = 0;
    }

    public void transferStarted(TransferEvent event) {
        stream().println("Downloading: " + event.getResource().getName());
    }

    public void transferProgress(TransferEvent event, byte[] buffer, int length) {
        transferred += length;
    }

    public void transferCompleted(TransferEvent event) {
        // Integer division floors the size: 1536 bytes show as 1K, and anything under 1024 bytes
        // shows as 0K.
        stream().println("Downloaded: " + event.getResource().getName() + " (" + (transferred / 1024) + "K)");
    }

    public void transferError(TransferEvent event) {
        stream().println("[ERROR] " + event.getResource().getName() + ": " + event.getException().getMessage());
    }

    public void debug(String message) {
        stream().println(message);
    }
}
