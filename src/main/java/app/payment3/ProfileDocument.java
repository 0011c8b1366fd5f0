/*
 * Holds a profile document record under message id 145. code, name, type and optional are
 * required, and the record also has optional text, time, enum and group fields. readField decodes
 * each wire field, mapping enum codes to constants and appending group numbers to a list built on
 * first use. writeTo writes the fields back in field-number order after the id, and describe
 * prints them. copy makes a field-by-field duplicate whose group list can change without touching
 * the original, and toString uses describe with the default state instead of a logger.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class ProfileDocument implements Message2 {
    public String name;
    public ArrayList groups;
    public Boolean optional;
    public String content;
    /**
     * createdAt is a primitive long, so 0 means not set.
     */
    public long createdAt;
    public TransactionType category;
    public ContentType type;
    public CapitalizationType style;
    public String code;

    /**
     * Copies every field; groups gets a new ArrayList holding the same Integer values, so adding
     * to or removing from the copy's list leaves the original's list unchanged, while strings and
     * enum constants are shared.
     */
    public final ProfileDocument copy() {
        ProfileDocument copy = new ProfileDocument();
        copy.code = code;
        copy.name = name;
        copy.type = type;
        copy.optional = optional;
        copy.content = content;
        copy.createdAt = createdAt;
        copy.deletedAt = deletedAt;
        copy.pattern = pattern;
        copy.category = category;
        copy.style = style;
        // A null groups list stays null in the copy instead of becoming empty.
        if (groups != null) {
            copy.groups = new ArrayList(groups);
        }
        return copy;
    }

    /**
     * deletedAt follows the same zero-means-absent rule as createdAt; a record read without field
     * 8 keeps 0 and writes nothing for it.
     */
    public long deletedAt;
    public String pattern;
    @Override
    public boolean isComplete() {
        // type is null both when field 4 is missing and when its code is neither 1 nor 2, so
        // either case fails here.
        return code != null && name != null && type != null && optional != null;
    }

    @Override
    public int getId() {
        return 145;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel request)
            throws MessageException {
        MessageSupport.mergeFrom(this, input, request);
    }

    @Override
    public MessageBuilder encode(MessageBuilder output) {
        MessageSupport.encode(this, output);
        return output;
    }

    @Override
    public void writeTo(MessageWriter output, boolean log, Class<?> messageClass) throws IOException {
        if (messageClass != null && !messageClass.equals(ProfileDocument.class)) {
            throw new RuntimeException(ProfileDocument.class + " does not extends " + messageClass);
        }
        output.writeInt32(1, 145);
        if (messageClass == null || messageClass.equals(ProfileDocument.class)) {
            messageClass = null;
        }
        if (messageClass == null) {
            if (code != null) {
                output.writeString(2, code);
            } else throw new MissingFieldException("ProfileDocument", "code");
            if (name != null) {
                output.writeString(3, name);
            } else throw new MissingFieldException("ProfileDocument", "name");
            if (type != null) {
                output.writeEnum(4, type.code);
            } else throw new MissingFieldException("ProfileDocument", "type");
            if (optional != null) {
                output.writeBool(5, optional);
            } else throw new MissingFieldException("ProfileDocument", "optional");
            if (content != null) {
                output.writeString(6, content);
            }
            // A createdAt of 0 is never sent, so after a round trip a real value of 0 cannot be
            // told apart from an unset one.
            if (createdAt != 0L) {
                output.writeInt64(7, createdAt);
            }
            if (deletedAt != 0L) {
                output.writeInt64(8, deletedAt);
            }
            if (pattern != null) {
                output.writeString(9, pattern);
            }
            if (category != null) {
                output.writeEnum(10, category.code);
            }
            if (style != null) {
                output.writeEnum(11, style.code);
            }
            // Null entries in groups are skipped, so only non-null numbers go out, each as one
            // field-12 value.
            if (groups != null) {
                for (Integer group : (ArrayList<Integer>) groups) {
                    if (group != null) {
                        output.writeInt32(12, group);
                    }
                }
            }
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("ProfileDocument{");
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            TextFieldPrinter format = new TextFieldPrinter(output, state);
            format.printString(2, "code*", code);
            format.printString(3, "name*", name);
            format.printValue(type, 4, "type*");
            format.printValue(optional, 5, "optional*");
            format.printString(6, "content", content);
            format.printValue(createdAt, 7, "createdAt");
            format.printValue(deletedAt, 8, "deletedAt");
            format.printString(9, "pattern", pattern);
            format.printValue(category, 10, "category");
            format.printValue(style, 11, "style");
            format.printRepeated(12, "groups", groups);
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int field)
            throws IOException {
        switch (field) {
            case 2:
                code = input.readString();
                return true;
            case 3:
                name = input.readString();
                return true;
            case 4:
                // Only codes 1 and 2 are known content types; a code of 0 or 3 leaves type null
                // and the record incomplete.
                type = (switch (input.readInt32()) {
                    case 1 -> ContentType.IMAGE;
                    case 2 -> ContentType.TEXT;
                    default -> null;
                });
                return true;
            case 5:
                optional = input.readBool();
                return true;
            case 6:
                content = input.readString();
                return true;
            case 7:
                createdAt = input.readInt64();
                return true;
            case 8:
                deletedAt = input.readInt64();
                return true;
            case 9:
                pattern = input.readString();
                return true;
            case 10:
                // Category codes start at 2; a code of 1 or anything above 4 becomes null.
                category = (switch (input.readInt32()) {
                    case 2 -> TransactionType.PAYOUT;
                    case 3 -> TransactionType.RECEIPT;
                    case 4 -> TransactionType.PAYMENT;
                    default -> null;
                });
                return true;
            case 11:
                // Codes 1 to 4 map to the four capitalization styles; any other code becomes null.
                style = (switch (input.readInt32()) {
                    case 1 -> CapitalizationType.NORMAL;
                    case 2 -> CapitalizationType.CAPITALIZE_SENTENCE;
                    case 3 -> CapitalizationType.CAPITALIZE_WORDS;
                    case 4 -> CapitalizationType.CAPITALIZE_ALL;
                    default -> null;
                });
                return true;
            case 12:
                if (groups == null) {
                    groups = new ArrayList();
                }
                // Each field-12 value is appended, so groups read as 5, 5, 7 keeps all three in
                // that order.
                groups.add(Integer.valueOf(input.readInt32()));
                return true;
            default:
                return false;
        }
    }

    @Override public String toString() {
        // Builds the text directly from describe with StateProvider.DEFAULT instead of going
        // through Logger.
        int flags = MessageSupport.flags;
        MessageBuilder output = new MessageBuilder();
        describe(output, StateProvider.DEFAULT);
        return output.toString();
    }
}
