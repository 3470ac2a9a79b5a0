package a.l.a;

import androidx.lifecycle.g;
import androidx.lifecycle.t;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Abstract base; instances come only from the static factory b.
 */
public abstract class a_2 {
  /**
   * The owner must be both g and t; its m() result is passed along with it.
   */
  public static <T extends g & t> a_2 b(T owner){
    return new b_2(owner,owner.m());
  }
  @Deprecated
  public abstract void a(String prefix,FileDescriptor fd,PrintWriter writer,String[] args);
  public abstract void c();
}
