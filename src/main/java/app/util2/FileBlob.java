package app.util2;

/**
 * A file attached to a report: its name and its raw contents.
 */
public final class FileBlob {
    public final String filename;
    public final byte[] contents;

    public FileBlob(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
