package app.core2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialization of objects kept as BLOBs in the database (the cart's add-on lists).
 */
public class StringUtils {

    /**
     * The object's serialized bytes; null for a null object or when it cannot be written.
     */
    public static byte[] serialize(Serializable object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            AppLog.logException(e);
            return null;
        }
    }

    /**
     * The object read back from bytes written by serialize; null for null or empty bytes, or
     * when they cannot be read.
     */
    public static Object deserialize(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            AppLog.logException(e);
            return null;
        }
    }
}
