/*
 * A SubnetGenerator holding exactly one address; addressAt returns that address for any index
 * without checking the range.
 */
package net.lorrinex;

public final class SingleAddressGenerator implements SubnetGenerator {
    public final String address;

    public SingleAddressGenerator(String address) {
        this.address = address;
    }

    @Override
    public final long count() {
        return 1;
    }

    @Override
    public final String addressAt(long variant) {
        return address;
    }
}
