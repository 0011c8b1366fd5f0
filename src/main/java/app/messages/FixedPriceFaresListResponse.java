/*
 * Response message whose only content is a list of FixedPriceFaresResponse entries. writeTo emits
 * the type id under tag 1 and then each entry under tag 2 in list order. readField appends each
 * tag-2 entry to the list, creating the list on first use. The list is optional, so isInitialized
 * is always true.
 */
package app.messages;

import app.helper.MessageWriter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.request.ExpandablePanel;
import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import text.Strings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class FixedPriceFaresListResponse
implements Message2 {
   /**
    * Raw list whose elements writeTo casts to FixedPriceFaresResponse; stays null when no tag-2
    * entry has been read.
    */
   public ArrayList fixedPriceFaresResponses;

   @Override
   public boolean isInitialized() {
      return true;
   }

   @Override
   public int getId() {
      return 321;
   }

   @Override
   public void readFrom(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
      MessageSupport.read(this, messageReader, expandablePanel);
   }

   @Override
   public MessageBuilder appendTo(MessageBuilder messageBuilder) {
      MessageSupport.describe(this, messageBuilder);
      return messageBuilder;
   }

   @Override
   public void writeTo(MessageWriter messageWriter, boolean bl, Class clazz) throws IOException {
      // Any class other than null or this one throws before the id is written.
      if (clazz == null || clazz.equals(FixedPriceFaresListResponse.class)) {
         clazz = null;
      } else {
         throw new RuntimeException(StringUtils.concat(String.valueOf(FixedPriceFaresListResponse.class), " does not extends ", String.valueOf(clazz)));
      }
      messageWriter.writeInt(1, this.getId());
      // Any other class has already thrown above, so only the list's null check really decides
      // this. A null or empty list yields a message holding just the id.
      if (clazz == null && this.fixedPriceFaresResponses != null) {
         Iterator iterator = this.fixedPriceFaresResponses.iterator();
         while (iterator.hasNext()) {
            messageWriter.writeMessage(2, bl, bl ? FixedPriceFaresResponse.class : null, (FixedPriceFaresResponse)iterator.next());
         }
      }
   }

   @Override
   public void describeTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
      messageBuilder.writeText("FixedPriceFaresListResponse{");
      if (stateProvider.isReady()) {
         messageBuilder.writeText("..}");
         return;
      }
      TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
      textFieldPrinter.printList(2, "fixedPriceFaresResponses", this.fixedPriceFaresResponses);
      messageBuilder.writeText("}");
   }

   @Override
   public boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int n) {
      // Any tag except 2 is declined with false and leaves the list untouched.
      if (n != 2) {
         return false;
      }
      // Lazy creation keeps the list null for a message without entries; each later tag-2 entry is
      // appended, so a repeated tag grows the list instead of replacing it.
      if (this.fixedPriceFaresResponses == null) {
         this.fixedPriceFaresResponses = new ArrayList();
      }
      this.fixedPriceFaresResponses.add((FixedPriceFaresResponse)messageReader.readMessage(expandablePanel));
      return true;
   }

   public String toString() {
      return Strings.of(() -> {
         MessageBuilder messageBuilder = new MessageBuilder();
         describeTo(messageBuilder, StateProvider.DEFAULT_MODE);
         return messageBuilder.toString();
      });
   }
}
