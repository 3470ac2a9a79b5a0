// Stand-in for the concrete class that LoaderManager.getInstance(...) creates; it only lets
// LoaderManager compile. Nothing in the app creates it.
package androidx.loader.app;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class LoaderManagerImpl extends LoaderManager {
  LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
  }

  /**
   * Writes nothing, unlike the real class, which dumps its loaders.
   */
  @Override
  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
  }

  @Override
  public void markForRedelivery() {
  }
}
