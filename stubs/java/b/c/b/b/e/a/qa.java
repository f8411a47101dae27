package b.c.b.b.e.a;

/**
 * Ad service stand-in: the mediation adapter handed to a loader builder; it holds nothing.
 */
public class qa {
}
