package it.mtv.misc;

/**
 * This class does nothing.
 */
public final class Placeholder {
}
