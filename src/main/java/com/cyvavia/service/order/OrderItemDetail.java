package com.cyvavia.service.order;

import java.util.List;

/**
 * The item lines of one order. getItemDetail returns the stored list itself, and it is null until
 * set.
 */
public class OrderItemDetail {
    private List<ItemDetail> itemDetail;

    public List<ItemDetail> getItemDetail() {
        return itemDetail;
    }

    public void setItemDetail(List<ItemDetail> itemDetail) {
        this.itemDetail = itemDetail;
    }
}
