package app.shuffle;

import app.cipher.CipherInfo;
import cipher.CipherSuite;
import app.data.ItemBundle;
import app.data.ItemGroup;
import app.random.LcgRandom;
import app.websocket2.FieldMapper;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one permutation per item bundle and picks one of them on each call.
 */
public final class PermutationSet {
    public final boolean empty;
    public final ArrayList permutations;
    public final LcgRandom selector;

    public PermutationSet(ItemGroup itemGroup) {
        this.permutations = new ArrayList();
        List list = itemGroup.items;
        this.empty = list.isEmpty();
        // Built with the last index, or 0 when there are no bundles.
        this.selector = new LcgRandom((this.empty ? 0 : list.size() - 1));
        for (ItemBundle permutationItem : (List<ItemBundle>) list) {
            List list2 = permutationItem.items;
            // A bundle with no item list uses every CipherType in declaration order.
            List list3 = list2 != null ? (List) list2.stream().map(new FieldMapper(25)).collect(Collectors.toList()) : (List) Arrays.stream(CipherSuite.values()).collect(Collectors.toList());
            ArrayList arrayList = this.permutations;
            boolean z = permutationItem.enabled;
            int i = permutationItem.version;
            // Enabled bundles are reordered; disabled bundles keep their order.
            if (z) {
                arrayList.add(new RandomPermutation(i, list3));
            } else {
                arrayList.add(new IdentityPermutation(i, list3));
            }
        }
    }

    public final CipherInfo nextPermutation() {
        // Returns null when the group had no bundles, so callers must check for it.
        if (this.empty) {
            return null;
        }
        return ((Permutation) this.permutations.get(this.selector.nextInt())).permute();
    }
}
