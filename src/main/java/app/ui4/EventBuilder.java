/*
 * Gathers many unrelated callbacks behind three untyped slots, primary, secondary and holder,
 * which each method casts to the types it needs, so an instance works only for the methods whose
 * casts match how it was built. The posting callbacks wrap their argument in a task and post it to
 * a FinalFailureState, and drainStreams moves streams into a deque. The section diff callbacks
 * edit an ItemStore's snapshot list and report the changed ranges to an ItemStateListener. build()
 * assembles a TransportContext, while the remaining methods register listeners, split text into
 * emoji matches, and settle pending request and session futures.
 */
package app.ui4;

import diff.DriverStatus;

import app.text.SpanStyle;
import app.text.SpanWrapper;
import emoji.IndexedFunction;
import emoji.ClientHolder;
import app.text.SpannableProvider;
import emoji.MatchState;
import emoji.ConfigFetcher;
import androidx.emoji2.text.EmojiCompat.GlyphChecker;

import app.callbacks.Callback;

import stream.StreamListener;
import stream.ErrorTask;
import stream.FlagTask;
import stream.StreamProducer;

import channel.FinalFailureState;

import app.core2.ComponentFactory;
import dispatch.ClientFactory;
import app.state.ItemSnapshot;
import app.state.ItemStateListener;
import app.state.ItemStore;
import app.util4.KeyValueEntry;
import sectionlist.Diffable;
import sectionlist.SectionListRange;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.Priority;

import app.analytics.Listener;
import app.cache2.ListenerRegistry;

import flatbuffer.MetadataTable;
import graphics.PaintHelper;
import androidx.core.util.Pair;

import tracking.RequestTracker;
import session.SessionState;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import work.ClientQueue;

public final class EventBuilder implements StreamListener, Callback, OnCompleteListener, DriverStatus {
   /**
    * What each slot holds depends on the method used: for example a FinalFailureState in primary
    * for the posting methods, or the backend name String for build().
    */
   public Object primary;
   public Object secondary;
   public Object holder;

   public EventBuilder(Object listener, Object result, Object listeners) {
      this.primary = listener;
      this.secondary = result;
      this.holder = listeners;
   }

   /**
    * The argument order differs from the constructor above: the first argument goes to holder and
    * the list goes to primary.
    */
   public EventBuilder(Object owner, List source, Object result) {
      this.holder = owner;
      this.primary = source;
      this.secondary = result;
   }

   public EventBuilder() {
   }

