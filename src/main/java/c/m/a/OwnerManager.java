package c.m.a;

import androidx.lifecycle.i;
import androidx.lifecycle.y;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class OwnerManager {
    public static <T extends i & y> OwnerManager create(T owner) {
        // The owner must satisfy both bounds, i and y, because it supplies both constructor
        // arguments.
        return new OwnerManagerImpl(owner, owner.y());
    }

    public abstract void reload();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
