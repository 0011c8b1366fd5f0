/*
 * User profile message, type 163, with eight optional fields numbered 20 to 27: six strings and
 * two flags. writeTo writes the type id and then calls writeFields. readField is the matching
 * reverse and assigns each field by its number. User is not final, and writeFields, describe and
 * readField are not final either. toString builds its text through a separate formatter and
 * Logger, while describe prints the fields through TextFieldPrinter.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.logging.Logger;

public class User implements Message2 {
   public String fullName;
   public String imageUrl;
   public String phone;
   public boolean obsoletePhoneVerified;
   public String email;
   public boolean obsoleteEmailVerified;
   public String unverifiedEmail;
   public String customKey;

   @Override
   public void writeTo(MessageWriter out, boolean messageExpanded, Class<?> maxParent) throws IOException {
      // The error text uses getClass, so for a subclass instance it names the runtime class rather
      // than User.
      if(maxParent != null && !maxParent.equals(User.class)) {
         throw new RuntimeException(StringUtils.concat(String.valueOf(this.getClass()), " does not extends ", String.valueOf(maxParent)));
      }

      // Type id 163 goes out before any field, even for a subclass instance that reaches this
      // method.
      out.writeInt(1, 163);
      this.writeFields(out, messageExpanded, maxParent);
   }

   public void writeFields(MessageWriter out, boolean messageExpanded, Class<?> maxParent) throws IOException {
      // Fields are written only when the target is null or User, so a direct call with any other
      // target class writes nothing.
      if(maxParent == null || maxParent.equals(User.class)) {
         // Null strings are skipped, so a User with every field empty writes only its id.
         if(this.fullName != null) {
            out.writeString(20, this.fullName);
         }

         if(this.imageUrl != null) {
            out.writeString(21, this.imageUrl);
         }

         if(this.phone != null) {
            out.writeString(22, this.phone);
         }

         // A false flag is left out just as a null string is, and on a fresh instance readField
         // then leaves the flag at its default of false.
         if(this.obsoletePhoneVerified) {
            out.writeBoolean(23, this.obsoletePhoneVerified);
         }

         if(this.email != null) {
            out.writeString(24, this.email);
         }

         if(this.obsoleteEmailVerified) {
            out.writeBoolean(25, this.obsoleteEmailVerified);
         }

         if(this.unverifiedEmail != null) {
            out.writeString(26, this.unverifiedEmail);
         }

         if(this.customKey != null) {
            out.writeString(27, this.customKey);
         }
      }

   }

   @Override
   public boolean isPresent() {
      // Always present, since no field is required.
      return true;
   }

   @Override
   public int getId() {
      return 163;
   }

   @Override
   public String toString() {
      // The text is built through a separate formatter with argument 24 and handed to Logger, not
      // through describe.
      MessageEnvelope formatter = new MessageEnvelope(this, 24);
      int mode = MessageSupport.PRINT_MODE;
      return Logger.format(formatter);
   }

   @Override
   public final MessageBuilder encode(MessageBuilder builder) {
      MessageSupport.print(this, builder);
      return builder;
   }

   @Override
   public void describe(MessageBuilder builder, StateProvider states) {
      builder.writeText("User{");
      // A ready provider prints 'User{..}'; otherwise all eight fields go through
      // TextFieldPrinter, which receives each field number along with its name.
      if(states.isReady()) {
         builder.writeText("..}");
      } else {
         TextFieldPrinter printer = new TextFieldPrinter(builder, states);
         printer.printString(20, "fullName", this.fullName);
         printer.printString(21, "imageUrl", this.imageUrl);
         printer.printString(22, "phone", this.phone);
         // printBoolean takes the value first and then the number and name, unlike printString.
         printer.printBoolean(this.obsoletePhoneVerified, 23, "obsoletePhoneVerified");
         printer.printString(24, "email", this.email);
         printer.printBoolean(this.obsoleteEmailVerified, 25, "obsoleteEmailVerified");
         printer.printString(26, "unverifiedEmail", this.unverifiedEmail);
         printer.printString(27, "customKey", this.customKey);
         builder.writeText("}");
      }
   }

   @Override
   public final void mergeFrom(MessageReader in, ExpandablePanel target) throws MessageException {
      MessageSupport.merge(this, in, target);
   }

   @Override
   public boolean readField(MessageReader in, ExpandablePanel panel, int tag) throws IOException {
      // Tags outside 20 to 27 return false, and a repeated tag overwrites the value read earlier.
      switch(tag) {
      case 20:
         this.fullName = in.readString();
         return true;
      case 21:
         this.imageUrl = in.readString();
         return true;
      case 22:
         this.phone = in.readString();
         return true;
      case 23:
         this.obsoletePhoneVerified = in.readBoolean();
         return true;
      case 24:
         this.email = in.readString();
         return true;
      case 25:
         this.obsoleteEmailVerified = in.readBoolean();
         return true;
      case 26:
         this.unverifiedEmail = in.readString();
         return true;
      case 27:
         this.customKey = in.readString();
         return true;
      default:
         return false;
      }
   }
}
