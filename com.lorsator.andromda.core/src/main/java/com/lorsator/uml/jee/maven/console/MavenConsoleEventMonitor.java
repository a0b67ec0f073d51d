/*
 * Reports Maven build events to one Eclipse message console and keeps build timing and error
 * details in static fields that every instance shares. The constructor resets the error flag and
 * registers the console. startEvent clears the console and, for "project-execute", notes the start
 * time. endEvent adds the elapsed seconds to a running total, and errorEvent stores the failure.
 * Static getters let other code read the console, total time, memory usage and error details.
 */
package com.lorsator.uml.jee.maven.console;

import java.util.Date;

import org.apache.maven.monitor.event.EventMonitor;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;

public class MavenConsoleEventMonitor implements EventMonitor {

    /**
     * Per-instance start time in milliseconds, set only when a "project-execute" event starts.
     */
    private long startTime;
    
    /**
     * Whole seconds summed over every endEvent of every instance; nothing shown here resets it.
     */
    private static long totalSeconds = 0;

    private static boolean hasError;

    private static String errorSource;

    private static String errorMessage;

    private static String errorTask;

    /**
     * One console shared by all monitors, so each new monitor registers this same console again
     * rather than a new one.
     */
    private static MessageConsole console = new MessageConsole(
            "Maven Console", null);

    /**
     * Constructor. Need to set up things in the eclipse console.
     */
    public MavenConsoleEventMonitor() {
        hasError = false;
        //------------------------------------------
        //    CONSOLE
        //------------------------------------------
        console.activate(); // set the focus on console
        //------------------------------------------
        //    SHOW CONSOLE
        //------------------------------------------
        ConsolePlugin.getDefault().getConsoleManager().addConsoles(
                new IConsole[] { console });
    }

    /**
     * 
     * @see org.apache.maven.monitor.event.EventMonitor#startEvent(java.lang.String,
     *      java.lang.String, long)
     */
    public void startEvent(String eventName, String target, long timestamp) {
        // Every start event wipes the console, so only output written after the latest start
        // remains visible.
        console.clearConsole();
        if ("project-execute".equals(eventName)) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 
     * @see org.apache.maven.monitor.event.EventMonitor#endEvent(java.lang.String,
     *      java.lang.String, long)
     */
    public void endEvent(String eventName, String target, long timestamp) {
        // Clears any error recorded by errorEvent, so hasError must be read before the event ends.
        hasError = false;
        // Integer division drops partial seconds: an elapsed 2,500 ms adds 2.
        totalSeconds = totalSeconds
                + ((System.currentTimeMillis() - startTime) / 1000);
    }

    public static String getTotalTime() {
        return "Total time: " + totalSeconds + " second";
    }

    public static String getFinishedAt() {
        return "Finished at: " + new Date();
    }

    public static String getMemoryUsage() {
        // Bytes are divided down to whole mebibytes with truncation, e.g. 3,145,727 bytes gives 2.
        long memoryFree = Runtime.getRuntime().freeMemory() / (1024L * 1024L);
        long memoryTotal = Runtime.getRuntime().totalMemory() / (1024L * 1024L);
        return "Memory " + memoryFree + "M/" + memoryTotal + "M";
    }

    /**
     * 
     * @see org.apache.maven.monitor.event.EventMonitor#errorEvent(java.lang.String,
     *      java.lang.String, long, java.lang.Throwable)
     */
    public void errorEvent(String eventName, String target, long timestamp,
            Throwable cause) {
        hasError = true;
        errorMessage = cause.getMessage();
        errorSource = eventName;
        errorTask = target;
    }

    /**
     * @return the hasError
     */
    public static boolean hasError() {
        return hasError;
    }

    /**
     * @return the errorSource
     */
    public static String getErrorSource() {
        return errorSource;
    }

    /**
     * @return the errorMessage
     */
    public static String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @return the errorTask
     */
    public static String getErrorTask() {
        return errorTask;
    }


    public static MessageConsole getConsole() {
        return console;
    }
}
