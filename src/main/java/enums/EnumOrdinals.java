/*
 * Casts to Enum; a non-enum argument throws ClassCastException, and null throws
 * NullPointerException.
 */
package enums;

public final class EnumOrdinals {
    public static int ordinal(Object value) {
        return ((Enum) value).ordinal();
    }
}
