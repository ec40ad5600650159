package app.bririza.callbacks;

/**
 * Static flag shared across the whole process and reset only when the process restarts.
 */
public class SharedFlags {
    public static Boolean rtl = false;
}
