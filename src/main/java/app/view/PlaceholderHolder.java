package app.view;

/**
 * Adds no members of its own.
 */
public class PlaceholderHolder extends d.a.a.a.a.h.b_2 {

}
