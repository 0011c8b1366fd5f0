/*
 * Function0 with two shared instances, both built with arity 0. plainInstance builds a new
 * StubCallbackView on each call. pairsInstance, like any nonzero switching_field, builds a map
 * from every SummaryAction entry to true.
 */
package app.passenger.ui;

import stubs.StubCallbackView;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class LazyOptionsFactory extends Lambda implements Function0 {
    public static final LazyOptionsFactory plainInstance = new LazyOptionsFactory(0, 0);
    public static final LazyOptionsFactory pairsInstance = new LazyOptionsFactory(0, 1);
    public final int switching_field;

    public LazyOptionsFactory(int arity, int i) {
        super(arity);
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return new StubCallbackView();
            default:
                // Every summary action mapped to true.
                kotlin.enums.EnumEntries entries = SummaryAction.getEntries();
                // The list is presized to the number of enum entries, since EnumEntries is a
                // collection.
                ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (SummaryAction summaryAction : (Iterable<SummaryAction>) entries) {
                    arrayList.add(new Pair(summaryAction, Boolean.TRUE));
                }
                // The pairs go through an array to feed mapOf's vararg; the map keeps enum order,
                // and each action appears exactly once.
                Pair[] pairArr = (Pair[]) arrayList.toArray(new Pair[0]);
                return kotlin.collections.MapsKt.mapOf(Arrays.copyOf(pairArr, pairArr.length));
        }
    }
}
