/*
 * Three static helpers read a field, write a field and call a one-boolean method by name. Each
 * opens access first and turns any reflective failure into an unchecked IllegalStateException.
 */
package bottomsheet.listeners;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads, writes and calls the bottom-sheet members these listeners share with Material's
 * BottomSheetBehavior and BottomSheetDialog, which the library keeps private. Names are those of
 * the Material version on the class path.
 */
final class SheetInternals {

    private SheetInternals() {
    }

    /**
     * A primitive field comes back boxed; for example, an int comes back as an Integer.
     */
    static Object get(Object owner, String name) {
        try {
            return field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            field(owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getDeclaredMethod searches only declaringType itself, not its superclasses. An exception
     * thrown by the called method also ends up wrapped in IllegalStateException.
     */
    static void call(Object owner, Class<?> declaringType, String name, boolean argument) {
        try {
            Method method = declaringType.getDeclaredMethod(name, boolean.class);
            method.setAccessible(true);
            method.invoke(owner, argument);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks from the runtime class upwards and takes the first match, so a same-named field in a
     * subclass hides the superclass one. If no class has the field, it throws
     * NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Subclasses of the Material classes hold the field in a superclass.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
