package c.m.a;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class OwnerManager {
    public static <T extends LifecycleOwner & ViewModelStoreOwner> OwnerManager create(T owner) {
        // The owner must satisfy both bounds, LifecycleOwner and ViewModelStoreOwner, because it supplies both constructor
        // arguments.
        return new OwnerManagerImpl(owner, owner.getViewModelStore());
    }

    public abstract void reload();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
