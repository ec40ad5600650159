package media.scan;

/**
 * Abstract base with no members of its own, so subclasses supply every method of b_2.
 */
public abstract class BaseMediaSource implements b_2 {
}
