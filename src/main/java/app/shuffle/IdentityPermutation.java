package app.shuffle;

import app.cipher.CipherInfo;

import java.util.List;

/**
 * Permutation that keeps the items in their given order.
 */
public final class IdentityPermutation implements Permutation {
    public final List items;
    public final int ruleId;

    public IdentityPermutation(int i, List list) {
        this.items = list;
        this.ruleId = i;
    }

    @Override // app.shuffle.Permutation
    public final CipherInfo permute() {
        List list = this.items;
        // Returns the stored list itself, not a new list.
        return new CipherInfo(this.ruleId, list);
    }
}
