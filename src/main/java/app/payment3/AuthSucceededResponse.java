/*
 * Message 131 carries the outcome of a successful authorization: a required resume mode and
 * session, plus optional user, profile, company, document, account and nested message data. write
 * emits a header and then each non-null field under its tag in ascending tag order, and throws
 * MissingFieldException when result or sessionId is null. readField is the reverse, one tag per
 * call, and collects repeated tag-12 documents into a list. isValid, write and print (through the
 * * suffix on names) treat the same two fields as required. print and toString both render the
 * message as text.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * [Tag131]
 * System sends this message on successful authorization attempt.
 */
public final class AuthSucceededResponse implements Message2 {
    /**
     * Tag 1; optional, so write skips it when null and isValid ignores it.
     */
    public EntityId authPermitId;

    /**
     * [Tag2]
     */
    public ResumeMode result;

    /**
     * [Tag4]
     * Session ID.
     */
    public EntityId sessionId;

    /**
     * [Tag5]
     * Information about the {@link User}.
     */
    public User user;

    /**
     * [Tag6]
     * Optional extra message.
     */
    public Message2 extra;

    /**
     * [Tag7]
     * Optional configuration message.
     */
    public Message2 config;

    /**
     * [Tag8]
     */
    public ProfileProperties properties;

    /**
     * [Tag9]
     */
    public AccountStatus profileState;

    /**
     * [Tag10]
     * Profile ID.
     */
    public EntityId profileId;

    /**
     * [Tag11]
     * Company ID.
     */
    public EntityId companyId;

    /**
     * [Tag12]
     * Documents.
     */
    public ArrayList documents;

    /**
     * [Tag13]
     * Optional account info.
     */
    public AccountInfo account;

    /**
     * [Tag14]
     */
    public ProfileRestriction restriction;

    /**
     * Only result and sessionId are required, and they are the same two fields that write refuses
     * to omit; every other field may be null.
     */
    @Override
    public final boolean isValid() {
        return this.result != null && this.sessionId != null;
    }

    /**
     * Message ID 131, the same number write passes as the header's second argument.
     */
    @Override
    public final int getId() {
        return 131;
    }

