/*
 * A LayoutInflater that resolves tag names without a package by trying android.widget.,
 * android.webkit. and then android.app. before the base class lookup. cloneInContext returns
 * another instance of this class, so clones keep the same lookup.
 */
package inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class CustomLayoutInflater
        extends LayoutInflater {
    public static final String[] prefixes;

    static {
        prefixes = new String[]{"android.widget.", "android.webkit.", "android.app."};
    }

    public CustomLayoutInflater(Context context) {

        super(context);
    }

    public CustomLayoutInflater(Context context, int ignored) {

        super(context);
    }

    @Override
    public final LayoutInflater cloneInContext(Context context) {
        // The int argument is ignored; both constructors only pass the context to the superclass.
        return new CustomLayoutInflater(context, 0);
    }

    // Tries each framework package prefix before falling back to the default lookup.
    @Override
    public final View onCreateView(String str, AttributeSet attributeset) throws ClassNotFoundException {
        for (int i = 0; i < prefixes.length; i++) {
            try {
                View view = createView(str, prefixes[i], attributeset);
                // A null result moves on to the next prefix, just as a missing class does.
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
            }
        }

        // If no prefix yields a view, for example for tag "Foo", the base lookup decides and may
        // itself throw ClassNotFoundException.
        return super.onCreateView(str, attributeset);
    }

}
