// Stand-in for emoji2's MetadataRepo.Node (androidx.emoji2, package-private in the served release): one node of the emoji trie, by code point.
package emoji;

import android.util.SparseArray;

import app.text.SpanStyle;

public final class ConfigFetcher {
    /** The nodes one code point further, by that code point; null while there are none. */
    public SparseArray children;
    /** The emoji that ends at this node, or null. */
    public SpanStyle data;

    public ConfigFetcher() {
    }

    public ConfigFetcher(int initialCapacity) {
        this.children = new SparseArray(initialCapacity);
    }
}
