// Stand-in for a lifecycle owner type of a library whose names were shortened; only what
// src/main/java/a/l/a/a_2.java needs to compile. Nothing in the app creates or uses it.
package androidx.lifecycle;

public interface g {
}
