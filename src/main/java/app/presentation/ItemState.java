/*
 * Builds the immutable row model of one profile document from a pending item, deriving every flag
 * and the display text once in the constructor. The text shown is the pending input when it is
 * present or while processing, and the stored content otherwise. That text can then be regrouped
 * and recased by the document's group lengths and capitalization style. The list differ uses key
 * for item identity and four fields for content equality.
 */
package app.presentation;

import java.util.Objects;

import java.util.ArrayList;
import java.util.regex.Pattern;

import app.payment3.CapitalizationType;
import app.payment3.ContentType;
import app.payment3.ProfileDocument;
import app.profile2.PendingItem;
import app.util4.CollectionUtils;

import sectionlist.Diffable;

/**
 * Presentation model of a document item.
 */
public final class ItemState implements Diffable {

    public final ContentType type;
    public final String key;
    public final String category;

    public final String displayName;
    public final String fullText;

    /**
     * True when a mandatory value is still missing.
     */
    public final boolean required;
    public final boolean hidden;
    public final boolean invalid;

    public final String formattedText;

    public ItemState(PendingItem pending) {
        ProfileDocument document = pending.document;

        this.type = document.type;
        this.key = document.code;
        this.category = document.name;

        this.displayName = document.content;
        this.fullText = pending.pattern;
        // Only non-optional documents can be required. Then it holds when nothing is stored and
        // nothing was typed, or when the typed pattern is exactly empty.
        this.required = !document.optional
            && (CollectionUtils.isEmpty(pending.document.content) && fullText == null
                || Objects.equals(pending.pattern, ""));

        this.hidden = pending.processing;
        // The regex must match the whole input, not a prefix, and it is checked only for non-empty
        // text input. A malformed document pattern makes Pattern.compile throw here.
        this.invalid = pending.wrongValue
            || type == ContentType.TEXT && CollectionUtils.isNotEmpty(fullText) && document.pattern != null
                && !Pattern.compile(document.pattern).matcher(fullText).matches();

        // While processing, the pending text is used even if null, so a hidden item with no input
        // gets a null formattedText.
        String text = hidden || fullText != null ? fullText : displayName;
        ArrayList groups = document.groups;
        CapitalizationType capitalization = document.style;
        if (CollectionUtils.isNotEmpty(text)
            && (CollectionUtils.hasItems(groups) || capitalization != null)) {
            if (!CollectionUtils.isEmpty(text)) {
                StringBuilder builder = new StringBuilder();
                int groupCount = 0;
                int itemCount = 0;
                char previous = ' ';
                // Input spaces are never copied; they only mark the next letter as a word start.
                // Example with groups [4, 4] and text "abcd efgh ij": the fifth letter starts
                // group 1 after an inserted space, and the letter after the second group ends the
                // loop, giving "abcd efgh".
                for (int i = 0; i <= text.length(); i++) {
                    if (i == text.length()) {
                        break;
                    }
                    char c = text.charAt(i);
                    if (c == ' ') {
                        previous = ' ';
                    } else {
                        // Insert a space after each group of the configured length.
                        if (CollectionUtils.hasItems(groups)
                            && ((Integer) groups.get(groupCount)).intValue() == itemCount) {
                            groupCount++;
                            // Once every group is full the loop stops, so letters beyond the sum
                            // of the group lengths are dropped.
                            if (groupCount >= groups.size()) {
                                break;
                            }
                            builder.append(' ');
                            itemCount = 0;
                        }
                        if (capitalization != null) {
                            // The style is chosen by ordinal, and ordinal 0 or any value above 3
                            // leaves the letter unchanged.
                            switch (capitalization.ordinal()) {
                                case 1:
                                    // Only the very first character is upper case.
                                    if (groupCount == 0 && itemCount == 0) {
                                        c = Character.toUpperCase(c);
                                    } else {
                                        c = Character.toLowerCase(c);
                                    }
                                    break;
                                case 2:
                                    // Upper case at the start of each word.
                                    if (previous != ' ') {
                                        c = Character.toLowerCase(c);
                                    } else {
                                        c = Character.toUpperCase(c);
                                    }
                                    break;
                                case 3:
                                    c = Character.toUpperCase(c);
                                    break;
                            }
                        }
                        builder.append(c);
                        itemCount++;
                        previous = c;
                    }
                }

                text = builder.toString();
            }
        }
        this.formattedText = text;
    }

    @Override
    public Object getPayload() {
        return this.type;
    }

    @Override
    public boolean isSameItem(Diffable o) {
        return o instanceof ItemState
            && Objects.equals(this.key, ((ItemState) o).key);
    }

    @Override
    public boolean isSameContent(Diffable d) {
        if (!(d instanceof ItemState)) {
          return false;
        }

        ItemState item = (ItemState) d;
        String name = item.displayName;

        // Only these four fields count, so a change in category, required, type or formattedText
        // alone is not reported as a content change.
        return Objects.equals(this.displayName, name)
            && Objects.equals(this.fullText, item.fullText)
            && this.hidden == item.hidden
            && this.invalid == item.invalid;
    }
}
