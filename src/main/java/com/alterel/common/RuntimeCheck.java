/*
 * Records once per process which role this process has and which thread is its main thread. Guards
 * then throw RuntimeException when code runs on the wrong thread or in the wrong process. Init
 * must run on the main thread before any Check call. Until then mainThread is null, so
 * CheckMainUIThread always throws and CheckNoUIThread never does.
 */
package com.alterel.common;

public class RuntimeCheck {

   /**
    * Unlike the other markers, this one has no leading colon.
    */
   public static String ALTEREL_CRASH_FEEDBACK_PROCESSNAME = "crash.feedback";
   public static String ALTEREL_SERVICE_PROCESSNAME = ":service";
   public static String ALTEREL_FLOAT_PROCESSNAME = ":float";
   public static String ALTEREL_COVER_PROCESSNAME = ":locker";
    
    /**
     * Starts false; Init or SetServiceProcess sets it in the service process.
     */
    private static boolean serviceProcess = false;
    private static boolean floatProcess = false;
    private static boolean coverProcess = false;
    private static boolean uiProcess = false;
    private static Thread mainThread = null;
    private static boolean crashProcess = false;
    
    public static void CheckMainUIThread() {
        if(Thread.currentThread() != mainThread) {
            throw new RuntimeException("Must run in UI Thread");
        }
    }
    public static void CheckNoUIThread() {
        if(Thread.currentThread() == mainThread) {
            throw new RuntimeException("Must not run in UI Thread");
        }
    }
    
    public static void CheckServiceProcess() {
        if(!serviceProcess) {
            throw new RuntimeException("Must run in Service Process");
        }
    }
    
    public static void CheckUiProcess() {
        if(!uiProcess) {
            throw new RuntimeException("Must run in UI Process");
        }
    }
    
    /**
     * Matches by substring in a fixed order, so the first marker found wins and a single call sets
     * one flag. A name containing none of the markers is treated as the UI process. A null
     * processName throws NullPointerException.
     */
    public static void Init(String processName) {
        mainThread = Thread.currentThread();
        if (processName.contains(ALTEREL_SERVICE_PROCESSNAME)) {
            serviceProcess = true;
        } else if (processName.contains(ALTEREL_FLOAT_PROCESSNAME)) {
            floatProcess = true;
        } else if (processName.contains(ALTEREL_CRASH_FEEDBACK_PROCESSNAME)) {
            crashProcess = true;
        } else if (processName.contains(ALTEREL_COVER_PROCESSNAME)) {
            coverProcess = true;
        } else {
            uiProcess = true;
        }
    }
    
    public static boolean IsCoverProcess() {
        return coverProcess;
    }   
    
    public static boolean IsCrashProcess() {
        return crashProcess;
    }
    
    public static boolean IsFloatProcess() {
        return floatProcess;
    }

    public static boolean IsServiceProcess() {
        return serviceProcess;
    }
    
    public static boolean IsUIProcess() {
        return uiProcess;
    }
    
    /**
     * Clears the UI and crash flags but leaves the float and cover flags as they were.
     */
    public static void SetServiceProcess() {
        uiProcess = false;
        serviceProcess = true;
        crashProcess = false;
    }   
}
