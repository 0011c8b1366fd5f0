// Stand-in for emoji2's EmojiProcessor.ProcessorSm (androidx.emoji2, package-private in the served release): the state of a walk down the emoji trie.
package emoji;

import java.util.Arrays;

public final class MatchState {
    /** Not inside a possible emoji. */
    public static final int STATE_DEFAULT = 1;
    /** Walking the trie. */
    public static final int STATE_WALKING = 2;

    public int state = STATE_DEFAULT;
    public final ConfigFetcher root;
    public ConfigFetcher node;
    public ConfigFetcher matchedNode;
    public int lastCodePoint;
    public int depth;
    public final boolean useEmojiAsDefaultStyle;
    public final int[] emojiAsDefaultStyleExceptions;

    public MatchState(ConfigFetcher root, boolean useEmojiAsDefaultStyle, int[] emojiAsDefaultStyleExceptions) {
        this.root = root;
        this.node = root;
        this.useEmojiAsDefaultStyle = useEmojiAsDefaultStyle;
        this.emojiAsDefaultStyleExceptions = emojiAsDefaultStyleExceptions;
    }

    /** Back to the root, out of any match. */
    public int reset() {
        state = STATE_DEFAULT;
        node = root;
        depth = 0;
        return STATE_DEFAULT;
    }

    /**
     * Whether a one-code-point match is drawn as an emoji: the emoji is so by default, it was
     * followed by the emoji variation selector (U+FE0F), or emoji style is the default and the
     * code point isn't an exception.
     */
    public boolean isStandalone() {
        if (node.data.isDefaultEmoji()) {
            return true;
        }
        if (lastCodePoint == 0xFE0F) {
            return true;
        }
        if (useEmojiAsDefaultStyle) {
            if (emojiAsDefaultStyleExceptions == null) {
                return true;
            }
            int codePoint = node.data.getCodepointAt(0);
            if (Arrays.binarySearch(emojiAsDefaultStyleExceptions, codePoint) < 0) {
                return true;
            }
        }
        return false;
    }
}
