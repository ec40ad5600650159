package app.bririza.callbacks;

/**
 * Whether the hashtag screens use right-to-left layouts: shared across the whole process and reset
 * only when the process restarts.
 */
public class SharedFlags {
    public static Boolean rtl = false;
}
