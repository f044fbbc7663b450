/*
 * A one-method factory that gives a StreamSerializer built for a given prefix size.
 */
package app.raltefen;

/**
 * Makes the serializer for a store's record format.
 */
public interface SerializerFactory<T> {
    StreamSerializer<T> create(int prefixSize);
}
