// Stand-in for the concrete class that a.l.a.a_2.b(...) creates, in a library whose names were
// shortened; it only lets a_2 compile. Nothing in the app creates it.
package a.l.a;

import java.io.FileDescriptor;
import java.io.PrintWriter;

class b_2 extends a_2 {
  b_2(androidx.lifecycle.g owner, Object store) {
  }

  @Override
  public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
  }

  @Override
  public void c() {
  }
}
