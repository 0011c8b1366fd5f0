package app.ordercreation;

import app.orderrecords.OrderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates orders and keeps a record of each order created.
 */
public final class OrderCreator {
    public final List<OrderRecord> store = new ArrayList<>();
}
