package app.payment;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.payment3.EntityId;

/**
 * Identity is owner alone; partner, token and items never affect equality or hashing.
 */
public final class MerchantRef {
    public final EntityId owner;
    public final EntityId partner;
    public String token;
    public List items;

    public MerchantRef(EntityId owner, EntityId partner, String token, ArrayList links) {
        this.owner = owner;
        this.partner = partner;
        this.token = token;
        // A null list becomes an immutable empty list, so adding to it then fails.
        this.items = links == null ? Collections.emptyList() : links;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        /*If there isn't object return false*/
        if (o == null || getClass() != o.getClass()) return false;

        MerchantRef mRef = (MerchantRef) o;
        // Throws if owner is null.
        return owner.equals(mRef.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(owner);
    }
}
