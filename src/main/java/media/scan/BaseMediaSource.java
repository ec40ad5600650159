package media.scan;

/**
 * Abstract base with no members of its own, so subclasses supply every method of PickerCallbacks.
 */
public abstract class BaseMediaSource implements PickerCallbacks {
}
