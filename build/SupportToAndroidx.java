/*
 * Rewrites every .class file under the directory given as the first argument whose constant pool
 * mentions a name in NAMES. main walks the tree and hands each file's bytes to rewrite. rewrite
 * copies the header and the pool entry by entry, changes names inside UTF-8 constants, and returns
 * null when nothing changed. Only changed files are written back, in place.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/** Rewrites the android.support class names in compiled classes to their AndroidX names (constant pool only). */
public class SupportToAndroidx {
    /**
     * Pairs are applied in order as substring replacements, so descriptors such as
     * Landroid/support/v4/app/Fragment; change too. Each new name is shorter
     * (android/support/v4/app/ is 23 chars, its replacements 18 or 22), so a rewritten constant
     * never grows past writeUTF's limit.
     */
    static final String[][] NAMES = {
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        // A missing path, or one that is not a directory, ends the run quietly with nothing done.
        if (!Files.isDirectory(root)) return;
        try (var files = Files.walk(root)) {
            // Looping over the iterator instead of using forEach lets the IOException from reading
            // or writing escape main. The first failure stops the run, and files handled before it
            // stay rewritten.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p), out = rewrite(in);
                if (out != null) Files.write(p, out);
            }
        }
    }

    /**
     * Pool entries are referred to by index, not by offset, so a UTF-8 constant may change length
     * while everything after the pool is copied byte for byte.
     */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    // Tag 1 is a UTF-8 constant. readUTF and writeUTF use the same length-prefixed
                    // modified UTF-8 that class files use.
                    String s = in.readUTF(), r = s;
                    for (String[] n : NAMES) r = r.replace(n[0], n[1]);
                    changed |= !r.equals(s);
                    out.writeUTF(r);
                }
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and double constants take two pool slots. One at index 4 fills slots 4 and
                // 5, and the next entry read is index 6.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // These entries hold two two-byte indexes, copied together as one int.
                case 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // An unknown tag leaves the rest of the pool unreadable, so the run stops here.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the stream is only needed when the result will be written.
        if (!changed) return null;
        in.transferTo(out);
        return bytes.toByteArray();
    }
}
