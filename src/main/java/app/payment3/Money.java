/*
 * Serializes and parses an amount with a currency and an optional formatted text. This class is
 * not final, and writeTo is split into a type-id step and a public writeFields step. writeTo
 * writes id 40 as field 1, and writeFields then writes the amount, the currency code and any
 * formatted text. parseField reads fields 2 to 4 back. Both the copy constructor and copy() copy
 * all three members.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;

public class Money implements Message2 {
    /**
     * Boxed so that a missing amount is null: isInitialized reports false, and writeFields throws
     * MissingFieldException.
     */
    @NonNull
    public Long amount;
    @NonNull
    public Currency2 currency;
    @Nullable
    public String formattedName;

    public Money() {
    }

    public Money(@NonNull Long amount, @NonNull Currency2 currency) {
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * Copies the same three members as copy(), but a subclass constructor calling it keeps its own
     * runtime type.
     */
    public Money(Money money) {
        this.amount = money.amount;
        this.currency = money.currency;
        this.formattedName = money.formattedName;
    }

    /**
     * Always returns a plain Money, even when called on an instance of a subclass.
     */
    public Money copy() {
        Money _copy = new Money();
        _copy.amount = this.amount;
        _copy.currency = this.currency;
        _copy.formattedName = this.formattedName;
        return _copy;
    }

    @Override
    public boolean isInitialized() {
        return this.amount != null
                && this.currency != null;
    }

    @Override
    public int getId() {
        return Money.ID;
    }

    @Override
    public void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        if (as_class != null && !as_class.equals(Money.class)) {
            // getClass() names the runtime class in the message, so a subclass instance reports
            // its own name.
            throw new RuntimeException(getClass() + " does not extends " + as_class);
        }

        // The id goes out before any required-field check in writeFields.
        msg_writer.writeInt32(1, Money.ID);
        writeFields(msg_writer, strict_types, as_class);
    }

    public void writeFields(
            MessageWriter msg_writer,
            boolean strict_types,
            @Nullable Class as_class
    ) throws IOException {
        // Own fields are written only when no other target class is requested
        if (as_class != null && as_class.equals(Money.class)) {
            as_class = null;
        }
        if (as_class == null) {
            // amount is checked and written before currency is checked, so a missing currency
            // throws after fields 1 and 2 are already in the writer.
            if (this.amount == null) {
                throw new MissingFieldException("Money", "amount");
            }
            msg_writer.writeInt64(2, this.amount);
            if (this.currency == null) {
                throw new MissingFieldException("Money", "currency");
            }
            // The currency is written by its integer code.
            msg_writer.writeEnum(3, this.currency.code);
            if (this.formattedName != null) {
                msg_writer.writeString(4, this.formattedName);
            }
        }
    }

    @Override
    public final void mergeFrom(MessageReader _reader, @Nullable ExpandablePanel _data) throws MessageException {
        MessageSupport.mergeFrom(this, _reader, _data);
    }

    @Override
    @NonNull
    public final MessageBuilder appendTo(@NonNull MessageBuilder _mb) {
        MessageSupport.appendTo(this, _mb);
        return _mb;
    }

    @Override
    @NonNull
    public String toString() {
        int flag = MessageSupport.flag;
        // Debug text is produced by Logger.toDebugString from a MessageDispatcher wrapping this
        // object.
        return Logger.toDebugString(new MessageDispatcher(this, 24));
    }

    @Override
    public void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("Money{");
        // A ready provider yields only "Money{..}".
        if (_provider.isReady()) {
            _mb.writeText("..}");
            return;
        }
        TextFieldPrinter tfp = new TextFieldPrinter(_mb, _provider);
        // Asterisks mark amount and currency as required in the printout.
        tfp.appendValue(this.amount, 2, "amount*");
        tfp.appendValue(this.currency, 3, "currency*");
        tfp.appendString(4, "formattedName", this.formattedName);
        _mb.writeText("}");
    }

    @Override
    public boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws IOException {
        switch (field_number) {
            case 2: {
                // The int64 read is boxed into the Long member.
                this.amount = msg_reader.readInt64();
            }
            return true;
            case 3: {
                int number = msg_reader.readInt32();
                // The currency is restored from its integer code through Currency2.fromCode.
                this.currency = Currency2.fromCode(number);
            }
            return true;
            case 4: {
                this.formattedName = msg_reader.readString();
            }
            return true;
        }
        // Any field number other than 2 to 4 is reported as not handled.
        return false;
    }

    /**
     * Written as field 1 by writeTo and returned by getId.
     */
    public static final int ID = 40;
}
