package c.m.a;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Hands on to androidx.loader's LoaderManager of the owner's lifecycle and ViewModelStore.
 */
class OwnerManagerImpl extends OwnerManager {
    private final LoaderManager loaderManager;

    OwnerManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        loaderManager = LoaderManager.getInstance(new Owner(owner, store));
    }

    @Override
    public void reload() {
        loaderManager.markForRedelivery();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        loaderManager.dump(prefix, fd, writer, args);
    }

    private static class Owner implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleOwner owner;
        private final ViewModelStore store;

        Owner(LifecycleOwner owner, ViewModelStore store) {
            this.owner = owner;
            this.store = store;
        }

        @Override
        public Lifecycle getLifecycle() {
            return owner.getLifecycle();
        }

        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    }
}
