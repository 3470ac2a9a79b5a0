package androidx.loader.app;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Abstract base; instances come only from the static factory getInstance.
 */
public abstract class LoaderManager {
  /**
   * The owner must be both LifecycleOwner and ViewModelStoreOwner; its getViewModelStore() result
   * is passed along with it.
   */
  public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(T owner){
    return new LoaderManagerImpl(owner,owner.getViewModelStore());
  }
  /**
   * Deprecated but still abstract, so every subclass must still implement dump.
   */
  @Deprecated
  public abstract void dump(String prefix,FileDescriptor fd,PrintWriter writer,String[] args);
  public abstract void markForRedelivery();
}
