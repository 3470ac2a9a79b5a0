// Stand-in for a view-model store owner type of a library whose names were shortened; only what
// src/main/java/a/l/a/a_2.java calls. Nothing in the app creates or uses it.
package androidx.lifecycle;

public interface t {
  Object m();
}