   /**
    * Deletes a whole SpanWrapper span when the key event lands on it, returning true only if
    * something was deleted.
    */
   public static boolean deleteSpanOnBackspace(Editable text, KeyEvent event, boolean toStart) {
      if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
         return false;
      } else {
         int selectionStart = Selection.getSelectionStart(text);
         int selectionEnd = Selection.getSelectionEnd(text);
         // Acts only on a caret, meaning an existing selection whose start equals its end; a
         // selected range falls through to return false.
         if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            SpanWrapper[] spans = (SpanWrapper[])text.getSpans(selectionStart, selectionEnd, SpanWrapper.class);
            if (spans != null && spans.length > 0) {
               for (SpanWrapper span : spans) {
                  int spanStart = text.getSpanStart(span);
                  int spanEnd = text.getSpanEnd(span);
                  // With a span over 5 to 9 and the caret at 9, toStart false matches the span end
                  // and deletes 5 to 9; a caret strictly inside matches in either direction.
                  if (toStart && spanStart == selectionStart || !toStart && spanEnd == selectionStart
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                     text.delete(spanStart, spanEnd);
                     return true;
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
   public void postError(Throwable throwable) {
      // Wraps the throwable in an ErrorTask tagged 1 and hands it to the FinalFailureState in
      // primary.
      ErrorTask callback = new ErrorTask(1, this, throwable);
      ((FinalFailureState)this.primary).post(callback);
   }

   @Override
   public void drainStreams(StreamProducer inputStream) {
      InputStream input;
      // ArrayDeque.add returns true for any non-null element, so the loop ends only when next()
      // returns null.
      do {
         input = inputStream.next();
         if (input == null) {
            return;
         }
      } while(((ArrayDeque)this.holder).add(input));

   }

   @Override
   public void onRemoved(int position, int count) {
      LinkedList ranges = new LinkedList<>();
      ItemStore store = (ItemStore)this.holder;
      // The offset is taken once, before any removal, and is reused for every removed section.
      int offset = ItemStore.offsetOf(store, position);
      for (int i = 0; i < count; i++) {
         ArrayList snapshots = (ArrayList)store.snapshots;
         // Always reads and removes index position because each removal shifts the later sections
         // down onto it; the range still reports position plus i.
         ItemSnapshot snapshot = (ItemSnapshot)snapshots.get(position);
         snapshots.remove(position);
         // The last value is the section's item count plus one, so a section of 3 items gives a
         // range of 4.
         ranges.add(new SectionListRange(position + i, 0, offset, snapshot.items.size() + 1));
      }
      ((ItemStateListener)this.secondary).setEnabled(true, ranges);
   }

   public TransportContext build() {
      // Collects the names of the required fields that are still null; the extras in secondary are
      // optional.
      String missingFields = "";
      if (this.primary == null) {
         missingFields = " backendName";
      }
      if (this.holder == null) {
         missingFields = missingFields.concat(" priority");
      }
      if (missingFields.isEmpty()) {
         return TransportContext.builder().setBackendName((String)this.primary).setExtras((byte[])this.secondary).setPriority((Priority)this.holder).build();
      } else {
         // With both fields null the message reads "Missing required properties: backendName
         // priority".
         throw new IllegalStateException("Missing required properties:".concat(missingFields));
      }
   }

   @Override
   public void dispatchFlag(boolean mark) {
      // Wraps the flag in a FlagTask tagged 0 and posts it to the FinalFailureState in primary.
      FlagTask callback = new FlagTask(0, this, mark);
      ((FinalFailureState)this.primary).post(callback);
   }

   @Override
   public void onChanged(int position, int count, int sourceIndex) {
      LinkedList ranges = new LinkedList<>();
      for (int i = 0; i < count; i++) {
         // Source entries are read from sourceIndex onward, and the target snapshots from position
         // onward.
         KeyValueEntry entry = (KeyValueEntry)((List)this.primary).get(sourceIndex + i);
         ItemStore store = (ItemStore)this.holder;
         int index = position + i;
         // Only the header changes here: the section keeps its rows until its own diff updates them.
         ((ArrayList)store.snapshots).set(index, new ItemSnapshot((Diffable)entry.key, ((ItemSnapshot)((ArrayList)store.snapshots).get(index)).items));
         // The offset is taken after the replacement, and the range length uses the kept item
         // list, so it is unchanged by this update.
         int offset = ItemStore.offsetOf(store, index);
         ranges.add(new SectionListRange(index, 0, offset, ((ItemSnapshot)((ArrayList)store.snapshots).get(index)).items.size() + 1));
      }
      ((ItemStateListener)this.secondary).setExpanded(true, ranges);
   }

   @Override
   public void onInserted(int position, int count, int sourceIndex) {
      LinkedList ranges = new LinkedList<>();
      for (int i = 0; i < count; i++) {
         KeyValueEntry entry = (KeyValueEntry)((List)this.primary).get(sourceIndex + i);
         List items;
         // A new section takes both its key and its item list from the source entry.
         ItemSnapshot snapshot = new ItemSnapshot((Diffable)entry.key, items = (List)entry.value);
         ItemStore store = (ItemStore)this.holder;
         ArrayList snapshots = (ArrayList)store.snapshots;
         int index = position + i;
         snapshots.add(index, snapshot);
         // Taken after the insert, so the offset reflects the sections placed earlier in this same
         // loop.
         int offset = ItemStore.offsetOf(store, index);
         ranges.add(new SectionListRange(index, 0, offset, items.size() + 1));
      }
      ((ItemStateListener)this.secondary).setChecked(true, ranges);
   }

   @Override
   public void dispatchCount(int count) {
      // Wraps the count in a ClientHolder tagged 1 and posts it to the FinalFailureState in
      // primary.
      ClientHolder callback = new ClientHolder(count, 1, this);
      ((FinalFailureState)this.primary).post(callback);
   }

   // Adds the listener to the registry's set for the given key, creating the set when missing.
   public void registerListener() {
      // Does nothing when there is no listener in primary or the key in secondary is null or
      // empty.
      if (this.primary != null && !TextUtils.isEmpty((String)this.secondary)) {
         ListenerRegistry registry = (ListenerRegistry)this.holder;
         // Locks the registry's map so that creating a missing set and adding to it happen as one
         // step for other threads that lock the same map.
         synchronized (registry.listeners) {
            Set set;
            if (registry.listeners.containsKey((String)this.secondary)) {
               set = (Set)registry.listeners.get((String)this.secondary);
            } else {
               set = new HashSet<>();
               registry.listeners.put((String)this.secondary, set);
            }
            if (!set.contains((Listener)this.primary)) {
               set.add((Listener)this.primary);
            }
         }
      }
   }

   // Checks once whether the platform font can render the emoji and caches the answer in its flags.
   public boolean hasGlyph(CharSequence string, int start, int end, SpanStyle typefaceCompatCache) {
      boolean result = true;
      // The low two flag bits cache the result: 0 means not yet checked, 2 means renderable, 1
      // means not renderable.
      if ((typefaceCompatCache.flags & 3) == 0) {
         GlyphChecker checker = (GlyphChecker)this.holder;
         MetadataTable table = typefaceCompatCache.getMetadata();
         // Reads flatbuffer field 8 of the emoji's metadata; an offset of 0 means the field is
         // absent, and the value then defaults to 0.
         int offset = table.fieldOffset(8);
         short sdkAdded = offset != 0 ? ((ByteBuffer)table.buffer).getShort(offset + table.position) : (short)0;
         IndexedFunction defaultChecker = (IndexedFunction)checker;
         defaultChecker.getClass();
         int sdk = Build.VERSION.SDK_INT;
         boolean renderable;
         measured: {
            // Below SDK 23, an emoji whose recorded SDK value is above the running SDK is marked
            // not renderable without any measuring.
            if (sdk >= 23 || sdkAdded <= sdk) {
               // Reuses one StringBuilder per thread, reset to empty, to copy the start to end
               // range into a String.
               ThreadLocal builders = IndexedFunction.stringBuilders;
               if (builders.get() == null) {
                  builders.set(new StringBuilder());
               }
               StringBuilder builder = (StringBuilder)builders.get();
               builder.setLength(0);
               for (; start < end; start++) {
                  builder.append(string.charAt(start));
               }
               Paint paint = defaultChecker.paint;
               String text = builder.toString();
               ThreadLocal rectCache = PaintHelper.rectPair;
               // From SDK 23 the platform's Paint.hasGlyph decides; below it the width and bounds
               // checks that follow stand in for it.
               if (Build.VERSION.SDK_INT >= 23) {
                  renderable = paint.hasGlyph(text);
               } else {
                  int length = text.length();
                  // A single whitespace character counts as renderable without being measured.
                  if (length != 1 || !Character.isWhitespace(text.charAt(0))) {
                     float missingWidth = paint.measureText("\udb3f\udffd");
                     float letterWidth = paint.measureText("m");
                     float textWidth = paint.measureText(text);
                     float sum = 0.0F;
                     if (textWidth == 0.0F) {
                        renderable = false;
                     } else {
                        if (text.codePointCount(0, text.length()) > 1) {
                           // For a sequence of several code points, text wider than two "m" glyphs
                           // is not renderable: with "m" at 10 px, a width of 25 px fails.
                           if (textWidth > letterWidth * 2.0F) {
                              renderable = false;
                              break measured;
                           }
                           int next;
                           for (int i = 0; i < length; i = next) {
                              next = Character.charCount(text.codePointAt(i)) + i;
                              sum += paint.measureText(text, i, next);
                           }
                           // If the text is at least as wide as its code points measured one by
                           // one and summed, they did not combine into one glyph, so it is not
                           // renderable.
                           if (textWidth >= sum) {
                              renderable = false;
                              break measured;
                           }
                        }
                        // Only when the width equals that of the fixed reference string are the
                        // bounds compared; different bounds mean renderable.
                        if (textWidth == missingWidth) {
                           ThreadLocal rects = PaintHelper.rectPair;
                           Pair pair = (Pair)rects.get();
                           if (pair == null) {
                              pair = new Pair(new Rect(), new Rect());
                              rects.set(pair);
                           } else {
                              ((Rect)pair.first).setEmpty();
                              ((Rect)pair.second).setEmpty();
                           }
                           Rect missingBounds = (Rect)pair.first;
                           paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds);
                           Object textBounds = pair.second;
                           paint.getTextBounds(text, 0, length, (Rect)textBounds);
                           renderable = !missingBounds.equals(textBounds);
                        } else {
                           renderable = true;
                        }
                     }
                  } else {
                     renderable = true;
                  }
               }
            } else {
               renderable = false;
            }
         }

         // Keeps bit 4, replaces the two cached bits, and leaves the remaining flag bits cleared.
         int kept = typefaceCompatCache.flags & 4;
         typefaceCompatCache.flags = renderable ? kept | 2 : kept | 1;
      }

      // Returns true only when the cached bits say renderable.
      return (typefaceCompatCache.flags & 3) != 2 ? false : result;
   }

   // Walks the emoji trie over the text and reports each match to the provider.
   public Object segmentEmoji(CharSequence input, int start, int end, int maxMatches, boolean forceEnabled, SpannableProvider spannableProvider) {
      // The match state starts at the trie root taken from the ComponentFactory in secondary.
      MatchState state = new MatchState((ConfigFetcher)((ComponentFactory)this.secondary).root, false, null);
      int codePoint = Character.codePointAt(input, start);
      int matches = 0;
      boolean proceed = true;
      int current = start;
      // The loop stops at end, after maxMatches reported matches, or once the handler returns
      // false.
      while (current < end && matches < maxMatches && proceed) {
         SparseArray children = state.node.children;
         ConfigFetcher next;
         if (children == null) {
            next = null;
         } else {
            next = (ConfigFetcher)children.get(codePoint);
         }
         int action;
         // State 2 means a sequence is in progress: a missing child then either ends it as a match
         // or abandons it, and a found child extends it by one level.
         if (state.state != 2) {
            if (next == null) {
               state.reset();
               action = 1;
            } else {
               state.state = 2;
               state.node = next;
               state.depth = 1;
               action = 2;
            }
         } else if (next == null) {
            // In a sequence with no matching child, code point 65039 is consumed without moving in
            // the trie, while 65038 abandons the sequence.
            if (codePoint != 65038) {
               if (codePoint == 65039) {
                  action = 2;
               } else {
                  ConfigFetcher node = state.node;
                  if (node.data != null) {
                     // A one code point match counts only when the state reports it as standalone;
                     // deeper nodes with data always count.
                     if (state.depth == 1) {
                        if (!state.isStandalone()) {
                           state.reset();
                           action = 1;
                        } else {
                           node = state.node;
                           state.matchedNode = node;
                           state.reset();
                           action = 3;
                        }
                     } else {
                        state.matchedNode = node;
                        state.reset();
                        action = 3;
                     }
                  } else {
                     state.reset();
                     action = 1;
                  }
               }
            } else {
               state.reset();
               action = 1;
            }
         } else {
            state.node = next;
            state.depth++;
            action = 2;
         }

         state.lastCodePoint = codePoint;
         if (action != 1) {
            if (action == 2) {
               // Action 2 consumes the code point and leaves start at the beginning of the
               // sequence, because continue skips the update of start below.
               current = Character.charCount(codePoint) + current;
               if (current < end) {
                  codePoint = Character.codePointAt(input, current);
               }
               continue;
            }
            if (action != 3) {
               continue;
            }
            // A match is reported only when forceEnabled is set or the font cannot render it, and
            // only reported matches count toward maxMatches.
            if (forceEnabled || !this.hasGlyph(input, start, current, state.matchedNode.data)) {
               proceed = spannableProvider.handleMatch(input, start, current, state.matchedNode.data);
               matches++;
            }
         } else {
            // Action 1 restarts one code point past start, so after A B matched and C failed with
            // start at 0, scanning resumes at A's successor.
            current = Character.charCount(Character.codePointAt(input, start)) + start;
            if (current < end) {
               codePoint = Character.codePointAt(input, current);
            }
         }
         // After action 3, current still points at the code point that ended the match, so the
         // next pass reads it again from the root.
         start = current;
      }

      // Flushes a sequence that ran into end while still open, under the same depth, standalone,
      // limit and glyph rules as inside the loop.
      if (state.state == 2 && state.node.data != null && (state.depth > 1 || state.isStandalone()) && matches < maxMatches && proceed
            && (forceEnabled || !this.hasGlyph(input, start, current, state.node.data))) {
         spannableProvider.handleMatch(input, start, current, state.node.data);
      }

      // Whatever the provider collected is the result, so with no matches it is the provider's
      // empty result.
      return spannableProvider.getResult();
   }

   public void setBackendName(String backendName) {
      // Rejects null so that build() can rely on primary holding a backend name String.
      if (backendName == null) {
         throw new NullPointerException("Null backendName");
      } else {
         this.primary = backendName;
      }
   }

   @Override
   public void onComplete(Task task) {
      // Here primary is the tracker, secondary the service name and holder the scheduled future.
      RequestTracker tracker = (RequestTracker)this.primary;
      String serviceName = (String)this.secondary;
      Future future = (ScheduledFuture)this.holder;
      synchronized (tracker.pending) {
         tracker.pending.remove(serviceName);
      }
      // Removes the pending entry under the map's lock, then cancels the future with false, so a
      // task that is already running is not interrupted.
      future.cancel(false);
   }

   @Override
   public void onFailure(Throwable throwable) {
      ((SessionState)this.holder).pendingFuture = null;
      if (!((List)this.primary).isEmpty()) {
         Iterator iterator = ((List)this.primary).iterator();

         while(iterator.hasNext()) {
            ClientFactory client = (ClientFactory)iterator.next();
            ((ClientQueue)this.secondary).handle(client);
         }

         ((List)this.primary).clear();
      }

   }

   @Override
   public void onSuccess(Object client) {
      ((SessionState)this.holder).pendingFuture = null;
   }
}
