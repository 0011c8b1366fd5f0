package app.media;

import app.tuple.Triple;

import java.util.ArrayList;
import java.util.List;

/**
 * How the url manager merges its url sources (setting "urls_merge_strategy"): buildPanel splits
 * the pending, fallback and available records into remote, local and built-in lists (first,
 * second, third of the Triple); mergeLists orders the built-in seed urls and the urls resolved
 * from those three lists into the list connections try.
 */
public interface DataSource {
    Triple buildPanel(List list, List list2, List list3);

    ArrayList mergeLists(List list, List list2, List list3, List list4);
}
