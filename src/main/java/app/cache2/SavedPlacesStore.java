/*
 * Keeps saved places in an insertion-ordered map keyed by integer id. The constructor loads them
 * from a preference string and skips entries whose waypoint has no location; persist emits a
 * snapshot and writes them back. addPlace tracks the highest id seen and limits how many recent
 * places are kept. A failed read deletes the stored string.
 */
package app.cache2;

import app.logging.Logger;

import app.places.PlaceEntry;

import app.sync.PreferenceStore;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SavedPlacesStore
{
    public final Logger log;
    public final LinkedHashMap places;
    public final PublishSubject updates;
    public int maxId;
    public final PreferenceStore prefs;
    public final PlacesSerializer serializer;
    /**
     * Counts stored places flagged recent; only these count toward the limit of 24.
     */
    public int savedCount;

    public SavedPlacesStore(final PreferenceStore prefs) {
        this.log = Logger.forClass(SavedPlacesStore.class);
        this.places = new LinkedHashMap();
        this.updates = PublishSubject.create();
        this.serializer = new PlacesSerializer();
        this.savedCount = 0;
        this.prefs = prefs;
        final String string = prefs.getString("saved_places_tag", null);
        if (string != null) {
            try {
                final Iterator<PlaceEntry> iterator = ((ArrayList<PlaceEntry>)this.serializer.read(string)).iterator();
                while (iterator.hasNext()) {
                    final PlaceEntry e = iterator.next();
                    if (e.waypoint.location == null) {
                        this.log.debug("Corrupted saved place detected. Skipped.");
                    }
                    else {
                        // Loads through addPlace, so the limit and maxId apply to stored data too.
                        this.addPlace(e.id, e);
                    }
                }
            }
            catch (Exception ex) {
                // Removing the unreadable string keeps the next start from failing on it again;
                // places added before the failure stay in the map.
                prefs.remove("saved_places_tag");
                this.log.error("Error on read places from storage.", ex);
            }
        }
    }

    public final void persist() {
        // Emits a copied list, so subscribers are unaffected by later map edits; the emit happens
        // before saving, even if saving then fails.
        final ArrayList list = new ArrayList((Collection)this.places.values());
        this.updates.onNext((Object)list);
        try {
            final PlacesSerializer serializer = this.serializer;
            final Collection<PlaceEntry> values = this.places.values();
            serializer.getClass();
            this.prefs.putString("saved_places_tag", PlacesSerializer.write(values));
        }
        catch (Exception ex) {
            this.log.error("Error on save places to storage.", ex);
        }
    }

    public final void addPlace(final int maxId, final PlaceEntry place) {
        // The first argument is the map key, and it also raises the maxId field when it is larger.
        if (maxId > this.maxId) {
            this.maxId = maxId;
        }
        // keeps at most 24 counted places, dropping the oldest ones first
        if (this.places.put(maxId, place) == null && place.recent && ++this.savedCount > 24) {
            // Walks from the oldest insertion and removes only recent places until 24 remain; for
            // example, a 25th recent place removes the oldest recent one. A put that replaces an
            // existing key skips all of this.
            final Iterator<PlaceEntry> iterator = this.places.values().iterator();
            while (this.savedCount > 24 && iterator.hasNext()) {
                final PlaceEntry savedPlace = iterator.next();
                if (savedPlace.recent) {
                    iterator.remove();
                    --this.savedCount;
                }
            }
        }
    }
}
