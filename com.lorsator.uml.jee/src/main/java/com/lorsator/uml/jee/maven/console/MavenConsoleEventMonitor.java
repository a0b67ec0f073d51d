/*
 * Reports Maven build events to an Eclipse console and keeps the outcome in static fields. Callers
 * can then query the error details, total time and memory after a run without holding the monitor
 * instance. Each new monitor resets the error flag and registers the shared console with the
 * console manager.
 */
package com.lorsator.uml.jee.maven.console;

import java.util.Date;

import org.apache.maven.monitor.event.EventMonitor;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;

public class MavenConsoleEventMonitor implements EventMonitor {
    private long                           start;
    /**
     * All monitors share this static state. isError is true only after an errorEvent that has no
     * later endEvent.
     */
    private static boolean                  error;
    private static String                   eventName1;
    private static String                   causeMessage;
    private static String                   target1;
    private static long                     totalTime = 0;
    private static MessageConsole           console = new MessageConsole( "Maven Console" , null );

    public MavenConsoleEventMonitor(){
        error = false;
        console.activate();
        ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[]{console});
    }

    public void startEvent(String eventName, String target, long timestamp) {
        // The console is cleared at the start of every event, not only the project-execute one.
        console.clearConsole();
        if ("project-execute".equals(eventName))
            start = System.currentTimeMillis();
    }

    public void endEvent(String eventName, String target, long timestamp) {
        error = false;
        long end = System.currentTimeMillis();
        // Integer division keeps whole seconds, so 2500 ms adds 2. The sum keeps growing across
        // runs.
        totalTime += (end - start) / (1000);
    }

    public static String getTotalTime(){
        return new StringBuilder("Total time: ").append(totalTime).append(" second").toString();
    }

    public static String getFinishedAt(){
        return new StringBuilder("Finished at: ").append(new Date()).toString();
    }

    public static String getMemory(){
        final long freeMem = Runtime.getRuntime().freeMemory();
        final long totalMem = Runtime.getRuntime().totalMemory();
        // Dividing by 1048576 bytes gives mebibytes, so 268435456 free bytes prints as 256M.
        return new StringBuilder("Memory ").append(freeMem / 1048576).append("M/").append(totalMem / 1048576).append("M").toString();
    }
    public void errorEvent(String eventName, String target, long timestamp, Throwable cause) {
    error = true;
    causeMessage = cause.getMessage();
    eventName1 = eventName;
    target1 = target;
    }

    public static boolean isError(){
        return MavenConsoleEventMonitor.error;
    }

    public static String getEventName1() {
        return eventName1;
    }

    public static String getCauseMessage() {
        return causeMessage;
    }

    public static String getTarget1() {
        return target1;
    }
    
    public static MessageConsole getConsole(){
        return console;
    }
}
