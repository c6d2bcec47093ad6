package com.cyvavia.service.order;

import java.util.List;

/**
 * The item lines of one order; getItemDetail is null when the reply lacks them.
 */
public class OrderItemDetail {
    private List<ItemDetail> itemDetail;

    public List<ItemDetail> getItemDetail() {
        return itemDetail;
    }
}