    /**
     * Parsing is handed to MessageSupport.read with this instance; the decoding for each tag is in
     * readField.
     */
    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    /**
     * Returns the builder it was given, so calls can be chained.
     */
    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    /**
     * type must be null or this class; anything else throws a RuntimeException before a byte is
     * written. typed decides whether each EntityId, ProfileDocument, AccountInfo and
     * ProfileRestriction field is written with its class or with null.
     */
    @Override
    public final void write(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = AuthSucceededResponse.class;
        if (type != null && !type.equals(messageClass)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(messageClass), " does not extends ", String.valueOf(type)));
        } else {
            // The header goes out before any required-field check, so a MissingFieldException for
            // result or sessionId leaves the header, and possibly tag 1 or tag 2, already in the
            // writer.
            writer.writeHeader(1, 131);
            // own fields are written only when no other class is requested
            if ((type == null || !type.equals(messageClass)) ? type == null : true) {
                // The check above already threw for any other type, so type here is either null or
                // this class, and the guard lets both through.
                EntityId permitId = this.authPermitId;
                Class fieldClass;
                if (permitId != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(1, typed, fieldClass, permitId);
                }

                ResumeMode mode = this.result;
                if (mode != null) {
                    // The enum's code is written, not its ordinal: CONTINUE goes out as 1 and
                    // RESET as 2, the same values that readField maps back for tag 2.
                    writer.writeInt(2, mode.code);
                } else {
                    throw new MissingFieldException("AuthSucceededResponse", "result");
                }

                EntityId session = this.sessionId;
                if (session != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(4, typed, fieldClass, session);
                } else {
                    throw new MissingFieldException("AuthSucceededResponse", "sessionId");
                }

                User currentUser = this.user;
                if (currentUser != null) {
                    // User, ProfileProperties, extra and config are always written with a null
                    // class, whatever typed is.
                    writer.writeMessage(5, typed, null, currentUser);
                }

                Message2 nested = this.extra;
                if (nested != null) {
                    if (typed) {
                        int flags = MessageSupport.flags;
                    }
                    // extra and config are declared as plain Message2, so any message type can be
                    // nested here, and readField stores whatever readMessage returns without a
                    // cast.
                    writer.writeMessage(6, typed, null, nested);
                }

                nested = this.config;
                if (nested != null) {
                    if (typed) {
                        int flags = MessageSupport.flags;
                    }
                    writer.writeMessage(7, typed, null, nested);
                }

                ProfileProperties profileProperties = this.properties;
                if (profileProperties != null) {
                    writer.writeMessage(8, typed, null, profileProperties);
                }

                AccountStatus status = this.profileState;
                if (status != null) {
                    // AccountStatus.code is written as an int, and readField decodes only -4
                    // through 2, so a code outside that range would read back as null.
                    writer.writeInt(9, status.code);
                }

                EntityId id = this.profileId;
                if (id != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(10, typed, fieldClass, id);
                }

                id = this.companyId;
                if (id != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(11, typed, fieldClass, id);
                }

                // Tag 12 is repeated once per document, in list order, and an empty list writes
                // nothing, the same as null. For example, three documents produce three tag-12
                // messages. An element that is not a ProfileDocument throws ClassCastException
                // partway through the write.
                ArrayList list = this.documents;
                if (list != null) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        ProfileDocument document = (ProfileDocument) next;
                        Class documentClass;
                        if (typed) {
                            documentClass = ProfileDocument.class;
                        } else {
                            documentClass = null;
                        }

                        writer.writeMessage(12, typed, documentClass, document);
                    }
                }

                AccountInfo accountInfo = this.account;
                if (accountInfo != null) {
                    if (typed) {
                        fieldClass = AccountInfo.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(13, typed, fieldClass, accountInfo);
                }

                ProfileRestriction profileRestriction = this.restriction;
                if (profileRestriction != null) {
                    Class restrictionClass = ProfileRestriction.class;
                    if (typed) {
                        fieldClass = restrictionClass;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(14, typed, fieldClass, profileRestriction);
                }
            }

        }
    }

    /**
     * Fields print in tag order under their names, and a trailing * marks the required result and
     * sessionId. When state.isReady() is true, only the class name followed by "..}" is written.
     */
    @Override
    public final void print(MessageBuilder builder, StateProvider state) {
        builder.writeText("AuthSucceededResponse{");
        String text;
        if (state.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printField(1, "authPermitId", this.authPermitId);
            printer.printValue(this.result, 2, "result*");
            printer.printField(4, "sessionId*", this.sessionId);
            printer.printField(5, "user", this.user);
            printer.printField(6, "extra", this.extra);
            printer.printField(7, "config", this.config);
            printer.printField(8, "properties", this.properties);
            printer.printValue(this.profileState, 9, "profileState");
            printer.printField(10, "profileId", this.profileId);
            printer.printField(11, "companyId", this.companyId);
            printer.printList(12, "documents", this.documents);
            printer.printField(13, "account", this.account);
            printer.printField(14, "restriction", this.restriction);
            text = "}";
        }

        builder.writeText(text);
    }

    /**
     * Decodes one field for the given tag and returns true. Tag 3 and any undefined tag return
     * false. A repeated singular tag overwrites the earlier value, and each cast throws
     * ClassCastException if readMessage returns a different type.
     */
    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int tag) throws MessageException {
        AccountStatus status = null;
        ResumeMode mode;
        int value;
        switch (tag) {
            case 1:
                this.authPermitId = (EntityId) reader.readMessage(context);
                return true;
            case 2:
                // Wire value 1 becomes CONTINUE and 2 becomes RESET. Any other value sets result
                // to null, which then fails isValid instead of throwing here.
                value = reader.readInt();
                if (value != 1) {
                    if (value != 2) {
                        mode = null;
                    } else {
                        mode = ResumeMode.RESET;
                    }
                } else {
                    mode = ResumeMode.CONTINUE;
                }

                this.result = mode;
                return true;
            // Tag 3 has no field in this message and is handled exactly like an unknown tag.
            case 3:
            default:
                return false;
            case 4:
                this.sessionId = (EntityId) reader.readMessage(context);
                return true;
            case 5:
                this.user = (User) reader.readMessage(context);
                return true;
            case 6:
                this.extra = reader.readMessage(context);
                return true;
            case 7:
                this.config = reader.readMessage(context);
                return true;
            case 8:
                this.properties = (ProfileProperties) reader.readMessage(context);
                return true;
            case 9:
                // Values -4 through 2 map to AccountStatus constants. An unknown value such as 7
                // leaves status null, so it clears any profileState read earlier.
                value = reader.readInt();
                switch (value) {
                    case -4:
                        status = AccountStatus.CLOSE_REQUESTED;
                        break;
                    case -3:
                        status = AccountStatus.MIGRATED;
                        break;
                    case -2:
                        status = AccountStatus.CLOSED;
                        break;
                    case -1:
                        status = AccountStatus.SUSPENDED;
                        break;
                    case 0:
                        status = AccountStatus.INVITED;
                        break;
                    case 1:
                        status = AccountStatus.NOT_ACTIVATED;
                        break;
                    case 2:
                        status = AccountStatus.ACTIVE;
                        break;
                    default:
                        break;
                }

                this.profileState = status;
                return true;
            case 10:
                this.profileId = (EntityId) reader.readMessage(context);
                return true;
            case 11:
                this.companyId = (EntityId) reader.readMessage(context);
                return true;
            case 12:
                // The list is created on the first tag-12 entry, so documents stays null when none
                // arrive; each later entry is appended in arrival order.
                if (this.documents == null) {
                    this.documents = new ArrayList();
                }

                this.documents.add((ProfileDocument) reader.readMessage(context));
                return true;
            case 13:
                this.account = (AccountInfo) reader.readMessage(context);
                return true;
            case 14:
                this.restriction = (ProfileRestriction) reader.readMessage(context);
                return true;
        }
    }

    /**
     * The text comes from Logger.format over a TypedMessageWriter that wraps this message, not
     * from a direct call to print.
     */
    @Override
    public final String toString() {
        // The number 3 is passed as-is to TypedMessageWriter.
        TypedMessageWriter function = new TypedMessageWriter(this, 3);
        int flags = MessageSupport.flags;
        return Logger.format(function);
    }
}
