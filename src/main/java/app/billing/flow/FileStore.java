/*
 * Persists records in one append-only file. add writes a record at the end, readAll decodes
 * records from the start until the stream is exhausted, and remove drops records from the front by
 * rewriting the rest. Every method locks the store, and remove keeps that lock across its own
 * readAll and add calls.
 */
package app.billing.flow;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.raltefen.SerializerFactory;
import app.raltefen.StreamSerializer;

/**
 * A file of records, written one after another in the record format of the store's version.
 */
public final class FileStore {
    public final File file;
    public final String prefix;
    public final int version;
    public final StreamSerializer serializer;

    public FileStore(File file, String prefix, int version, SerializerFactory factory) {
        this.file = file;
        this.prefix = prefix;
        this.version = version;
        // The serializer is fixed per store, so every record in the file is written and read with
        // the one version given here.
        this.serializer = factory.create(version);
    }

    public synchronized void add(Object record) throws IOException {
        FileOutputStream stream = new FileOutputStream(file, true);
        try {
            serializer.write(stream, record);
        } finally {
            stream.close();
        }
    }

    public synchronized List<Object> readAll() throws IOException {
        List<Object> records = new ArrayList<>();
        if (!file.exists()) {
            return records;
        }
        InputStream stream = new BufferedInputStream(new FileInputStream(file));
        try {
            while (stream.available() > 0) {
                Object record = serializer.read(stream);
                if (record != null) {
                    records.add(record);
                }
            }
        } finally {
            stream.close();
        }
        return records;
    }

    /**
     * Removes the first count records, keeping any added after them.
     */
    public synchronized void remove(int count) throws IOException {
        List<Object> records = readAll();
        file.delete();
        // With five records, remove(2) re-adds the last three. remove(9) clamps to five, so the
        // file is deleted and no new one is written.
        for (Object record : records.subList(Math.min(count, records.size()), records.size())) {
            add(record);
        }
    }
}
