/*
 * Ordinal order does not follow the names: VERY_LOW sits between DEFAULT and HIGHEST.
 */
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
