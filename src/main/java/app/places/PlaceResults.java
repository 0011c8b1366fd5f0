/*
 * Entity built from card data that carries two lists: a fixed list of entries and a replaceable
 * list of items.
 */
package app.places;

import app.core.io.Entity;
import app.payment.card.CardData;

import java.util.ArrayList;
import java.util.List;

public final class PlaceResults extends Entity {

  public final List entries;

  public List items;

  public PlaceResults(CardData card, ArrayList entries, ArrayList items) {
    super(card);

    this.entries = entries;
    this.items = items;
  }
}
